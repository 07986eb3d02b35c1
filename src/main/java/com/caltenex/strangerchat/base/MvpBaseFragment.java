/*
 * Abstract fragment base that implements BaseView by forwarding most UI feedback to its host
 * activity. onCreateView hands view building to the subclass through initAllMembersView and
 * returns whatever mRootView holds afterwards. Loading, data, tip and share-dialog calls pass
 * through only when the fragment is attached and the host is an MvpBaseFragmentActivity. When
 * detached, they are logged with the fragment's class name and dropped. Ringtone and vibration go
 * straight to MessageRingToneUtils.
 */
package com.caltenex.strangerchat.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenex.strangerchat.utils.MessageRingToneUtils;

/**
 * @描述 BaseFragment
 */
public abstract class MvpBaseFragment extends Fragment  implements BaseView {

    protected Context mContext;
    /**
     * Returned as the fragment's view, so subclasses must assign it inside initAllMembersView; if
     * left unset, onCreateView returns null and the fragment shows no UI.
     */
    protected View mRootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are not used here, so the subclass inflates its own layout
        // and stores the result in mRootView.
        initAllMembersView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void showLoading() {
        // A detached fragment has no activity, so the call is logged and skipped instead of
        // failing on a null host.
        if (checkActivityAttached()) {
            // If the host is any other activity type, the call does nothing and logs nothing.
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showLoading();
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showLoading(String tip) {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showLoading(tip);
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void hideLoading() {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).hideLoading();
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showData(String data) {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showData(data);
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showMessageTips(String message) {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showMessageTips(message);
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showErrorTips(String message) {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showErrorTips(message);
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showShareDialog() {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showShareDialog();
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void hideShareDialog() {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).hideShareDialog();
            }
        } else {
            com.blankj.utilcode.util.af.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void playRingTone() {
        // Logs before playing so a trace shows which base class triggered the ringtone.
        com.blankj.utilcode.util.af.e("执行播放铃声：BaseFragment");
        MessageRingToneUtils.playRingTone();
    }

    @Override
    public void playVibration(Activity activity) {
        // The activity argument is ignored and the current host is passed instead, so after
        // detaching this passes null.
        MessageRingToneUtils.playVibration(getActivity());
    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void permissionGetFail(String permissions) {

    }

    @Override
    public void permissionGetSuccess(String permissions) {

    }

    /**
     * Same check as checkActivityAttached; getActivity() is non-null only while the fragment is
     * attached.
     */
    protected boolean isAttachedContext() {
        return getActivity() != null;
    }

    public boolean checkActivityAttached() {
        return getActivity() != null;
    }

    /**
     * Layout id for subclasses; nothing in this class reads it.
     */
    public abstract int getContentViewId();

    /**
     * Called from onCreateView on each view creation; it must build the view and set mRootView
     * before returning.
     */
    public abstract void initAllMembersView(Bundle savedInstanceState);
}
