/*
 * Shows the signed-in user's profile summary: name, sex icon, age, city, career, avatar, VIP or
 * certification badges, coins and rating score. Taps on its entries are turned into an event
 * recorded through PublicFunction, followed by a move to another screen. onCreateView inflates and
 * binds the layout, creates a UserInfoCenterPresenter and attaches it, and sets a pull-to-refresh
 * callback that asks the presenter for coins and fresh user info. The presenter answers through
 * the UserInfoCenterView callbacks. coinsGetSuccess fills in the coin text, and reflashSuccess
 * redraws every profile field from the entity stored in UserLoginUtils. That stored entity is the
 * shared state read by both setUserData and the certification click.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.EditUserInfoActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.MyPartyListActivity;
import com.caltenex.strangerchat.activity.MyPhotoGridActivity;
import com.caltenex.strangerchat.activity.SetActivity;
import com.caltenex.strangerchat.activity.SignActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WalletActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.presenter.UserInfoCenterPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.UserInfoCenterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

/**
 * The fields below must keep their names and types, because the generated view binder assigns and
 * nulls them by name.
 */
public class UserInfoCenterFragment extends BaseFragment implements UserInfoCenterView {

    @BindView(a = R.id.title_container)
     RelativeLayout title_container;
    @BindView(a = R.id.man_sign)
     TextView man_sign;
    @BindView(a = R.id.women_guide)
     TextView women_guide;
    @BindView(a = R.id.user_name)
     EmojiTextView user_name;
    @BindView(a = R.id.user_sex)
     ImageView user_sex;
    @BindView(a = R.id.user_isvip)
     TextView user_isvip;
    @BindView(a = R.id.user_isauth)
     TextView user_isauth;
    @BindView(a = R.id.user_age)
     TextView user_age;
    @BindView(a = R.id.user_city)
     TextView user_city;
    @BindView(a = R.id.tv_user_occu)
     TextView tv_user_occu;
    @BindView(a = R.id.user_head)
     ImageView user_head;
    @BindView(a = R.id.user_coins)
     TextView user_coins;
    @BindView(a = R.id.user_vip_count)
     TextView user_vip_count;
    @BindView(a = R.id.user_is_black_vip)
     TextView user_is_black_vip;
    @BindView(a = R.id.user_auth_status)
     TextView user_auth_status;
    @BindView(a = R.id.user_auth_container)
     LinearLayout user_auth_container;
    @BindView(a = R.id.user_vip_container)
     LinearLayout user_vip_container;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.user_score)
    TextView user_score;
    @BindView(a = R.id.my_comment)
    MenuItemLineButton my_comment;
    /**
     * Created in onCreateView and detached in onDestroy; it is null until onCreateView runs.
     */
    UserInfoCenterPresenter userInfoCenterPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the returned view is what the
        // fragment shows.
        mRootView = inflater.inflate(getContentViewId(),container,false);
        ButterKnife.a(this,mRootView);
        userInfoCenterPresenter = new UserInfoCenterPresenter();
        // Passing this as the view is what routes the presenter's results into the callback
        // methods further down.
        userInfoCenterPresenter.attachView(getContext(),this);

        //标题栏下移通知栏的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_container.getLayoutParams();
        // The cast to RelativeLayout.LayoutParams requires title_container's parent to be a
        // RelativeLayout; otherwise this line throws ClassCastException.
        layoutParams.topMargin = Constant.notifyHeight;
        af.e("通知栏高度："+Constant.notifyHeight);
        title_container.setLayoutParams(layoutParams);
        smart_refresh_layout.b(false);
        smart_refresh_layout.f(false);
        // A single pull issues two separate requests. The coin result arrives through
        // coinsGetSuccess, while reflashSuccess and reflashFaile both call
        // smart_refresh_layout.g(), so the layout hears about each outcome of the user-info
        // request.
        smart_refresh_layout.a((d) refreshLayout -> {
            userInfoCenterPresenter.findMyCoins();
            userInfoCenterPresenter.reflashUserInfo();
        });
        return mRootView;
    }

    /**
     * onCreateView inflates this layout. It must contain every id that the view binder looks up.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_info_center;
    }

    /**
     * Left empty because all view setup happens in onCreateView.
     */
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments.
     */
    public static UserInfoCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoCenterFragment fragment = new UserInfoCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 个人中心各入口的点击处理
     */
    @OnClick(a = {R.id.my_photo_grelly,R.id.my_quanquan,R.id.my_comment,R.id.setting,R.id.man_sign,R.id.women_guide,R.id.info_container,R.id.user_wallte,R.id.user_vip_container,R.id.user_auth_container})
    public void OnClick(View view){
        // Every id listed in @OnClick has a case below. Apart from the already-certified branch,
        // each case records one event and then starts one screen; any other id does nothing.
        switch (view.getId()){

            //点击用户头部，编辑个人信息
            case R.id.info_container:
                PublicFunction.getIstance().eventAdd("资料编辑点击","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(),EditUserInfoActivity.class);
                break;

            //点击去签到，跳转到签到界面
            case R.id.man_sign:
                PublicFunction.getIstance().eventAdd("个人中心点击去签到","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(),SignActivity.class);
                break;

            //点击去赚钱，打开赚钱说明网页
            case R.id.women_guide:
                PublicFunction.getIstance().eventAdd("个人中心点击去赚钱","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // Opens a fixed help page in WebViewActivity.
                MyActivityUtils.startActivity(getContext(), WebViewActivity.class,"http://cdn.example/help/teachMoney.html");
                break;

            //点击我的钱包，跳转到钱包界面
            case R.id.user_wallte:
                PublicFunction.getIstance().eventAdd("个人中心点击去钱包","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(),WalletActivity.class);
                break;

            //点击我的相册，跳转到相册界面
            case R.id.my_photo_grelly:
                PublicFunction.getIstance().eventAdd("个人中心点击相册","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(), MyPhotoGridActivity.class);
                break;

            //我的评价
            case R.id.my_comment:
                PublicFunction.getIstance().eventAdd("个人中心点击评价","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // FragmentContainerActivity is given the name "MyCommentFragment" as a string
                // rather than a class.
                MyActivityUtils.startActivity(getContext(), FragmentContainerActivity.class,"MyCommentFragment");
                break;

            //我的动态
            case R.id.my_quanquan:
                PublicFunction.getIstance().eventAdd("个人中心点击动态","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(),MyPartyListActivity.class);
                break;

            //设置
            case R.id.setting:
                PublicFunction.getIstance().eventAdd("个人中心点击去设置","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(),SetActivity.class);
                break;

            //点击开通会员，跳转到开通会员界面
            case R.id.user_vip_container:
                PublicFunction.getIstance().eventAdd("个人中心点击去开通VIP","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                break;

            //点击实名认证
            case R.id.user_auth_container:
                // Uses the same 2-or-3 status test as setUserData. When it matches, only a toast
                // is shown, and no event is recorded or screen opened.
                if(UserLoginUtils.getInstance().userInfoEntity.getStatus()==2||UserLoginUtils.getInstance().userInfoEntity.getStatus()==3){
                    MyToast.showShortMsg("已认证，不可再修改");
                }else{
                    PublicFunction.getIstance().eventAdd("个人中心点击去认证","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    MyActivityUtils.startActivity(getContext(),CertifyActivity.class);
                }
                break;

        }
    }

    /**
     * 设置每一项的值
     */
    private void setUserData() {
        // If no entity is stored, nothing is redrawn and every view keeps its earlier content.
        if(UserLoginUtils.getInstance().userInfoEntity!=null){
            UserInfoEntity userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
            // Only the exact value "男" takes the male branch; any other value, "女" for example,
            // takes the female branch. The male branch shows the sign-in and VIP entries, and the
            // female branch shows the earn-money guide and certification entries.
            if(userInfoEntity.getSex().equals("男")) {
                man_sign.setVisibility(View.VISIBLE);
                women_guide.setVisibility(View.GONE);
                user_sex.setImageResource(R.mipmap.male);
                user_vip_container.setVisibility(View.VISIBLE);
                user_auth_container.setVisibility(View.GONE);
                if (userInfoEntity.isVip()) {
                    af.e("当前会员类型：" + userInfoEntity.getVipType());
                    // The match is exact and case-sensitive. Only "blackGlod" shows the black
                    // badge; any other type shows the regular VIP badge.
                    if (userInfoEntity.getVipType().equals("blackGlod")) {
                        user_is_black_vip.setVisibility(View.VISIBLE);
                        user_isvip.setVisibility(View.GONE);
                    } else {
                        user_isvip.setVisibility(View.VISIBLE);
                        user_is_black_vip.setVisibility(View.GONE);
                    }
                } else {
                    user_is_black_vip.setVisibility(View.GONE);
                    user_isvip.setVisibility(View.GONE);
                }
                // This is set even when the user is not a VIP. For example, a getVipDay() of 30
                // gives "剩余30天" ("30 days left").
                user_vip_count.setText("剩余" + userInfoEntity.getVipDay() + "天");
                user_isauth.setVisibility(View.GONE);
            }else{
                man_sign.setVisibility(View.GONE);
                user_is_black_vip.setVisibility(View.GONE);
                women_guide.setVisibility(View.VISIBLE);
                user_sex.setImageResource(R.mipmap.female);
                user_vip_container.setVisibility(View.GONE);
                user_auth_container.setVisibility(View.VISIBLE);
                user_isvip.setVisibility(View.GONE);
                // Status 2 or 3 shows the certified badge with "已认证"; any other value hides the
                // badge and shows "未认证".
                if(userInfoEntity.getStatus().intValue()==2||userInfoEntity.getStatus().intValue()==3){
                    user_isauth.setVisibility(View.VISIBLE);
                    user_auth_status.setText("已认证");
                }else{
                    user_isauth.setVisibility(View.GONE);
                    user_auth_status.setText("未认证");
                }
            }

            //设置评价分数
            my_comment.setMenuDescribe("评分："+userInfoEntity.getCommentScore());

            user_city.setText(userInfoEntity.getCity());
            // For example, an age of 25 becomes "25岁".
            user_age.setText(userInfoEntity.getAge()+"岁");
            tv_user_occu.setText(userInfoEntity.getCareer());
            user_name.setEmojiText(userInfoEntity.getNickname());
            ImageLoadUtils.loadNormalPhoto(getContext(), userInfoEntity.getHeadImg(), user_head);
        }
    }

    /**
     * 当Fragment第一次加载的时候调用此方法，在这里设置数据的值
     */
    @Override
    protected void onFragmentFirstLoad() {
        // The first load draws from the entity already stored and then asks only for coins. Fresh
        // user info is fetched only on a pull-to-refresh.
        setUserData();
        userInfoCenterPresenter.findMyCoins();
    }

    @Override
    public void coinsGetSuccess(Double myCoins) {
        // String concatenation of a Double always keeps a decimal part, so 12 shows as "12.0金币"
        // and 12.5 as "12.5金币".
        user_coins.setText(myCoins+"金币");
    }

    /**
     * Left empty, so after a failed request the coin text keeps whatever it showed before.
     */
    @Override
    public void coinsGetFaile() {

    }

    @Override
    public void reflashSuccess() {
        // Calls g() on the refresh layout before redrawing, the same as reflashFaile, which calls
        // g() and skips the redraw.
        smart_refresh_layout.g();
        setUserData();
    }

    @Override
    public void reflashFaile() {
        smart_refresh_layout.g();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers the case where the fragment is destroyed before onCreateView ever
        // created the presenter.
        if(userInfoCenterPresenter!=null) {
            userInfoCenterPresenter.detachView();
        }
    }

    @Override
    public void reflashPersonInfo() {
        // Reached through UserInfoCenterView. It only calls k() on the refresh layout and does not
        // redraw any field itself.
        smart_refresh_layout.k();
    }
}
