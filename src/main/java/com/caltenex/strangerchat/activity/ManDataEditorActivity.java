/*
 * Shows the logged-in user's profile for editing and sends the edited values to
 * ManDataEdiorPresenter on save. The profile covers nickname, age, job, date area, height, weight,
 * haunt places, contact ids, introduction, character tags, head image and three verification
 * badges. onCreate attaches the presenter, loads two option arrays and calls bindView, which fills
 * the views from UserLoginUtils' current user through changeView. Picker dialogs and the
 * ManDataEditorView callbacks (setAge, changeDateArea, changeHead) write their results into the
 * views, and the save branch of simpleOnclick reads everything back from those views, so the view
 * text is the state shared between pickers and save. A picked head image arrives in
 * onActivityResult, is shown locally, and is only passed on as headImgPath when saving.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.presenter.ManDataEdiorPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyStringUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.ManDataEditorView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.c;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Acts as the ManDataEditorView for ManDataEdiorPresenter: the presenter is attached with this
 * activity as both arguments, and the overridden view methods below are its way of pushing values
 * back into the form.
 */
public class ManDataEditorActivity extends MvpBaseFragmentActivity implements ManDataEditorView {

    @BindView(a = R.id.man_data_editor_username)
    EmojiEditText username;
    @BindView(a = R.id.man_data_editor_height)
    TextView man_data_editor_height;
    @BindView(a = R.id.man_data_editor_life_area)
    TextView man_data_editor_life_area;
    @BindView(a = R.id.man_data_editor_weight)
    TextView man_data_editor_weight;
    @BindView(a = R.id.man_data_editor_head_image)
    CircleImageView headImage;
    @BindView(a = R.id.man_data_editor_age)
    TextView age;
    @BindView(a = R.id.man_data_editor_datearea)
    TextView dataArea;
    @BindView(a = R.id.man_data_editor_wx)
    EditText man_data_editor_wx;
    @BindView(a = R.id.man_data_editor_QQ)
    EditText man_data_editor_QQ;
    @BindView(a = R.id.man_data_editor_job)
    TextView job;
    @BindView(a = R.id.user_tag_container)
    TagFlowLayout user_tag_container;
    @BindView(a = R.id.tv_add_tag)
    TextView tv_add_tag;

    @BindView(a = R.id.man_cheliang_rz_container)
    LinearLayout man_cheliang_rz_container;
    @BindView(a = R.id.man_fangwu_rz_container)
    LinearLayout man_fangwu_rz_container;
    @BindView(a = R.id.man_shenfen_rz_container)
    LinearLayout man_shenfen_rz_container;

    @BindView(a = R.id.man_cheliang_rz_img)
    ImageView man_cheliang_rz_img;
    @BindView(a = R.id.man_fangwu_rz_img)
    ImageView man_fangwu_rz_img;
    @BindView(a = R.id.man_shenfen_rz_img)
    ImageView man_shenfen_rz_img;

    @BindView(a = R.id.man_cheliang_rz_text)
    TextView man_cheliang_rz_text;
    @BindView(a = R.id.man_fangwu_rz_text)
    TextView man_fangwu_rz_text;
    @BindView(a = R.id.man_shenfen_rz_text)
    TextView man_shenfen_rz_text;

    @BindView(a = R.id.man_user_introduce)
    EmojiEditText man_user_introduce;
    @BindView(a = R.id.man_user_introduce_tips)
    TextView man_user_introduce_tips;

    @BindView(a = R.id.head_image_bg)
    ImageView head_image_bg;
    /**
     * Option lists loaded from string-array resources in onCreate; personalityLabel feeds the
     * character-tag dialog and chuMoDIDian feeds the haunt-place dialog, so both must be loaded
     * before any click handler runs.
     */
    private String[] personalityLabel;//个性标签
    private String[] chuMoDIDian;//出没地点

    /**
     * olduserInfoEntity is the login user read once in bindView; newuserInfoEntity is only filled
     * in onActivityResult, where it serves as a check that a user is present before a new head
     * image is accepted.
     */
    private UserInfoEntity olduserInfoEntity;
    private UserInfoEntity newuserInfoEntity;

