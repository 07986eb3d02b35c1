/*
 * Drives a password-recovery screen that sends a verification code to a phone number and then
 * checks the code the user typed. sendCode validates the number and asks the model to send a code.
 * On success it starts a one-second countdown on a java.util.Timer that pushes the remaining
 * seconds to the view. checkData validates the number and code, records the number in the shared
 * RuntimeVariableUtils singleton and asks the model to check the code; on success it moves the
 * view to password reset and cancels the countdown. countTime, timer and timerTask are shared by
 * the timer task, checkData's success path and stopTimer, and every view call is guarded by
 * isViewAttached.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.FindPasswordModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.FindPasswordView;

import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordPresenter extends BaseContextPresenter<FindPasswordView> {

    FindPasswordModel  findPasswordModel =new FindPasswordModel();

    /**
     * Seconds left in the resend countdown; sendCode sets it to 60 before each request, and the
     * timer task and a successful code check both put it back to 60 when they cancel the
     * countdown.
     */
    private int countTime = 60;

    /**
     * Null until the first successful sendCode; each later success assigns a fresh Timer and
     * TimerTask, and checkData and stopTimer cancel only when both timer and timerTask are
     * non-null.
     */
    Timer timer;

    TimerTask timerTask;

    /**
     * Rejects a null or empty phone or code with a localized tip before any request, checking the
     * phone first, so an empty phone with an empty code reports only the missing phone.
     */
    public void checkData(String mobile,String verCode){
        if(mobile==null ||mobile.equals("")){
            if(isViewAttached()){
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_phone));
            }
            return;
        }
        if(verCode==null ||verCode.equals("")){
            if(isViewAttached()){
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_code));
            }
            return;
        }
        if(isViewAttached()){
            getView().showLoading();
        }
        // Stored before the request, so the shared value holds this number even when the code
        // check then fails.
        RuntimeVariableUtils.getInstace().currentFindPasswordPhone=mobile;
        findPasswordModel.checkCode(mobile, verCode, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                af.e(result);
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().goToResetPassword();
                }
                // Stops a countdown still running from sendCode; if no code was ever sent
                // successfully, both fields are null and this step is skipped.
                if(null!=timer&&null!=timerTask){
                    timerTask.cancel();
                    timer.cancel();
                    countTime=60;
                }
            }
            @Override
            public void onComplete() {

            }
            // Failure and error are handled the same way: hide loading, show the message, then let
            // the view react through codeCheckError.
            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                    getView().codeCheckError();
                }
            }
            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                    getView().codeCheckError();
                }
            }
        });
    }

    /**
     * Validates the phone in three steps: empty, shorter than 11 characters, then not starting
     * with "1". Longer strings pass, so a 12-digit number beginning with 1 still goes to the
     * model.
     */
    public void sendCode(String  phone){
        if(phone==null ||phone.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入手机号");
            }
            return;
        }
        if(phone.length()<11){
            if(isViewAttached()){
                getView().showMessageTips("请输入正确手机号");
            }
            return;
        }
        if(!phone.startsWith("1")){
            if(isViewAttached()){
                getView().showMessageTips("请输入正确手机号");
            }
            return;
        }
        if(isViewAttached()){
            getView().showLoading("获取中...");
        }
        if(isViewAttached()){
            getView().showLoading();
        }
        // Set before the request so a new countdown starts from 60 even if stopTimer halted an
        // earlier one midway.
        countTime=60;
        findPasswordModel.sendCode(phone,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if(isViewAttached()){
                    getView().showMessageTips("验证码发送成功");
                    getView().hideLoading();
                    getView().verCodeGetSuccess();
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Each tick pushes countTime to the view, then checks for zero and
                            // decrements. With the 100 ms delay and 1000 ms period the view sees
                            // 60, 59, down to 0 over about a minute, and the tick that shows 0
                            // cancels the timer. If the view has detached, the tick cancels the
                            // timer instead of updating the view.
                            if(isViewAttached()){
                                getView().setCountDownAndEnableGet(countTime);
                            }else{
                                timerTask.cancel();
                                timer.cancel();
                                countTime=60;
                            }
                            if(countTime==0){
                                timerTask.cancel();
                                timer.cancel();
                                countTime=60;
                            }
                            countTime--;
                        }
                    };
                    // The first tick runs after 100 ms, then one every 1000 ms, on the Timer's own
                    // background thread.
                    timer.schedule(timerTask,100,1000);
                    getView().hideLoading();
                }
            }
            @Override
            public void onComplete() {

            }
            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().showMessageTips(error);
                    getView().hideLoading();
                    getView().verCodeGetFail();
                }
            }
            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().showMessageTips(error);
                    getView().hideLoading();
                    getView().verCodeGetFail();
                }
            }
        });
    }

    /**
     * Cancels the countdown without resetting countTime; the next sendCode sets it to 60 again
     * before starting over.
     */
    public void stopTimer(){
        if(null!=timer&&null!=timerTask){
            timer.cancel();
            timerTask.cancel();
        }
    }

}
