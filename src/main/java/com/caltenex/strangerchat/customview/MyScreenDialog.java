/*
 * A dialog docked to the bottom of the screen that lets the user pick an age tag, a body-type tag
 * (only for the "女" value of sex) and one of two options, all or rz. It then passes the choice to
 * a ScreenCallBack as a ScreenEntity. onCreate sets the layout and then initView, which styles the
 * window, fills the TagFlowLayouts according to sex and hides the weight section for "男". Clicks
 * on close, all, rz and commit arrive in simpleOnclick. clickAll and clickRz set the shared isall
 * flag, and clickCommit reads that flag and the flow layouts' selections to build the entity
 * before cancelling the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.ScreenEntity;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.b;
import com.zhy.view.flowlayout.c;

import java.util.HashSet;
import java.util.Set;

public class MyScreenDialog extends Dialog {
    @BindView(a = R.id.dialog_tittle)
    TextView tittle;
    @BindView(a = R.id.check_wx_dialog_close)
    ImageView close;

    @BindView(a = R.id.women_age_flow_container)
    TagFlowLayout women_age_flow_container;
    @BindView(a = R.id.weight_screen_container)
    LinearLayout weight_screen_container;
    @BindView(a = R.id.women_weight_container)
    TagFlowLayout women_weight_container;
    @BindView(a = R.id.weight_screen_container_line)
    View weight_screen_container_line;
    @BindView(a = R.id.all)
    LinearLayout all;
    @BindView(a = R.id.all_right)
    View all_right;
    @BindView(a = R.id.all_left)
    View all_left;
    @BindView(a = R.id.rz)
    LinearLayout rz;
    @BindView(a = R.id.rz_right)
    View rz_right;
    @BindView(a = R.id.rz_left)
    View rz_left;
    @BindView(a = R.id.tv_commit)
    TextView tv_commit;

    @BindView(a = R.id.all_text)
    TextView all_text;
    @BindView(a = R.id.rz_text)
    TextView rz_text;

    private Context context;
    private String sex;
    private ScreenCallBack baseCallBack;

    /**
     * Labels for the age tags. Each label's array index is the position that clickCommit maps to
     * an age range, so reordering this array changes what each tag submits.
     */
    private String[] ages = {"不限", "18-20", "21-24", "25-30", "31-36", "37+"};
    /**
     * Labels for the body-type tags. clickCommit maps index 0 to "None" and indices 1 to 4 to "A"
     * through "D".
     */
    private String[] weight = {"不限", "大长腿", "娇小", "微胖", "丰满"};
    /**
     * Assigned only in clickCommit from the flow layouts' current selections.
     */
    private Set<Integer> selectAge;
    private Set<Integer> selectWeight;

    /**
     * True while the all option is active and false after rz is chosen. initView calls clickAll,
     * so the highlight matches this starting value. clickCommit encodes it as "1" or "2".
     */
    private boolean isall = true;

    public MyScreenDialog(Context context, String sex, ScreenCallBack baseCallBack) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.sex = sex;
        this.baseCallBack = baseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the annotated view fields, so it runs after both the layout and the
        // ButterKnife call that follows it.
        setContentView(R.layout.screen_women_dialog);
        ButterKnife.a(this);

        initView();

    }

    private void initView() {
        // The MATCH_PARENT width only takes effect once the modified params are written back with
        // setAttributes.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度

        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_buy_coin_pay_dailog);
        getWindow().setWindowAnimations(R.style.dialog_animation); // 添加动画


        // A sex value other than the two literals skips both branches, so no adapters are set and
        // the title is not changed here.
        if ("男".equals(sex)) {
            // For "男" the weight section and its divider are hidden and setWeight is never called,
            // so women_weight_container gets no adapter.
            weight_screen_container.setVisibility(View.GONE);
            weight_screen_container_line.setVisibility(View.GONE);
            rz_text.setText("会员");
            tittle.setText("筛选男士");

            setAge();
        } else if ("女".equals(sex)) {
            tittle.setText("筛选女士");

            setAge();
            setWeight();
        }

        clickAll();

    }

    @OnClick(a = {R.id.all, R.id.rz, R.id.tv_commit, R.id.check_wx_dialog_close})
    public void simpleOnclick(View view) {
        // Dispatches by id; a view id other than these four is ignored.
        switch (view.getId()) {
            case R.id.all:
                clickAll();
                break;
            case R.id.rz:
                clickRz();
                break;
            case R.id.tv_commit:
                clickCommit();
                break;
            case R.id.check_wx_dialog_close:
                clickClose();
                break;
        }
    }

    private void clickAll() {
        // The active option gets dark text and fully opaque side markers, and the inactive one
        // gets grey text and transparent markers. clickRz applies the mirror image.
        all_text.setTextColor(0xff131313);
        all_left.setAlpha(1);
        all_right.setAlpha(1);

        rz_text.setTextColor(0xff666666);
        rz_left.setAlpha(0);
        rz_right.setAlpha(0);

        // The icons depend on sex: "男" pairs the all icon with a VIP icon, "女" pairs it with an
        // identify icon, and any other value leaves the icons unchanged.
        if ("男".equals(sex)) {
            all_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.male_all_choose), null, null, null);
            rz_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.mine_screen_ico_vip_def), null, null, null);

        } else if ("女".equals(sex)) {
            all_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.female_all_choose), null, null, null);
            rz_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.mine_ico_identify_def), null, null, null);

        }

        isall = true;
    }

    private void clickRz() {
        all_text.setTextColor(0xff666666);
        all_left.setAlpha(0);
        all_right.setAlpha(0);

        rz_text.setTextColor(0xff131313);
        rz_left.setAlpha(1);
        rz_right.setAlpha(1);

        if ("男".equals(sex)) {
            all_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.male_all_def), null, null, null);
            rz_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.mine_screen_ico_vip_open), null, null, null);

        } else if ("女".equals(sex)) {
            all_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.female_all_def), null, null, null);
            rz_text.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.mipmap.mine_ico_identify_open), null, null, null);

        }


        isall = false;
    }

    private void clickCommit() {
        // TagFlowLayout reports the selected tag positions. With index 0 preselected and the
        // maximum selection count set to 1, the age set holds a single index.
        selectAge = women_age_flow_container.getSelectedList();
        selectWeight = women_weight_container.getSelectedList();

        ScreenEntity screenEntity = new ScreenEntity();
        // Maps the position to a "min,max" string. For example, tag "25-30" at index 3 gives
        // "25,30", and index 0 gives "0,100". An empty set leaves the age unset, and if several
        // indices were present the last one iterated would win.
        for (int age : selectAge) {

            switch (age) {
                case 0:
                    screenEntity.setAge("0,100");
                    break;
                case 1:
                    screenEntity.setAge("18,20");
                    break;
                case 2:
                    screenEntity.setAge("21,24");
                    break;
                case 3:
                    screenEntity.setAge("25,30");
                    break;
                case 4:
                    screenEntity.setAge("31,36");
                    break;
                case 5:
                    screenEntity.setAge("37,100");
                    break;

            }

        }

        // Same mapping for body type, for example index 2 gives "B". An empty set leaves the type
        // unset.
        for (int weight : selectWeight) {
            switch (weight) {
                case 0:
                    screenEntity.setType("None");
                    break;
                case 1:
                    screenEntity.setType("A");
                    break;
                case 2:
                    screenEntity.setType("B");
                    break;
                case 3:
                    screenEntity.setType("C");
                    break;
                case 4:
                    screenEntity.setType("D");
                    break;
            }

        }

        // isall true is encoded as "1" and false as "2". "男" writes the vip field and "女" writes
        // the status field, so at most one of the two is set, and neither is set for other sex
        // values.
        if (isall) {
            if ("男".equals(sex)) {
                screenEntity.setVip("1");
            } else if ("女".equals(sex)) {
                screenEntity.setStatus("1");
            }
        } else {
            if ("男".equals(sex)) {
                screenEntity.setVip("2");
            } else if ("女".equals(sex)) {
                screenEntity.setStatus("2");
            }
        }

        // The callback runs before cancel, and baseCallBack must be non-null or a commit throws
        // NullPointerException.
        baseCallBack.onSuccess(screenEntity);
        cancel();
    }

    private void clickClose() {
        cancel();
    }

    private void setWeight() {
        // The anonymous subclass passed to setAdapter inflates one TextView per label. onSelected
        // and unSelected swap that view's background and text colour, so the selected look is
        // defined here.
        c<String> tagAdapter = new c<String>(weight) {


            @Override
            public View getView(b parent, int position, String s) {
                // Inflated against the container for layout params with attachToRoot false, which
                // leaves the flow layout to add the view itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.my_screen_tag_item, women_weight_container, false);
                tv.setText(s);

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.shape_text_tag_sel);
                tv.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.shape_text_tag_nor);
                tv.setTextColor(Color.parseColor("#666666"));
            }

        };

        // Index 0 is preselected on the adapter before it is attached, so the first tag starts
        // highlighted and a commit without any tap still submits index 0.
        Set<Integer> set = new HashSet<>();
        set.add(0);
        tagAdapter.setSelectedList(set);

        women_weight_container.setAdapter(tagAdapter);

        // Caps the selection at one tag, which gives clickCommit a single index to map.
        women_weight_container.setMaxSelectCount(1);

    }

    /**
     * Built the same way as setWeight but over the age labels. initView calls it for both "男" and
     * "女".
     */
    private void setAge() {
        c<String> tagAdapter = new c<String>(ages) {


            @Override
            public View getView(b parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.my_screen_tag_item, women_age_flow_container, false);
                tv.setText(s);

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.shape_text_tag_sel);
                tv.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.drawable.shape_text_tag_nor);
                tv.setTextColor(Color.parseColor("#666666"));
            }

        };

        Set<Integer> set = new HashSet<>();
        set.add(0);
        tagAdapter.setSelectedList(set);
        women_age_flow_container.setAdapter(tagAdapter);
        women_age_flow_container.setMaxSelectCount(1);
    }


    /**
     * Receives the built ScreenEntity on commit. The close button cancels the dialog without
     * calling it.
     */
    public interface ScreenCallBack {
        void onSuccess(ScreenEntity screenEntity);

    }


}
