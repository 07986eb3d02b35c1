/*
 * Runs the user filter screen. Two picker dialogs push the chosen bust or age range to the view.
 * screenCommit requires a height and a weight, builds a FilterUserEntity, stores it in
 * RuntimeVariableUtils, records an event, broadcasts the filter action, and closes the screen.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.AgeorBustPickerDialog;
import com.caltenex.strangerchat.entity.FilterUserEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.model.ScreenModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.ScreenView;

import java.util.Arrays;
import java.util.List;

public class ScreenPresenter extends BaseContextPresenter<ScreenView> {
    private ScreenModel screenModel;//Model

    public ScreenPresenter() {
        screenModel = new ScreenModel();
    }


    /**
     * 选择罩杯
     */
    public void clickBust() {
        // The int argument selects the picker kind: 1 here for bust, 2 in clickAge for age.
        AgeorBustPickerDialog ageorbustPickerDialog = new AgeorBustPickerDialog(getContext(), "请选择罩杯", 1, new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String s) {
                if (s != null && !s.equals("")) {
                    // The dialog result must hold two values joined by two tabs. For example,
                    // "A\t\tB" calls setBust("A", "B"). A result without the separator gives a
                    // one-element list, and get(1) throws.
                    List<String> listDate = Arrays.asList(s.split("\t\t"));
                    getView().setBust(listDate.get(0), listDate.get(1));
                }
            }
        });
        ageorbustPickerDialog.show();
    }

    /**
     * 选择年龄
     */
    public void clickAge() {
        AgeorBustPickerDialog ageorbustPickerDialog = new AgeorBustPickerDialog(getContext(), "请选择年龄", 2, new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String s) {
                if (s != null && !s.equals("")) {
                    List<String> listDate = Arrays.asList(s.split("\t\t"));
                    getView().setAge(listDate.get(0), listDate.get(1));
                }
            }
        });
        ageorbustPickerDialog.show();
    }

    /**
     * 点击确定按钮的事件
     *
     * @param heightChoose 身高
     * @param weightChoose 体重
     * @param ageChoose    年龄
     * @param bustChoose   罩杯
     * @param currentUser  用户性别
     * @param location     用户位置
     */
    public void screenCommit(String heightChoose, String weightChoose, String ageChoose, String bustChoose, int currentUser, String location) {
        // Only height and weight are required. Age and bust go into the filter as given, even when
        // empty.
        if (heightChoose == null || heightChoose.equals("")) {
            getView().showMessageTips("身高未选择，请选择后再试！");
            return;
        }
        if (weightChoose == null || weightChoose.equals("")) {
            getView().showMessageTips("体重未选择，请选择后再试！");
            return;
        }

        FilterUserEntity filterUserEntity;
        // currentUser 1 puts an empty string in the fifth filter field, and any other value puts
        // "2".
        if (currentUser == 1) {
            filterUserEntity = new FilterUserEntity(heightChoose, weightChoose, ageChoose, bustChoose, "", location);
        } else {
            filterUserEntity = new FilterUserEntity(heightChoose, weightChoose, ageChoose, bustChoose, "2", location);
        }

        PublicFunction.getIstance().eventAdd("筛选页面确定筛选点击次数", "", Constant.EVENT_GROUP.HOME_PAGE.toString());
        // The filter is stored before the broadcast, so receivers of the action can read it from
        // RuntimeVariableUtils.
        RuntimeVariableUtils.getInstace().filterUserEntity = filterUserEntity;
        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.FILTER_USER");
        getView().finishiActivity();
    }

}
