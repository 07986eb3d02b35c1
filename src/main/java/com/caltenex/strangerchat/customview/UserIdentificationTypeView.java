/*
 * Compound view that inflates user_identification_item_layout into itself. It picks an icon, a
 * title and a default description from an integer type attribute read in the constructor. Types 1
 * to 5 each set their own icon, title and description text. Any other value, including the default
 * 0, leaves the layout's own content. After construction, setDescribe replaces the description and
 * setImageStatus replaces the icon.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;

/**
 * Package: com.caltenex.strangerchat.customview
 * ClassName: UserIdentificationTypeView
 * Description: 用户身份认证type
 */
@SuppressLint("AppCompatCustomView")
public class UserIdentificationTypeView extends LinearLayout {

    protected Context mContext; //上下文
    protected View contentView;

    private int type = 0;
    private String desc = "";

    public UserIdentificationTypeView(Context context) {
        this(context, null);
    }

    public UserIdentificationTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIdentificationTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getContext() returns the context passed to super, so mContext is that same context.
        mContext = getContext();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserIdentificationTypeView);
        // Index 0 is the first attribute in the UserIdentificationTypeView styleable. With null
        // attrs or the attribute absent, the default 0 matches no case in initView.
        type = mTypedArray.getInt(0, 0);
        // recycle releases the TypedArray, so every value must be read before this call.
        mTypedArray.recycle();
        // initView must come after type is read, because its switch picks the content from type.
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the LinearLayout measurement runs; this override adds no size rules of its own.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    ImageView user_iden_type_img;
    TextView user_iden_name;
    TextView user_iden_desc;

    private void initView() {
        // With this view passed as root, the layout is attached here and the returned view is this
        // view itself. The finds below therefore search this view's own children.
        contentView = RelativeLayout.inflate(mContext, R.layout.user_identification_item_layout, this);
        user_iden_type_img = contentView.findViewById(R.id.user_iden_type_img);
        user_iden_name = contentView.findViewById(R.id.user_iden_name);
        user_iden_desc = contentView.findViewById(R.id.user_iden_desc);
        //1,vip状态的认证
        //2,钱包
        //3,赚钱
        //4,身份认证
        //5,每日签到
        switch (type) {
            case 1:
                user_iden_type_img.setImageResource(R.mipmap.mine_ico_vip_def);
                user_iden_name.setText(R.string.vip);
                // The fixed descriptions in these branches are starting values; callers replace
                // them through setDescribe.
                user_iden_desc.setText("剩余0天");
                break;
            case 2:
                user_iden_type_img.setImageResource(R.mipmap.mine_ico_wallet);
                user_iden_name.setText(R.string.wallet);
                user_iden_desc.setText("0元");
                break;
            case 3:
                user_iden_type_img.setImageResource(R.mipmap.make_money);
                user_iden_name.setText("赚钱");
                user_iden_desc.setText("教你快速赚钱");
                break;
            case 4:
                user_iden_type_img.setImageResource(R.mipmap.mine_ico_identify_def);
                user_iden_name.setText(R.string.user_auth);
                user_iden_desc.setText("暂未认证");
                break;
            case 5:
                user_iden_type_img.setImageResource(R.mipmap.mine_ico_signin);
                user_iden_name.setText("签到");
                user_iden_desc.setText("签到领好礼");
                break;
        }
    }

    /**
     * 设置描述内容
     */
    public void setDescribe(String desc) {
        // The views are found in the constructor, so this can be called any time after
        // construction and overwrites the default from initView.
        user_iden_desc.setText(desc);
    }

    /**
     * 设置更换图片
     */
    public void setImageStatus(int imgtype) {
        // imgtype is passed straight to setImageResource, so it must be a drawable resource id,
        // not one of the type numbers 1 to 5.
        user_iden_type_img.setImageResource(imgtype);
    }
}
