/*
 * Holds a view and a Context between attachView and detachView, and offers camera and microphone
 * permission checks, requests and result callbacks that report back through the view. The
 * permission type is chosen by the exact strings "CAMERA" and "AUDIO".
 */
package com.caltenex.strangerchat.base;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import pub.devrel.easypermissions.d;

public class BaseContextPresenter<V extends BaseView> {

    private V baseView;
    private Context context;
    public String[] permsCamera = {Manifest.permission.CAMERA};
    public String[] permsAudio = {Manifest.permission.RECORD_AUDIO};

    /**
     * Both the view and the Context must be attached before the permission methods run, because
     * they read them without a null check; detachView clears both.
     */
    public void attachView(Context context,V view){
        this.baseView = view;
        this.context = context;

    }

    public void detachView() {
        this.baseView = null;
        this.context = null;
    }

    public boolean isViewAttached() {
        return baseView != null;
    }

    public V getView() {
        return baseView;
    }

    public Context getContext(){
        return context;
    }


    /**
     * 检查对应权限接口
     */
    public boolean havePermission(String type){
        // type must be non-null because equals is called on it; any string other than "CAMERA" or
        // "AUDIO" gives false.
        if (type.equals("CAMERA")) {
            if (d.a(getContext(), permsCamera)) {
                return true;
            }else {
                return false;
            }
        }else if (type.equals("AUDIO")){
            if (d.a(getContext(), permsAudio)) {
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    //权限请求成功回调
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // If perms holds both permissions, only the camera branch runs.
        if (perms.contains(Manifest.permission.CAMERA)) {
            getView().showRequestPermissionDialog();
        }else if (perms.contains(Manifest.permission.RECORD_AUDIO)){
            getView().audioPermissionSuccess();
        }else {
            getView().showMessageTips("授予权限才能使用");
        }
    }

    //权限请求失败回调
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Both result callbacks call getView() directly, so they must arrive while a view is
        // attached.
        getView().showMessageTips("授予权限才能使用");
        com.blankj.utilcode.util.af.e(new Object[]{"\u6743\u9650\u88ab\u62d2\u7edd\u4e86-----------------------------"});
    }

    public void requestPermission(String type){
        if (type.equals("CAMERA")) {
            // The Context must be an MvpBaseFragmentActivity or the cast throws
            // ClassCastException; a type other than the two handled requests nothing.
            d.a(((MvpBaseFragmentActivity)getContext()),"发送图片需要相机权限，用于你拍摄图片发送",10004, permsCamera);
        }else if (type.equals("AUDIO")){
            d.a(((MvpBaseFragmentActivity)getContext()),"语音通话需要麦克风权限",10005, permsAudio);
        }
    }

}
