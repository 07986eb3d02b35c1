/*
 * A screen that Back cannot close, showing the reward coins, version name and preview images of a
 * pending update, and driving download and install of the package. The update data is read once in
 * onCreate from the shared RuntimeVariableUtils instance. A tap on the button, limited to one per
 * second, reaches go(). When no downloaded path exists yet, go() checks the Android 8.0+
 * install-apps permission and starts the download. Otherwise it passes currentApkPath to c.a. The
 * download callbacks store the path and relabel the button. Returning from the permission settings
 * screen with code 10007 starts the download.
 */
package com.caltenex.strangerchat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.UpdateTipsPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.DownLoadListener;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.DownLoadUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UpdatePhotoDecoration;

/**
 * Description：强制更新界面
 */

public class ForceUpdateActivity extends MvpBaseFragmentActivity {
    /**
     * -1 means no tap has been accepted yet, so the first tap skips the one-second check.
     */
    Long lastClickTime = -1L;
    PackageManager packageManager;
    /**
     * Stays empty until a download succeeds; go() treats null or empty as "download first" and any
     * other value as "file ready".
     */
    private String currentApkPath = "";
    UpdateEntity updateEntity;
    @BindView(a = R.id.update_coins)
    TextView update_coins;
    @BindView(a = R.id.update_version)
    TextView update_version;
    @BindView(a = R.id.preview_container)
    RecyclerView preview_container;
    @BindView(a = R.id.now_download)
    TextView now_download;
    LinearLayoutManager linearLayoutManager;
    UpdateTipsPhotoAdapter updateTipsPhotoAdapter;
    UpdatePhotoDecoration updatePhotoDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_force_update);
        ButterKnife.a(this);
        setSwipeBackEnable(false);
        // When this is null no view is filled and go() does nothing, so the button has no effect.
        updateEntity = RuntimeVariableUtils.getInstace().updateEntity;
        if (updateEntity != null) {
            // For example, an icon value of 50 gives the text "更新送50金币".
            update_coins.setText("更新送" + updateEntity.getIcon() + "金币");
            update_version.setText(updateEntity.getVersionname());

            linearLayoutManager = new LinearLayoutManager(this);
            // 设置布局管理器
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // 设置Decoration

            updatePhotoDecoration = new UpdatePhotoDecoration(DensityUtil.dip2px(16));
            preview_container.setLayoutManager(linearLayoutManager);
            preview_container.addItemDecoration(updatePhotoDecoration);
            // The adapter is set only when there is an image list; otherwise the preview row stays
            // empty.
            if (updateEntity.getImgList() != null) {
                updateTipsPhotoAdapter = new UpdateTipsPhotoAdapter(this, updateEntity.getImgList());
                preview_container.setAdapter(updateTipsPhotoAdapter);
            }
        }

    }

    @OnClick(a = R.id.now_download)
    public void OnClick(View view) {
        if (view.getId() == R.id.now_download) {
            // A later tap goes ahead only when checkTimeSeconds reports at least 1. The time is
            // stored only for accepted taps, so rejected taps do not extend the wait.
            if (lastClickTime > 0) {
                if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                    af.e("当前点击时间超过一秒了");
                    // 记住本次点击时间，
                    lastClickTime = System.currentTimeMillis();
                    go();
                } else {
                    af.e("当前点击时间没超过一秒");
                }
            } else {
                // 记住本次点击时间
                lastClickTime = System.currentTimeMillis();
                go();
            }
        }
    }

    private void go() {
        if (updateEntity != null) {
            // A non-empty path means a download already finished, so this branch skips downloading
            // and goes straight to the file.
            if (currentApkPath != null && !currentApkPath.equals("")) {
                // On API 26 and above, the file is handed on only when canRequestPackageInstalls
                // is true. Otherwise the settings screen opens and the result comes back through
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    packageManager = getPackageManager();
                    // 判断是否有8.0版本安装权限
                    if (packageManager.canRequestPackageInstalls()) {
                        c.a(currentApkPath);
                    } else {
                        MyToast.showShortMsg("当前应用没有安装应用权限，需要授予权限之后才可以升级APP");
                        startInstallPermissionSettingActivity(this);
                    }
                } else {
                    // < 8.0
                    c.a(currentApkPath);
                }
            } else {
                checkPermission();
            }
        }
    }

    /**
     * Decides whether the download may start now or must wait for the install-apps switch to be
     * granted.
     */
    private void checkPermission() {
        af.e("回调成功------------------------------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上需要允许安装应用的权限
            if (getPackageManager().canRequestPackageInstalls()) {
                startDownload();
            } else {
                // The dialog's callback only opens the settings screen; the download then waits
                // for onActivityResult with code 10007.
                DialogUtils.getInstance().showNoticeDialog(ForceUpdateActivity.this, "申请安装权限", "需要打开允许安装应用的开关，APP才能升级成功", new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String data) {
                        startInstallPermissionSettingActivity(ForceUpdateActivity.this);
                    }
                });
            }
        } else {
            startDownload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10007 must match the request code used in startInstallPermissionSettingActivity, or the
        // result is ignored.
        if (requestCode == 10007) {
            if (resultCode == this.RESULT_OK) {
                af.e("得到了安装权限---------------------------");
                MyToast.showShortMsg("权限授予成功，已开始下载升级包");
                startDownload();
            } else {
                showMessageTips("您未打开安装APP的开光，无法进行升级，为了您的更好体验，请一定要打开此开关");
                af.e("拒绝了安装权限---------------------------");
            }
        }
    }

    public void startDownload() {
        // The button is disabled while a download runs, so repeated taps cannot start a second
        // download. Both success and failure enable it again.
        if (DownLoadUtils.getInstance().checkNetwork()) {
            MyToast.showShortMsg("正在下载");
            now_download.setEnabled(false);

            DownLoadUtils.getInstance().downloadApkFile(updateEntity.getLoadurl(), new DownLoadListener() {
                @Override
                public void progress(String data) {
                    // The progress string gets a percent sign, so "42" is shown as "42%".
                    now_download.setText(data + "%");
                }

                @Override
                public void downloadSuccess(String data) {
                    currentApkPath = data;
                    now_download.setEnabled(true);
                    // If the path comes back null or empty, the label returns to "升级" and the next
                    // tap downloads again.
                    if (currentApkPath != null && !currentApkPath.equals("")) {
                        now_download.setText("安装");
                    } else {
                        now_download.setText("升级");
                    }
                }

                @Override
                public void downloadFail() {
                    now_download.setEnabled(true);
                    MyToast.showShortMsg("安装包下载失败");
                }
            });
        } else {
            // There is no network, so the button is enabled again and no download is started.
            now_download.setEnabled(true);
            MyToast.showShortMsg("当前网络环境较差，请稍候再试");
        }
    }

    @RequiresApi(api = 26)
    private void startInstallPermissionSettingActivity(Context context) {
        // A null context returns without opening settings, and no result will come back.
        if (context == null) {
            return;
        }
        // The "package:" URI points the unknown-sources setting at this app's own entry.
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivityForResult(intent, 10007);
    }

    /**
     * Back presses are swallowed, so the user cannot leave the update screen this way.
     */
    @Override
    public void onBackPressed() {
        // 覆写，什么都不执行，屏蔽返回键
    }
}
