package com.caltenex.strangerchat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.ForceUpdateDialog;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.model.CertifyModel;
import com.caltenex.strangerchat.presenter.SetPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.SetView;

/**
 * 设置：检查更新、分享、邀请码、用户协议、官方微信、意见反馈、通知与隐私设置、退出登录
 */
public class SetActivity extends MvpBaseFragmentActivity implements SetView {
    private SetPresenter setPresenter;
    private ForceUpdateDialog forceUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        MyActivityUtils.topStackActivity = this;
        setPresenter = new SetPresenter();
        setPresenter.attachView(this, this);
        ((MenuItemLineButton) findViewById(R.id.set_check_update)).setMenuDescribe("v" + RuntimeVariableUtils.getInstace().currentVersion);
        int[] ids = {R.id.set_check_update, R.id.set_share, R.id.set_invite_code, R.id.set_agreement, R.id.set_official_wechat,
                R.id.set_feedback, R.id.set_notice, R.id.set_privacy, R.id.set_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this::simpleOnClick);
        }
        // Both are cached in RuntimeVariableUtils for the share and agreement rows.
        setPresenter.getSharedConfigInfo();
        setPresenter.getUserAgreement();
    }

    public void simpleOnClick(View view) {
        switch (view.getId()) {
            case R.id.set_check_update:
                setPresenter.getIsUpdateVersion();
                break;
            case R.id.set_share:
                if (RuntimeVariableUtils.getInstace().sharedEntity == null) {
                    showMessageTips("分享信息获取中，请稍候再试");
                    setPresenter.getSharedConfigInfo();
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, RuntimeVariableUtils.getInstace().sharedEntity.getSubheading());
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
                break;
            case R.id.set_invite_code:
                setPresenter.applyInvitationCode();
                break;
            case R.id.set_agreement:
                if (RuntimeVariableUtils.getInstace().userAgreementUrl.equals("")) {
                    showMessageTips("用户协议获取中，请稍候再试");
                    setPresenter.getUserAgreement();
                } else {
                    MyActivityUtils.startActivity(this, WebViewActivity.class, RuntimeVariableUtils.getInstace().userAgreementUrl);
                }
                break;
            case R.id.set_official_wechat:
                showLoading();
                new CertifyModel().getWeixin(new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String weixin) {
                        hideLoading();
                        DialogUtils.getInstance().showNoticeDialog(SetActivity.this, "官方微信", weixin + "\n点击确定复制微信号",
                                data -> copyText(weixin));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showMessageTips(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        showMessageTips(errorMsg);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
                break;
            case R.id.set_feedback:
                MyActivityUtils.startActivity(this, UserFeedBackActivity.class);
                break;
            case R.id.set_notice:
                MyActivityUtils.startActivity(this, FragmentContainerActivity.class, "NoticeSettingFragment");
                break;
            case R.id.set_privacy:
                MyActivityUtils.startActivity(this, FragmentContainerActivity.class, "NoticeSettingFragment2");
                break;
            case R.id.set_logout:
                setPresenter.loginOut();
                break;
            default:
                break;
        }
    }

    private void copyText(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        showMessageTips("已复制");
    }

    @Override
    public void showInvitationCodeDialog(String invitationCode) {
        DialogUtils.getInstance().showNoticeDialog(this, "我的邀请码", invitationCode + "\n点击确定复制邀请码",
                data -> copyText(invitationCode));
    }

    /**
     * The presenter passes on every reply of the version check; the dialog downloads the package
     * when its update button asks for it.
     */
    @Override
    public void showUpdateDialog(UpdateEntity updateEntity) {
        if (updateEntity == null) {
            showMessageTips("已是最新版本");
            return;
        }
        forceUpdateDialog = new ForceUpdateDialog(this, updateEntity, data -> forceUpdateDialog.startDownload());
        forceUpdateDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setPresenter.detachView();
    }
}
