/*
 * Handles two home page prompts: choosing a city and pushing users to complete their profile. If
 * PublicFunction's checkIsCanAction passes, a city picker dialog sends the chosen city to the
 * view. Otherwise a menu dialog opens a profile editor chosen from the logged-in user's sex.
 * checkWomenData shows a prompt only when the user's operate value is 0 and logs an analytics
 * event for either button. Both paths read UserLoginUtils' userInfoEntity, so a user must be
 * logged in before they are called.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.HomePageModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.HomePageView;

public class HomePagePresenter extends BaseContextPresenter<HomePageView> {

    /**
     * 所在城市的选择回调
     */
    public  interface CityPickSelectListener{
        void cityPick(String message);
    }

    HomePageModel homePageModel=new HomePageModel();

    public HomePagePresenter(){}
    /**
     * 显示城市选择
     */
    public void showCitySelect() {
        // The city picker opens only when the action check passes; otherwise the user is sent to
        // finish their profile instead.
        if (PublicFunction.getIstance().checkIsCanAction()) {
            DialogUtils.getInstance().showRecommendCityPickerDialog(getContext(), "选择城市", new BaseDialogCallBack<String>() {
                @Override
                public void callBack(String message) {
                    af.e("选择的城市："+message);
                    getView().changeCity(message);
                }
            });
        }else{
            DialogUtils.getInstance().showCustomMenuDialog(getContext(), new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String message) {
                    // Only the exact value "女" opens the women's editor, and every other value
                    // opens the men's editor; the dialog's message argument is ignored.
                    if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                        MyActivityUtils.startActivity(getContext(), WomenDataEditorActivity.class);
                    }else{
                        MyActivityUtils.startActivity(getContext(), ManDataEditorActivity.class);
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }

    }
    /**
     * 女性查阅资料是否完善
     */
    public void checkWomenData(){
        // Any operate value other than 0 shows nothing.
        if(UserLoginUtils.getInstance().userInfoEntity.getOperate()==0){//资料不完整 显示弹窗提示 后 跳转到资料编辑界面
            DialogUtils.getInstance().showCustomMenuDialog(getContext(), "资料未完善", "您的资料未完善或违规（违规内容见系统通知），请先修改！", "去完善", "取消", new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String message) {
                    MyActivityUtils.startActivity(getContext(), WomenDataEditorActivity.class);
                    // The event is logged after the editor is started, under the default event
                    // group.
                    PublicFunction.getIstance().eventAdd("约会广场报名去完善资料点击去完善","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }

                @Override
                public void cancel() {
                    // Closing the dialog only logs an event and does not navigate anywhere.
                    PublicFunction.getIstance().eventAdd("约会广场报名去完善资料弹窗关闭","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
            });
        }
    }



}
