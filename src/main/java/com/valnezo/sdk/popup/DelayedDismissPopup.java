/*
 * Opens the deep link as soon as it is constructed. It then posts a DismissTask that closes this
 * layer through Analytics.closeLayer 1500 ms later. resume, pause and destroy do nothing.
 */
package com.valnezo.sdk.popup;

import android.app.Activity;

import com.valnezo.core.api.model.entity.DeepLinkInfo;
import com.valnezo.async.Handlers;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.open.DeepLinkOpener;

/**
 * 延迟关闭的panel.
 */
public class DelayedDismissPopup extends BasePopup {
    public DelayedDismissPopup(Activity activity, String promotionGuid, String promotionRootId, DeepLinkInfo deepLinkObject) {
        super(activity);
        // deepLinkObject is dereferenced before anything is posted, so it must be non-null.
        DeepLinkOpener.openDeepLink(activity, deepLinkObject.link, promotionGuid, promotionRootId);
        Handlers.mainHandler.postDelayed(new DismissTask(this), 1500);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
