/*
 * Drives the profile editing screen by checking the entered fields through ManDataEditorModel and,
 * only when the check returns an empty string, uploading them together with the head image path.
 * After a successful upload it marks the profile as updated, broadcasts a refresh action and
 * closes the screen. The params map made in updateUserInfoEntity is handed to both model calls, so
 * the upload sends whatever the check step put into it. The select methods open pickers from
 * DialogUtils and push the chosen value back to the view. The age and date-area pickers also log
 * an event while the user's getPerfect() is 0.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.model.ManDataEditorModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.ManDataEditorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManDataEdiorPresenter extends BaseContextPresenter<ManDataEditorView> {

    /**
     * One model instance per presenter, used by both the check and the upload steps.
     */
    ManDataEditorModel manDataEditorModel = new ManDataEditorModel();

    /***
     * 检查信息
     * ***/
    public void updateUserInfoEntity(String nickName, int sex,
                                     String height,
                                     String weight,
                                     String headImgPath,
                                     String income,
                                     String homeCity,
                                     String eduBg,
                                     String career,
                                     String matchRange,
                                     String perfectCondition,
                                     String introduction) {

        // A new map is made on each submit, so a second attempt does not carry values from the
        // first; the same reference goes to updateUserInfo below.
        Map<String, String> params = new HashMap<>();

        manDataEditorModel.checkInfomation(nickName,
                sex,
                weight,
                income,
                height,
                homeCity,
                eduBg,
                headImgPath,
                career,
                matchRange,
                perfectCondition,
                params,
                introduction,
                new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The check signals success with an empty string; any other text is shown
                        // as a tip, followed by the incomplete-profile dialog.
                        if (data.equals("")) {
                            // 资料提交完全，上传用户信息
                            getView().showLoading();
                            manDataEditorModel.updateUserInfo(headImgPath, params, new BaseCallBack<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    // Only this path checks that the view is still attached before
                                    // touching it.
                                    if (isViewAttached()) {
                                        getView().hideLoading();
                                        // 上传成功，退出
                                        getView().showMessageTips("资料提交成功");
                                        // 发送广播通知刷新个人信息
                                        RuntimeVariableUtils.getInstace().isUpdateInfo = true;
                                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                                        getView().closeActivity();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    getView().hideLoading();
                                    getView().showMessageTips(msg);
                                }

                                @Override
                                public void onError(String errMsg) {
                                    getView().hideLoading();
                                    getView().showMessageTips(errMsg);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        } else {
                            getView().showMessageTips(data);
                            // Only the positive button text is given and both callbacks are empty,
                            // so the dialog just informs; the screen stays open for further
                            // editing.
                            DialogUtils.getInstance().showCustomMenuDialog(getContext(),
                                    "资料未完善",
                                    "您的资料尚未完善，您的信息将不会出现在展示列表哦！", "继续完善", "", new CustomDialogCallBack<String>() {
                                        @Override
                                        public void callBack(String data) {

                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure or error from the check stage is shown as the model's message.
                        getView().hideLoading();
                        getView().showMessageTips(msg);
                    }

                    @Override
                    public void onError(String errMsg) {
                        getView().hideLoading();
                        getView().showMessageTips(errMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void selectdateArea(Context context) {
        // The chosen area string is passed unchanged to changeDateArea after the optional event
        // log.
        DialogUtils.getInstance().showCityPickerDialog(context, true, "请选择约会范围", new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                    // 资料未完善时记录选择事件
                    PublicFunction.getIstance().eventAdd("约会地点", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
                getView().changeDateArea(data);
            }
        });
    }

    public void selectAge() {
        // Builds labels from 18 to 45 inclusive, which gives 28 entries such as "18岁"; index 7
        // passed to the dialog is the entry "25岁".
        List<String> yearList = new ArrayList<>();
        for (int i = 18; i <= 45; i++) {
            yearList.add(String.valueOf(i) + "岁");
        }

        DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(getContext(), "请选择年龄", yearList, 7, new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                // The event is logged on every selection while the profile stays incomplete, so
                // repeated picks log repeatedly.
                if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                    // 资料未完善时记录选择事件
                    PublicFunction.getIstance().eventAdd("年龄", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
                getView().setAge(data);
            }
        });
    }

    public void selectTag(Context context, String[] tags, List<String> selectedTags) {
        af.e(selectedTags.toString());
        // selectedTags seeds the dialog with the current choice, and the list it returns is handed
        // whole to setTag.
        DialogUtils.getInstance().showMyTagFlowDialog(context, "请选择个人介绍", tags, 5, selectedTags, new TagSelectListener() {
            @Override
            public void selectTag(List<String> tags) {
                getView().setTag(tags);
            }
        });
    }
}
