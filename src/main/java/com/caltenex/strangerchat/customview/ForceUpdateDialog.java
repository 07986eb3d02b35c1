/*
 * Presents an update prompt with the new version name and tip text, and drives a two-stage update
 * button. Until a download has produced an APK path, pressing update hands the string 申请权限 to the
 * caller's callback. startDownload fetches the package, shows percentage progress on the button
 * and relabels it when done; after that, the same button passes the path to c.a. On API 26 and
 * later, if the app may not request installs, it first sends the user to the install-permission
 * settings instead. The close button dismisses only when the update is not compulsory, and show
 * stretches the window to fill the screen.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.DownLoadListener;
import com.caltenex.strangerchat.utils.DownLoadUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;

public class ForceUpdateDialog extends Dialog {
    @BindView(a = R.id.tv_tip_content)
    TextView tv_tip_content;
    @BindView(a = R.id.tv_update)
    TextView tv_update;
    @BindView(a = R.id.version_name)
    TextView version_name;
    UpdateEntity updateEntity;
    PackageManager packageManager;
    private int currentType = 0;
    /**
     * Stays empty until downloadSuccess stores a non-empty path; go uses it to choose between the
     * callback and the install step.
     */
    private String currentApkPath = "";
    /**
     * The value -1 marks that no click has been accepted yet. It is updated only when a click is
     * acted on, so ignored clicks do not extend the waiting period.
     */
    Long lastClickTime = -1L;
    BaseDialogCallBack<String> baseDialogCallBack;

    public ForceUpdateDialog(Context context, UpdateEntity updateEntity, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.updateEntity = updateEntity;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_dialog_layout);

        ButterKnife.a(this);
        version_name.setText(updateEntity.getVersionname());
        tv_tip_content.setText(updateEntity.getTip());
    }

    @OnClick(a = {R.id.tv_update, R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.close_dialog:
                // A compel value of 1 means this button never closes the dialog.
                if (updateEntity.getCompel().intValue() != 1) {
                    this.dismiss();
                }
                break;
            case R.id.tv_update:
                // 一秒内的重复点击不处理
                if (lastClickTime > 0) {
                    // For example, after an accepted click, a second press made while
                    // checkTimeSeconds still returns 0 is ignored; a press once it returns 1 or
                    // more runs go again.
                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                        af.e("当前点击时间超过一秒了");
                        lastClickTime = System.currentTimeMillis();
                        go();
                    } else {
                        af.e("当前点击时间没超过一秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    go();
                }

                break;
        }
    }

    private void go() {
        if (currentApkPath == null || currentApkPath.equals("")) {
            baseDialogCallBack.callBack("申请权限");
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                packageManager = getContext().getPackageManager();
                // On API 26 and later, installing needs the per-app unknown-sources grant; older
                // releases go straight to c.a.
                if (packageManager.canRequestPackageInstalls()) {
                    c.a(currentApkPath);
                } else {
                    MyToast.showShortMsg("当前应用没有安装应用权限，需要授予权限之后才可以升级APP");
                    startInstallPermissionSettingActivity(getContext());
                }
            } else {
                c.a(currentApkPath);
            }
        }
    }

    @RequiresApi(api = 26)
    private void startInstallPermissionSettingActivity(Context context) {

        if (context == null) {
            return;
        }
        // The package: URI opens the settings page for this app rather than the general list.
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        context.startActivity(intent);
    }

    public void startDownload() {
        if (DownLoadUtils.getInstance().checkNetwork()) {
            MyToast.showShortMsg("正在下载");
            // The button stays disabled until the download succeeds or fails, so it cannot be
            // pressed in between.
            tv_update.setEnabled(false);
            DownLoadUtils.getInstance().downloadApkFile(updateEntity.getLoadurl(), new DownLoadListener() {
                @Override
                public void progress(String progress) {
                    // A percent sign is appended to the progress string, so 42 shows as 42%.
                    tv_update.setText(progress + "%");
                }

                @Override
                public void downloadSuccess(String apkPath) {
                    currentApkPath = apkPath;
                    tv_update.setEnabled(true);
                    // An empty returned path leaves the button labelled 升级, and the next press
                    // goes back through the callback instead of installing.
                    if (currentApkPath == null || currentApkPath.equals("")) {
                        tv_update.setText("升级");
                    } else {
                        tv_update.setText("安装");
                    }
                }

                @Override
                public void downloadFail() {
                    // A failure leaves currentApkPath unchanged and leaves the last progress text
                    // on the button.
                    tv_update.setEnabled(true);
                    MyToast.showShortMsg("安装包下载失败");
                }
            });
        } else {
            tv_update.setEnabled(true);
            MyToast.showShortMsg("当前网络环境较差，请稍候再试");
        }
    }

    @Override
    public void show() {
        super.show();
        // Setting MATCH_PARENT on both axes and zero decor padding makes the dialog cover the
        // whole screen; any exception is passed to af.e.
        try {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.getWindow().setAttributes(params);
        } catch (Exception e) {
            af.e(new Object[]{e.toString()});
        }
    }


}
