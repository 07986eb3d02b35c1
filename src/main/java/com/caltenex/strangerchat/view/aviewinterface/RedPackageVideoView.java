package com.caltenex.strangerchat.view.aviewinterface;

import android.graphics.Bitmap;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds members to BaseView for a video check, for Bitmap frame success or failure, for an upload
 * key, and for three payment and order outcomes.
 */
public interface RedPackageVideoView extends BaseView {
    /**
     * The flag is a boxed Boolean, so null is possible, and unboxing it without a check throws
     * NullPointerException.
     */
    void videoCheckData(Boolean used);

    /**
     * This receives an android.graphics.Bitmap, and bitMapFailed is the separate path when there
     * is none.
     */
    void bitmapSuccess(Bitmap lastFrameAsBitmap);

    void bitMapFailed();

    void photoUploadSuccess(String key);

    void zfbPayFail();

    void orderError();

    void zfbPaySuccess();
}
