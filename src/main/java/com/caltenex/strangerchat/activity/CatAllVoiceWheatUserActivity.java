/*
 * Screen for switching the user's own voice wheat on or off and choosing which sex of wheat users
 * to show. onCreate binds the views, attaches a CatAllVoiceWheatUserPresenter, sets a default sex
 * filter from the logged-in user's sex and puts an AllVoiceWheatFragment in the container. The
 * filter is shared through RuntimeVariableUtils.currentWheatSelectSex, and each change is
 * announced with a broadcast. Toggle clicks go to the presenter, and the presenter's results come
 * back through changeStatus and findMyMikeSuccess, which refresh the open and close buttons from
 * the user's mikeStatus.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.fragment.voice.AllVoiceWheatFragment;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.CatAllVoiceWheatUserPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.CatAllVoiceWheatUserView;

import java.util.ArrayList;
import java.util.List;

public class CatAllVoiceWheatUserActivity extends MvpBaseFragmentActivity implements CatAllVoiceWheatUserView{
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.close_wheat)
    TextView close_wheat;
    @BindView(a = R.id.open_wheat)
    TextView open_wheat;
    /**
     * These hold the manager and the transaction used once in onCreate to place the list fragment.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Menu labels for the filter dialog, in the order that dialog callback's switch expects: index
     * 0 is no limit, 1 is female, 2 is male.
     */
    private List<String> filterData;
    CatAllVoiceWheatUserPresenter catAllVoiceWheatUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_all_voice_wheat_user);
        ButterKnife.a(this);
        // Set here and again in onResume, so topStackActivity points at this screen whenever it is
        // in front.
        MyActivityUtils.topStackActivity=this;
        catAllVoiceWheatUserPresenter=new CatAllVoiceWheatUserPresenter();
        // The presenter is detached in onDestroy, so it is tied to this activity's lifetime.
        catAllVoiceWheatUserPresenter.attachView(this,this);
        filterData=new ArrayList<>();
        filterData.add("不限");
        filterData.add("女");
        filterData.add("男");
        // The default filter is the opposite sex: a male user starts on "女", and any other value,
        // female included, starts on "男".
        if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
            RuntimeVariableUtils.getInstace().currentWheatSelectSex="女";
            my_action_bar.setRightMenuName("女麦");
        }else{
            RuntimeVariableUtils.getInstace().currentWheatSelectSex="男";
            my_action_bar.setRightMenuName("男麦");
        }
        // Runs after the views are bound, because it changes the visibility of open_wheat and
        // close_wheat.
        setWheatView();
        my_action_bar.setRightDrawble(R.mipmap.lianmai_nav_ico_filter);
        my_action_bar.setRightTextClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // When checkIsCanAction fails, the filter menu is not shown; the dialog below
                // offers to open the profile editor instead.
                if(PublicFunction.getIstance().checkIsCanAction()){
                    DialogUtils.getInstance().showBottomMenuDialog(CatAllVoiceWheatUserActivity.this, "开麦选项", filterData, new BaseDialogCallBack<Integer>() {
                        @Override
                        public void callBack(Integer value) {
                            // The dialog returns the index the user picked in filterData; 0 stores
                            // "ALL" rather than the label "不限". Any other index changes nothing
                            // but still sends the broadcast.
                            switch (value){
                                case 0:
                                    RuntimeVariableUtils.getInstace().currentWheatSelectSex="ALL";
                                    my_action_bar.setRightMenuName("不限");
                                    break;
                                case 1:
                                    RuntimeVariableUtils.getInstace().currentWheatSelectSex="女";
                                    my_action_bar.setRightMenuName("女麦");
                                    break;
                                case 2:
                                    RuntimeVariableUtils.getInstace().currentWheatSelectSex="男";
                                    my_action_bar.setRightMenuName("男麦");
                                    break;
                            }
                            // Any component listening for this action is told that the shared
                            // filter value has changed.
                            PublicFunction.getIstance().sendBordCast(CatAllVoiceWheatUserActivity.this,"com.caltenex.strangerchat.ReflashWheatSex");
                        }
                    });
                }else{
                    DialogUtils.getInstance().showCustomMenuDialog(CatAllVoiceWheatUserActivity.this, new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String result) {
                            // The editor screen is chosen by the user's stored sex: "女" opens the
                            // women's editor, and every other value opens the men's.
                            if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
                                MyActivityUtils.startActivity(CatAllVoiceWheatUserActivity.this, WomenDataEditorActivity.class);
                            }else{
                                MyActivityUtils.startActivity(CatAllVoiceWheatUserActivity.this,ManDataEditorActivity.class);
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
        fragmentManager=getSupportFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        // replace rather than add, so only one list fragment sits in fragmen_container.
        fragmentTransaction.replace(R.id.fragmen_container, AllVoiceWheatFragment.newInstance());
        fragmentTransaction.commit();
    }

    /**
     * 改变了连麦状态
     * @param status
     */
    @Override
    public void changeStatus(String status) {
        // The status argument is ignored; the buttons are rebuilt from the mikeStatus held by
        // UserLoginUtils.
        setWheatView();
    }

    @Override
    public void findMyMikeSuccess(MikeEntity result) {
        // A non-null result shows a dialog with the entity's price as text, and confirming it
        // requests status "1". A null result only shows an error tip.
        if(result!=null){
            DialogUtils.getInstance().showWheatTipsDialog(CatAllVoiceWheatUserActivity.this, false, result.getPrice() + "", new BaseDialogCallBack<String>() {
                @Override
                public void callBack(String a) {
                    catAllVoiceWheatUserPresenter.setWheatStatus("1");
                }
            });
        }else{
            showMessageTips("获取连麦信息失败");
        }
    }
    private void setWheatView(){
        // Status 0 shows only the open button; 1 or 2 shows only the close button. Any other value
        // leaves both buttons as they were.
        if(UserLoginUtils.getInstance().userInfoEntity.getMikeStatus()==0){
            open_wheat.setVisibility(View.VISIBLE);
            close_wheat.setVisibility(View.GONE);
        }else if(UserLoginUtils.getInstance().userInfoEntity.getMikeStatus()==1||
                UserLoginUtils.getInstance().userInfoEntity.getMikeStatus()==2){
            open_wheat.setVisibility(View.GONE);
            close_wheat.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(a = {R.id.close_wheat, R.id.open_wheat})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.open_wheat:
                // While IsItOnThePhone is set, neither button changes anything; the user sees only
                // a tip.
                if(RuntimeVariableUtils.getInstace().IsItOnThePhone){
                    showMessageTips("当前正在通话中，无法修改连麦信息");
                    return;
                }
                // The wheat is not switched on here; it waits for the settings lookup and for the
                // user to confirm the dialog in findMyMikeSuccess.
                catAllVoiceWheatUserPresenter.findMySetting();
                break;
            case R.id.close_wheat:
                if(RuntimeVariableUtils.getInstace().IsItOnThePhone){
                    showMessageTips("当前正在通话中，无法修改连麦信息");
                }else{
                    // Closing needs confirmation in a dialog opened with true, and confirming
                    // requests status "0".
                    DialogUtils.getInstance().showWheatTipsDialog(this, true, new BaseDialogCallBack<String>() {
                        @Override
                        public void callBack(String a) {
                            catAllVoiceWheatUserPresenter.setWheatStatus("0");
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        catAllVoiceWheatUserPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity=this;
    }
}
