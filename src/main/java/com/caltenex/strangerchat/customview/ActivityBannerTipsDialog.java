/*
 * Shows a queue of promotional banners one at a time in a full-window dialog. onCreate loads the
 * image of the list's first entry. Each click on the image or the close button removes that head
 * entry, then either loads the next image or asks DialogUtils to hide the dialog. A click on the
 * image also records an event and opens a screen chosen by the entry's action before moving on.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import java.util.List;

/**
 * 登录后的活动插屏弹框
 */

public class ActivityBannerTipsDialog extends Dialog {

    @BindView(a = R.id.image_view)
    SelfAdaptionImageView image_view;
    @BindView(a = R.id.close_dialog)
    ImageView close_dialog;

    /**
     * The banner on screen is the head of this list. Entries are removed from the front as the
     * user clicks, so the list passed to the constructor is shrunk in place.
     */
    private List<OperationalLocationEntity> operationalLocationEntities;

    public ActivityBannerTipsDialog(Context context, List<OperationalLocationEntity> operationalLocationEntities) {
        super(context, R.style.MyDialog);
        this.operationalLocationEntities = operationalLocationEntities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_banner_tips_layout);
        ButterKnife.a(this);
        // A null or empty list leaves nothing to show, so the hide request is made at once instead
        // of loading an image.
        if (operationalLocationEntities != null && operationalLocationEntities.size() > 0) {
            ImageLoadUtils.loadNormalPhoto(getContext(), operationalLocationEntities.get(0).getImg(), image_view);
        } else {
            DialogUtils.getInstance().hideActivityBannerTipsDialog();
        }
    }

    @OnClick(a = {R.id.image_view, R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_view:
                try {
                    PublicFunction.getIstance().eventAdd("登录后插屏位点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    if (operationalLocationEntities.size() > 0) {
                        OperationalLocationEntity operationalLocationEntity = operationalLocationEntities.get(0);
                        // The three action checks are separate ifs. An action matching none of
                        // "H5", "buyIcon" or "vipPage" opens nothing, but the entry is still
                        // removed below.
                        if (operationalLocationEntity.getAction().equals("H5")) {
                            MyActivityUtils.startActivity(getContext(), WebViewActivity.class, operationalLocationEntity.getUrl());
                        }
                        if (operationalLocationEntity.getAction().equals("buyIcon")) {
                            MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                        }
                        if (operationalLocationEntity.getAction().equals("vipPage")) {
                            MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                        }
                        // With two entries, removal leaves one, whose image replaces the current
                        // one. With one entry, the list becomes empty and the dialog is hidden.
                        operationalLocationEntities.remove(0);
                        if (operationalLocationEntities.size() > 0) {
                            ImageLoadUtils.loadNormalPhoto(getContext(), operationalLocationEntities.get(0).getImg(), image_view);
                        } else {
                            DialogUtils.getInstance().hideActivityBannerTipsDialog();
                        }
                    } else {
                        DialogUtils.getInstance().hideActivityBannerTipsDialog();
                    }
                } catch (Exception e) {
                    // Any exception from the event call, the action checks or the list update ends
                    // in the hide request instead of propagating.
                    DialogUtils.getInstance().hideActivityBannerTipsDialog();
                }
                break;
            case R.id.close_dialog:
                try {
                    // Closing skips only the current banner. The next entry, if any, shows in the
                    // same dialog, so each remaining banner must be dismissed in turn.
                    if (operationalLocationEntities.size() > 0) {
                        operationalLocationEntities.remove(0);
                        if (operationalLocationEntities.size() > 0) {
                            ImageLoadUtils.loadNormalPhoto(getContext(), operationalLocationEntities.get(0).getImg(), image_view);
                        } else {
                            DialogUtils.getInstance().hideActivityBannerTipsDialog();
                        }
                    } else {
                        DialogUtils.getInstance().hideActivityBannerTipsDialog();
                    }
                } catch (Exception e) {
                    DialogUtils.getInstance().hideActivityBannerTipsDialog();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        try{
            // Runs after super.show(). It sets bottom gravity and MATCH_PARENT width and height,
            // and clears the decor view's padding, so the layout fills the window. An exception
            // here is passed to af.e and the dialog stays shown.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(layoutParams);
        }catch (Exception e){
            af.e(e.toString());
        }
    }
}
