// Stand-in for PictureSelector 2.x's PictureSelectionModel: the builder records every option in the
// picker's intent; forResult starts PictureSelectorActivity, which answers with the picked LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {
    private final Activity activity;
    final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class).putExtra("mimeType", mimeType).putExtra("camera", camera);
    }

    private PictureSelectionModel put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    private PictureSelectionModel put(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }
    public PictureSelectionModel maxSelectNum(int v) { return put("maxSelectNum", v); }
    public PictureSelectionModel minSelectNum(int v) { return put("minSelectNum", v); }
    public PictureSelectionModel imageSpanCount(int v) { return put("imageSpanCount", v); }
    public PictureSelectionModel selectionMode(int v) { return put("selectionMode", v); }
    public PictureSelectionModel cropCompressQuality(int v) { return put("cropCompressQuality", v); }
    public PictureSelectionModel minimumCompressSize(int v) { return put("minimumCompressSize", v); }
    public PictureSelectionModel previewImage(boolean v) { return put("previewImage", v); }
    public PictureSelectionModel previewVideo(boolean v) { return put("previewVideo", v); }
    public PictureSelectionModel enablePreviewAudio(boolean v) { return put("enablePreviewAudio", v); }
    public PictureSelectionModel isCamera(boolean v) { return put("isCamera", v); }
    public PictureSelectionModel isZoomAnim(boolean v) { return put("isZoomAnim", v); }
    public PictureSelectionModel enableCrop(boolean v) { return put("enableCrop", v); }
    public PictureSelectionModel compress(boolean v) { return put("compress", v); }
    public PictureSelectionModel hideBottomControls(boolean v) { return put("hideBottomControls", v); }
    public PictureSelectionModel isGif(boolean v) { return put("isGif", v); }
    public PictureSelectionModel freeStyleCropEnabled(boolean v) { return put("freeStyleCropEnabled", v); }
    public PictureSelectionModel circleDimmedLayer(boolean v) { return put("circleDimmedLayer", v); }
    public PictureSelectionModel showCropFrame(boolean v) { return put("showCropFrame", v); }
    public PictureSelectionModel showCropGrid(boolean v) { return put("showCropGrid", v); }
    public PictureSelectionModel openClickSound(boolean v) { return put("openClickSound", v); }
    public PictureSelectionModel previewEggs(boolean v) { return put("previewEggs", v); }
    public PictureSelectionModel synOrAsy(boolean v) { return put("synOrAsy", v); }
    public PictureSelectionModel rotateEnabled(boolean v) { return put("rotateEnabled", v); }
    public PictureSelectionModel scaleEnabled(boolean v) { return put("scaleEnabled", v); }

    public PictureSelectionModel imageFormat(String suffix) {
        intent.putExtra("imageFormat", suffix);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return put("aspectX", x).put("aspectY", y);
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return put("cropW", width).put("cropH", height);
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
