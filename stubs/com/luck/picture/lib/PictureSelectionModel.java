// Stand-in for PictureSelector 2.x's PictureSelectionModel: the builder records in the picker's intent the
// options that take effect (selection counts and mode, span count, camera, gif, image format, crop with its
// ratio and size, compression with its quality and threshold); the others (preview, zoom animation, click
// sound, crop look and gestures, sync/async compression) are only accepted. forResult starts
// PictureSelectorActivity, which answers with the picked LocalMedia.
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
    public PictureSelectionModel previewImage(boolean v) { return this; }
    public PictureSelectionModel previewVideo(boolean v) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean v) { return this; }
    public PictureSelectionModel isCamera(boolean v) { return put("isCamera", v); }
    public PictureSelectionModel isZoomAnim(boolean v) { return this; }
    public PictureSelectionModel enableCrop(boolean v) { return put("enableCrop", v); }
    public PictureSelectionModel compress(boolean v) { return put("compress", v); }
    public PictureSelectionModel hideBottomControls(boolean v) { return this; }
    public PictureSelectionModel isGif(boolean v) { return put("isGif", v); }
    public PictureSelectionModel freeStyleCropEnabled(boolean v) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean v) { return this; }
    public PictureSelectionModel showCropFrame(boolean v) { return this; }
    public PictureSelectionModel showCropGrid(boolean v) { return this; }
    public PictureSelectionModel openClickSound(boolean v) { return this; }
    public PictureSelectionModel previewEggs(boolean v) { return this; }
    public PictureSelectionModel synOrAsy(boolean v) { return this; }
    public PictureSelectionModel rotateEnabled(boolean v) { return this; }
    public PictureSelectionModel scaleEnabled(boolean v) { return this; }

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