    private ManDataEdiorPresenter manDataEdiorPresenter;
    /**
     * Built in bindView with a blur transformation and applied only to the background copy of the
     * head image.
     */
    RequestOptions requestOptions;

    /**
     * Stays null until changeHead runs after a photo is picked; its value is passed unchanged to
     * the presenter on save.
     */
    private String headImgPath; //最新的头像图片路径
    //用户信息
    private List<String> styleList;
    /**
     * These mirror form values, but the save branch reassigns each of them from the views before
     * calling the presenter, so their earlier values only matter between saves.
     */
    private String name; //姓名
    private String userJob; //职业
    private String userIntroduction; //介绍
    private int userAge; //年龄
    private String userDateArea; //约会地区

    /**
     * The order matters: the presenter is attached and the option arrays are loaded before
     * bindView, because bindView fills the views and the click handlers later read the arrays.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_data_editor);
        manDataEdiorPresenter = new ManDataEdiorPresenter();
        manDataEdiorPresenter.attachView(this, this);
        ButterKnife.a(this);
        personalityLabel = getResources().getStringArray(R.array.man_jieshao);
        chuMoDIDian = getResources().getStringArray(R.array.chumodidian);
        bindView();
    }


    /**
     * Sets up the blur options, installs the keyboard padding listener, fills the form from the
     * login user and adds two text watchers; when the login user is null the views keep whatever
     * the layout gives them.
     */
    private void bindView() {
        requestOptions = new RequestOptions();
        // With the wasabeef transformation the arguments are blur radius 20 and sampling factor 3.
        requestOptions.transform(new BlurTransformation(20,3));
        olduserInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        setInputView();
        if (olduserInfoEntity != null) {
            changeView(olduserInfoEntity);
        }
        // Keeps name in step with the nickname field on every edit, reading the emoji-aware string
        // rather than the raw Editable.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = username.getEmojiString();
            }
        });
        man_user_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the length counter on each edit, counting UTF-16 units of the plain
                // text; for example twelve typed characters show "12/60".
                man_user_introduce_tips.setText(editable.toString().length() + "/60");
            }
        });
    }

    /**
     * One handler for every listed clickable view; the switch picks the action by view id, and ids
     * without a case below do nothing beyond creating tempList.
     */
    @OnClick(a = {R.id.man_data_editor_save, R.id.man_data_editor_datearea, R.id.man_data_editor_back, R.id.man_data_editor_pick_head,
            R.id.man_data_editor_life_area, R.id.man_data_editor_height, R.id.man_data_editor_weight, R.id.tv_add_tag, R.id.man_data_editor_age, R.id.man_data_editor_job,
            2131296988, 2131296960, 2131296982})
    public void simpleOnclick(View view) {
        // Only the height and weight branches fill this list, with the option strings for their
        // single-select dialogs.
        List<String> tempList =new ArrayList<>();
        switch (view.getId()) {
            case R.id.man_data_editor_save:
                // Save path: each displayed value is turned back into raw form, e.g. "175cm"
                // becomes "175"; a field still showing its fixed prompt string is sent as an empty
                // string instead.
                String height1 = man_data_editor_height.getText().toString().replace("cm", "");
                String height = height1.equals("\u70b9\u51fb\u9009\u62e9\u8eab\u9ad8")?"":height1;
                String weight1 = man_data_editor_weight.getText().toString().replace("kg", "");
                String weight=weight1.equals("\u70b9\u51fb\u9009\u62e9\u4f53\u91cd")?"":weight1;
                String life_area1 = man_data_editor_life_area.getText().toString();
                String life_area=life_area1.equals("\u70b9\u51fb\u9009\u62e9\u51fa\u6ca1\u5730\u70b9")?"":life_area1;
                String characterTags="";
                // styleList is still null if no tags were ever set, so an empty list is made here
                // and characterTags stays "".
                if(styleList==null)
                    styleList=new ArrayList<>();
                if (styleList.size() > 0) {
                    // Tags are joined with two tab characters, the same separator changeView
                    // splits on when it reloads the profile.
                    characterTags= MyStringUtils.join(styleList,"\t\t");
                }
                userJob = job.getText().toString();
                name = username.getEmojiString();
                // The age view always carries a one-character suffix added by changeView or
                // supplied to setAge; removing it before parsing turns "25" plus the suffix into
                // 25.
                userAge = Integer.parseInt(age.getText().toString().replace("\u5c81",""));
                String wx = man_data_editor_wx.getText().toString();
                userIntroduction = man_user_introduce.getEmojiString();
                userDateArea = dataArea.getText().toString();
                String QQ= man_data_editor_QQ.getText().toString();
                manDataEdiorPresenter.updateUserInfoEntity(name,userAge,userIntroduction,userJob,headImgPath,userDateArea,
                        height,weight,wx,life_area,characterTags,QQ);
                break;
            case R.id.man_data_editor_back:
                finish();
                break;
            case R.id.man_data_editor_datearea:
                manDataEdiorPresenter.selectdateArea(this);
                break;
            case R.id.man_data_editor_pick_head:
                // Marks the pending photo pick as a head-image upload; onActivityResult ignores
                // results unless this flag is set.
                RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.UPLOAD_USERHEAD;
                goSelectSingleNoCropPhoto(false);
                break;
            case R.id.man_data_editor_height:
                // Offers 150cm to 200cm inclusive, 51 options; the chosen string, unit included,
                // becomes the view text that save later strips.
                for (int i=150;i<=200;i++){
                    tempList.add(i+"cm");
                }
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(this, "\u8eab\u9ad8", tempList, 20, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String obj) {
                        // An analytics event named after the field is recorded only while the
                        // login user's getPerfect() returns 0; the displayed value is set either
                        // way.
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect()==0)
                        {
                            PublicFunction.getIstance().eventAdd("\u8eab\u9ad8", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        man_data_editor_height.setText(obj);
                    }
                });
                break;
            case R.id.man_data_editor_weight:
                // Offers 40kg to 100kg inclusive, 61 options.
                for (int i=40;i<=100;i++){
                    tempList.add(i+"kg");
                }
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(this, "\u4f53\u91cd", tempList, 20, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String obj) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect()==0)
                        {
                            PublicFunction.getIstance().eventAdd("\u4f53\u91cd", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        man_data_editor_weight.setText(obj);
                    }
                });
                break;
            case R.id.man_data_editor_life_area:
                // The current haunt text is split back into its tab-separated items to preselect
                // them; an empty field passes null instead of an empty list.
                List<String> selectArea=new ArrayList<>();
                if(man_data_editor_life_area.getText().toString().equals("")){
                    selectArea=null;
                }else {
                    for (String s : Arrays.asList(man_data_editor_life_area.getText().toString().split("\t\t"))) {
                        if(!s.equals("")){
                            selectArea.add(s);
                        }
                    }
                }

                DialogUtils.getInstance().showMyTagFlowDialog(this,true, "\u51fa\u6ca1\u5730\u70b9", chuMoDIDian, 3, selectArea, new TagSelectListener() {
                    @Override
                    public void selectTag(List<String> selectList) {
                        // Each new item is prepended, so a selection of A, B, C yields
                        // "C\t\tB\t\tA".
                        String select="";
                        for (String s : selectList) {
                            if(select.equals("")){
                                select=s;
                            }else {
                                select=s+"\t\t"+select;
                            }
                        }
                        // An empty selection leaves the previous text in place rather than
                        // clearing it.
                        if(!select.equals("")){
                            if (UserLoginUtils.getInstance().userInfoEntity.getPerfect()==0)
                            {
                                PublicFunction.getIstance().eventAdd("\u51fa\u6ca1\u5730\u70b9", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            }
                            man_data_editor_life_area.setText(select);
                        }
                        // getWidth measures the text currently shown in the view, so after an
                        // empty selection the gravity is decided by the old text.
                        boolean b = getWidth(select, man_data_editor_life_area);
                        af.e(b);
                        if(getWidth(select, man_data_editor_life_area)){
                            man_data_editor_life_area.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        }else {
                            man_data_editor_life_area.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                        }
                    }
                });
                break;
            case R.id.tv_add_tag:
                // styleList is passed as the current selection; the callback records the event
                // without checking for an empty result and always rebuilds the tag list.
                DialogUtils.getInstance().showMyTagFlowDialog(this,false, "\u4e2a\u6027\u6807\u7b7e", personalityLabel, 3, styleList, new TagSelectListener() {
                    @Override
                    public void selectTag(List<String> selectList) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect()==0)
                        {
                            PublicFunction.getIstance().eventAdd("\u4e2a\u6027\u6807\u7b7e", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        setTagAdapter(selectList);
                    }
                });
                break;
            case R.id.man_data_editor_age:
                manDataEdiorPresenter.selectAge();
                break;
            case R.id.man_data_editor_job:
                // Job options come from a resource array and at most one is chosen; the dialog
                // result's first entry becomes the job text.
                String[] jobs = getResources().getStringArray(R.array.nanshi_zhiye);
                List<String> selectJob=new ArrayList<>();
                if(job.getText().toString().equals("")){
                    selectJob=null;
                }else {
                    for (String s : Arrays.asList(job.getText().toString().split("\t\t"))) {
                        if(!s.equals("")){
                            selectJob.add(s);
                        }
                    }
                }

                DialogUtils.getInstance().showMyTagFlowDialog(this,true, "\u9009\u62e9\u804c\u4e1a", jobs, 1, selectJob, new TagSelectListener() {
                    @Override
                    public void selectTag(List<String> selectList) {
                        // An empty selection clears the job, which save then sends as an empty
                        // string.
                        if(selectList.size()!=0){
                            if (UserLoginUtils.getInstance().userInfoEntity.getPerfect()==0)
                            {
                                PublicFunction.getIstance().eventAdd("\u804c\u4e1a", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            }
                            job.setText(selectList.get(0));
                        }else {
                            job.setText("");
                        }
                    }
                });

                break;
        }
    }
    /**
     * Returns whether the view's current text, measured in pixels with the view's own paint, is
     * wider than Constant.width minus 148 dp; if Constant.width is 1080 and dip2px(148) gives 444,
     * text wider than 636 px counts as wide. The s argument is not read.
     */
    private boolean getWidth(String s,TextView textView){
        float tv_width = textView.getPaint().measureText(textView.getText().toString());
        Boolean result= tv_width>(Constant.width- DensityUtil.dip2px(148));
        return result;
    }

    /**
     * Replaces styleList with the given list and rebuilds the tag container from it; both the tag
     * dialog callback and changeView go through here.
     */
    private void setTagAdapter(final List<String> lists) {
        final Set<Integer> set = new HashSet<Integer>();
        // styleList now refers to the same list object, which is what save joins and what the next
        // tag dialog preselects.
        styleList=lists;
        final c<String> tagAdapter = new c<String>(lists) {
            @Override
            public View getView(com.zhy.view.flowlayout.b parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(ManDataEditorActivity.this).inflate(R.layout.tag_flow_layout_item,
                        user_tag_container, false);
                tv.setText(s);
                return tv;
            }

            // Selected and unselected tags get the same background and black text, so toggling a
            // tag does not change how it looks.
            @Override
            public void onSelected(int position, View view) {
                TextView textview = (TextView) view;
                textview.setBackgroundResource(R.drawable.shape_text_tag_bg_editor);
                textview.setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView textview = (TextView) view;
                textview.setBackgroundResource(R.drawable.shape_text_tag_bg_editor);
                textview.setTextColor(Color.parseColor("#000000"));
            }
        };
        // Every position is preselected, e.g. three tags give the set {0, 1, 2}.
        for (int i = 0; i < lists.size(); i++) {
            set.add(i);
        }
        tagAdapter.setSelectedList(set);
        // The container allows at most three selected tags.
        user_tag_container.setMaxSelectCount(3);
        user_tag_container.setAdapter(tagAdapter);
    }

    /**
     * Fills every form view from one UserInfoEntity, turning stored formats into display formats:
     * units and the age suffix are added, and commas in haunt and date area become tab pairs.
     */
    @Override
    public void changeView(UserInfoEntity userInfo) {
        if (userInfo.getNickname()!=null&&!userInfo.getNickname().equals(""))
            username.setEmojiText(userInfo.getNickname());
        else
            username.setEmojiText("");
        name = userInfo.getNickname();
        userJob = userInfo.getCareer();
        // The suffix appended here is the one the save branch strips before Integer.parseInt.
        age.setText(userInfo.getAge() + "\u5c81");
        job.setText(userInfo.getCareer());
        // changeDateArea shows a null date area as empty.
        changeDateArea(userInfo.getDateArea());
        // A stored height or weight of 0 is shown as an empty field rather than "0cm" or "0kg".
        if (userInfo.getHeight()==0)
            man_data_editor_height.setText("");
        else
            man_data_editor_height.setText(userInfo.getHeight()+"cm");
        if (userInfo.getWeight()==0)
            man_data_editor_weight.setText("");
        else
            man_data_editor_weight.setText(userInfo.getWeight()+"kg");
        // The same head image source is loaded twice: plain into the round view and blurred into
        // the background view.
        Glide.with(this).load(userInfo.getHeadImg()).into(headImage);
        // The background image is the same head image loaded with requestOptions, which carries
        // the BlurTransformation(20,3) transformation.
        Glide.with(this).load(userInfo.getHeadImg()).apply(requestOptions).into(head_image_bg);
        setRz(userInfo);
        // Character tags are stored tab-joined, matching the save branch; a null or empty value
        // leaves the current tag container as it is.
        if(userInfo.getCharacterTags()!=null&&!userInfo.getCharacterTags().equals("")){
            setTagAdapter(Arrays.asList(userInfo.getCharacterTags().split("\t\t")));
        }
        if (userInfo.getHaunt()!=null&&!userInfo.getHaunt().equals("")){
            // Stored haunt places are comma-separated, e.g. "A,B" is shown as "A\t\tB"; long text
            // is left-aligned and short text right-aligned through getWidth.
            man_data_editor_life_area.setText(userInfo.getHaunt().replace(",","\t\t"));
            if(getWidth(userInfo.getHaunt().replace(",","\t\t"),man_data_editor_life_area)){
                man_data_editor_life_area.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else {
                man_data_editor_life_area.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }
        }else {
            man_data_editor_life_area.setText("");
        }
        if (userInfo.getWeixin()!=null&&!userInfo.getWeixin().equals(""))
        {
            man_data_editor_wx.setText(userInfo.getWeixin());
        }else {
            man_data_editor_wx.setText("");
        }
        if (userInfo.getQq()!=null&&!userInfo.getQq().equals(""))
        {
            man_data_editor_QQ.setText(userInfo.getQq());
        }else {
            man_data_editor_QQ.setText("");
        }
        // The counter is set from the stored text length, matching what the introduction watcher
        // shows after an edit.
        if(userInfo.getIntroduction()!=null&&!userInfo.getIntroduction().equals("")){
            man_user_introduce.setEmojiText(userInfo.getIntroduction());
            man_user_introduce_tips.setText(userInfo.getIntroduction().length()+"/60");
        }else {
            // An empty introduction is cleared with plain setText and the counter reset to "0/60".
            man_user_introduce.setText("");
            man_user_introduce_tips.setText("0/60");
        }

    }

    /**
     * Lays out the three verification badges at one third of Constant.width each and switches each
     * badge between its verified and unverified look.
     */
    private void setRz(UserInfoEntity userInfo) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) man_cheliang_rz_container.getLayoutParams();//取车辆认证容器当前的布局参数
        // For example a Constant.width of 1080 makes each badge container 360 px wide.
        lp.width=Constant.width/3;// 宽度设为屏幕宽度的三分之一
        // A single LayoutParams object is shared by all three containers, so they always end up
        // the same width.
        man_cheliang_rz_container.setLayoutParams(lp);//三个认证容器使用同一布局参数
        man_fangwu_rz_container.setLayoutParams(lp);
        man_shenfen_rz_container.setLayoutParams(lp);

        // Identity counts as verified only for status 2 or 3; every other status shows the
        // unverified style.
        if (userInfo.getStatus()==2|| userInfo.getStatus()==3){ //身份已认证
            man_shenfen_rz_container.setBackgroundResource(R.drawable.shape_man_shenfen_rz_sel);
            man_shenfen_rz_img.setImageResource(R.mipmap.img_cer_identity);
            man_shenfen_rz_text.setText("\u8eab\u4efd\u5df2\u8ba4\u8bc1");
        }else {
            man_shenfen_rz_container.setBackgroundResource(R.drawable.shape_man_fangwu_or_shenfen_rz_nor);
            man_shenfen_rz_img.setImageResource(R.mipmap.img_cer_identity_no);
            man_shenfen_rz_text.setText("\u8eab\u4efd\u672a\u8ba4\u8bc1");
        }
        if(userInfo.getCar()!=null&&!userInfo.getCar().equals("")){ //车辆认证
            man_cheliang_rz_container.setBackgroundResource(R.drawable.shape_man_cheliang_rz_sel);
            // A non-empty car value is loaded by Glide as the badge image itself, while the house
            // badge uses a fixed resource.
            Glide.with(this).load(userInfo.getCar()).into(man_cheliang_rz_img);
            man_cheliang_rz_text.setText("\u8f66\u8f86\u5df2\u8ba4\u8bc1");
        }else {
            man_cheliang_rz_container.setBackgroundResource(R.drawable.shape_man_cheliang_rz_nor);
            man_cheliang_rz_img.setImageResource(R.mipmap.male_img_car_def);
            man_cheliang_rz_text.setText("\u8f66\u8f86\u672a\u8ba4\u8bc1");
        }
        if(userInfo.getHouse()!=null&&!userInfo.getHouse().equals("")){ //房屋认证
            man_fangwu_rz_container.setBackgroundResource(R.drawable.shape_man_fangwu_rz_sel);
            man_fangwu_rz_img.setImageResource(R.mipmap.male_img_house_sel);
            man_fangwu_rz_text.setText("\u623f\u5c4b\u5df2\u8ba4\u8bc1");
        }else {
            man_fangwu_rz_container.setBackgroundResource(R.drawable.shape_man_fangwu_or_shenfen_rz_nor);
            man_fangwu_rz_img.setImageResource(R.mipmap.male_img_house_def);
            man_fangwu_rz_text.setText("\u623f\u5c4b\u672a\u8ba4\u8bc1");
        }

    }

    /**
     * Shows a new head image both plain and blurred and stores its path so the next save sends it
     * to the presenter.
     */
    @Override
    public void changeHead(String path) {
        Glide.with(this).load(path).into(headImage);
        Glide.with(this).load(path).apply(requestOptions).into(head_image_bg);
        headImgPath=path;
    }

    /**
     * Displays the date area with commas replaced by tab pairs and stores the same converted text
     * in userDateArea; alignment follows getWidth on the newly set text.
     */
    @Override
    public void changeDateArea(String area) {
        if (area == null)
            area = "";
        dataArea.setText(area.replace(",","\t\t"));
        userDateArea=area.replace(",","\t\t");
        if(getWidth(area,dataArea)){
            dataArea.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }else {
            dataArea.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Does nothing; character tags are shown through setTagAdapter instead.
     */
    @Override
    public void setTag(List<String> tags) {

    }

    /**
     * Lets the presenter end the screen.
     */
    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Shows the age text as given and parses the number before the suffix, e.g. "30" plus the
     * suffix gives userAge 30.
     */
    @Override
    public void setAge(String s) {
        age.setText(s);
        userAge = Integer.parseInt(s.split("\u5c81")[0]);
    }

    /**
     * Handles the photo picker result only when the pick was started as a head-image upload and
     * the request succeeded; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (RuntimeVariableUtils.getInstace().currentSelect == RuntimeVariableUtils.PhotoSelectType.UPLOAD_USERHEAD) { //修改头像
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                try {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used; an empty result list throws here and
                    // lands in the catch below.
                    LocalMedia media = selectList.get(0);
                    String chooseImage = media.getCompressPath();
                    // The image is rejected when PublicFunction.calculationPhotoSize returns true,
                    // and otherwise must be at least 400 px on both sides; a 600 by 380 image
                    // fails the second check.
                    if (PublicFunction.getIstance().calculationPhotoSize(media.getWidth(), media.getHeight())) {
                        showMessageTips("\u8bf7\u4e0d\u8981\u9009\u62e9\u957f\u56fe\u4f5c\u4e3a\u5934\u50cf");
                    } else if (!(media.getWidth() >= 400 && media.getHeight() >= 400)) {
                        showMessageTips("\u8bf7\u9009\u62e9\u8d28\u91cf\u8f83\u597d\u7684\u7167\u7247");
                    } else {
                        // newuserInfoEntity is filled from the login user on first use; if that is
                        // still null the image is refused with an error tip.
                        if (newuserInfoEntity == null)
                            newuserInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
                        if (newuserInfoEntity == null) {
                            showMessageTips("\u7528\u6237\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u786e\u8ba4\uff01");
                        } else {
                            headImgPath = chooseImage;
                            changeHead(chooseImage);         //未上传头像前,本地展示
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the picker result is logged and turned into a
                    // short toast, so a bad result never ends the activity.
                    af.e("\u56fe\u7247\u9009\u62e9\u5f02\u5e38\uff1a" + e.toString());
                    MyToast.showShortMsg("\u8bf7\u9009\u62e9\u4e00\u5f20\u8d28\u91cf\u8f83\u597d\u7684\u7167\u7247");
                }
            }

        }
    }

    /**
     * Watches layout changes of the whole window so the introduction field can be padded while the
     * soft keyboard is open.
     */
    public void setInputView() {
        View decorView = getWindow().getDecorView();
        //1.添加layout大小发生改变监听器
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, man_user_introduce));
    }

    /**
     * The returned listener runs on every global layout pass and compares the visible window
     * bottom with the screen height to decide whether the keyboard is shown.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //2.获取View可视区域的bottom
                decorView.getWindowVisibleDisplayFrame(rect);
                //3.获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // A non-zero difference between screen height and visible bottom is taken to mean
                // the keyboard is open.
                int heightDiff = screenHeight - rect.bottom;
                // The padding is recomputed unless the current bottom padding already equals
                // heightDiff.
                if (heightDiff != 0) {
                    //4.监听到软键盘弹起了
                    if (contentView.getPaddingBottom() != heightDiff) {
                        //5.为布局设置paddingBottom
                        int wenzi_height = getInputHeight();
                        // Bottom padding is 100 dp minus the text height from getInputHeight, used
                        // only when that leaves more than 30 dp; at 3 px per dp an input height of
                        // 54 px gives 300 - 54 = 246 px of padding.
                        if (DensityUtil.dip2px(100) - wenzi_height > DensityUtil.dip2px(30)) {
                            contentView.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(100) - wenzi_height);
                        } else {
                            contentView.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0));
                        }
                    }
                } else {
                    //6.监听到软键盘收起了
                    if (contentView.getPaddingBottom() != 0) {
                        // When the keyboard is closed, padding is reset only if it is not already
                        // zero, which avoids another layout pass.
                        contentView.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0));
                    }
                }
            }
        };
    }

    /**
     * Estimates the introduction text height: its pixel width divided by a 96 dp line gives whole
     * lines of 14 dp, a partial line adds one more, and 10 dp is subtracted. At 3 px per dp, 400
     * px of text is one full line plus a part, so 84 - 30 = 54 px.
     */
    private int getInputHeight() {
        float tv_width = man_user_introduce.getPaint().measureText(man_user_introduce.getText().toString());
        int line = (int) (tv_width / DensityUtil.dip2px(96)) * DensityUtil.dip2px(14);
        if (tv_width % DensityUtil.dip2px(96) != 0)
            line = line + DensityUtil.dip2px(14);
        // Empty text gives 0, so the subtraction never yields a negative height.
        return line > 0 ? line - DensityUtil.dip2px(10) : 0;
    }

    /**
     * Returns true when height divided by width, rounded to two decimals, is above 2.0; a 1000 by
     * 2500 image gives 2.50 and true, while 1000 by 2004 rounds to 2.00 and gives false.
     */
    private Boolean calculationPhotoSize(int width, int height) {
        Double b = Double.parseDouble("" + height) / width;
        DecimalFormat df = new DecimalFormat("#.00");
        af.e("\u5f53\u524d\u7684\u5bbd\u9ad8\u6bd4\u503c\uff1a" + df.format(b));
        // Rounding through the "#.00" format before comparing means ratios just above 2.0 that
        // round to 2.00 are not counted as tall.
        Double b1 = Double.parseDouble(df.format(b));
        af.e("\u8f6c\u6362\u540e\u7684\u5bbd\u9ad8\u6bd4\u503c\uff1a" + b1);
        if (b1 > 2.0)
            return true;
        else
            return false;
    }
}
