package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;

import pub.devrel.easypermissions.d;

/**
 * 描述：Mvp基类  获取权限处理
 */

public class MvpBasePresenter extends BaseContextPresenter<BaseView> {
    //获取摄像机权限
    String[] CameraPermission=new String[]{"android.permission.CAMERA"};
    //获取麦克风权限
    String[] AudioPermission=new String[]{"android.permission.RECORD_AUDIO"};

    public MvpBasePresenter() {

    }

    /**
     * 描述：获取相机权限
     */
    public void checkCameraPermission(){
        if(d.a(getContext(),CameraPermission)){
            if(isViewAttached()){
                getView().permissionGetSuccess(CameraPermission[0]);
            }
        }else{
            af.e("权限没有授予");
            d.a((MvpBaseFragmentActivity)getContext(), "本次将会申请相机权限", 10004, CameraPermission);
        }
    }

    /**
     * 描述：获取麦克风权限
     */
    public void checkAudioPermission(){
        if(d.a(getContext(),AudioPermission)){
            if(isViewAttached()){
                getView().permissionGetSuccess(AudioPermission[0]);
            }
        }else{
            af.e("权限没有授予");
            d.a((MvpBaseFragmentActivity)getContext(), "本次将会申请麦克风权限", 10005, AudioPermission);
        }
    }

}
