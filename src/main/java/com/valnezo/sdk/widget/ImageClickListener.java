/*
 * Click handling for DTImageView, chosen by its load state. When READY, an ad detail of type 1
 * with an action follows that action through LinkHandler; any other detail opens the ImageDetail
 * activity with the view's session id, gif id, URL and intrinsic size as extras. When FAILED, the
 * image drawable is rebuilt and the badge image reapplied. When LOADING, a click does nothing.
 */
package com.valnezo.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valnezo.sdk.activity.ImageDetail;
import com.valnezo.sdk.cache.DrawableUtils;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.ui.ImageDrawable;
import com.valnezo.sdk.visible.state.LoadStateOwner.LoadState;

class ImageClickListener implements View.OnClickListener {
    final DTImageView imageView;

    final Context context;

    ImageClickListener(DTImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LoadState state = imageView.getState();
        if (state == LoadState.READY) {
            if (imageView.gifInfo != null && imageView.gifInfo.type == 1 && imageView.gifInfo.ad != null && imageView.gifInfo.ad.action != null) {
                // The view's context must be an Activity, because it is cast here. The trackingUrl
                // set by bindInfo() is passed along with the ad's trackInfo.
                LinkHandler.handleAction((Activity) imageView.getContext(), imageView.gifInfo.ad.action, imageView.gifInfo.ad.trackInfo, "imagetail_adclick", null, imageView.trackingUrl);
            } else {
                Intent intent = new Intent(context, ImageDetail.class);
                intent.putExtra("session_id", imageView.sessionId);
                intent.putExtra("gif_id", imageView.gifId);
                intent.putExtra("gif_url", imageView.gifUrl);
                // The width and height extras are 0 when there is no drawable.
                intent.putExtra("gif_width", imageView.gifDrawable == null ? 0 : imageView.gifDrawable.getIntrinsicWidth());
                intent.putExtra("gif_height", imageView.gifDrawable == null ? 0 : imageView.gifDrawable.getIntrinsicHeight());
                context.startActivity(intent);
            }
        } else if (state == LoadState.FAILED) {
            // The retry passes a null listener, so the listener given to the original load() is
            // not called again. The drawable is not started here; it only runs once
            // onAttachedToWindow calls setRunning(true).
            imageView.gifDrawable = ImageDrawable.create(imageView.gifUrl, imageView.getResources(), imageView.cacheEnabled, imageView.placeholderDrawable, imageView.roundedEnabled, imageView.failedDrawable, null);
            imageView.imageView.setBackgroundDrawable(imageView.gifDrawable);
            // The badge image is rebuilt only for a type 1 ad detail with a badge image; in every
            // other case the badge background is cleared.
            if (imageView.gifInfo != null && imageView.gifInfo.type == 1 && imageView.gifInfo.ad != null && imageView.gifInfo.ad.badgeImage != null) {
                imageView.adDrawable = new ImageDrawable(imageView.gifInfo.ad.badgeImage, null, imageView.getResources(), false, null);
                DrawableUtils.setBackground(imageView.adImageView, imageView.adDrawable);
            } else {
                DrawableUtils.setBackground(imageView.adImageView, null);
            }

            imageView.invalidate();
        }

    }
}
