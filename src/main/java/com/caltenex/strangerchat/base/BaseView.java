/*
 * Declares the callbacks a screen implements so calling code can report network errors, show tips
 * and loading states, deliver permission results, toggle share dialogs, and trigger vibration or a
 * ring tone.
 */
package com.caltenex.strangerchat.base;

import android.app.Activity;

public interface BaseView {

    public void netWorkError();

    public void showErrorTips(String msg);

    public void showMessageTips(String msg);

    public void showLoading();

    public void showLoading(String title);

    public void hideLoading();

    public void showRequestPermissionDialog();

    public void audioPermissionSuccess();

    public void showData(String editString);

    public void permissionGetSuccess(String permission);

    public void permissionGetFail(String permission);

    public void showShareDialog();

    public void hideShareDialog();

    public void playVibration(Activity activity);

    public void playRingTone();


}
