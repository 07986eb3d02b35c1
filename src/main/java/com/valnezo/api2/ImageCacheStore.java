package com.valnezo.api2;

import android.content.Context;
import android.util.Base64;

import com.valnezo.api.storage.DirectoryUtils;
import com.valnezo.util.Holder;

import java.io.File;

public class ImageCacheStore extends Holder<AccountClient> {

    private static String imageInfoPath;

    private String encodedKey;

    public ImageCacheStore(AccountClient client, String key) {
        super(client);
        encodedKey = Base64.encodeToString(key.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static void init(Context ctx) {
        File imageInfoDir = DirectoryUtils.getDirectory(ctx, "image_info");
        imageInfoDir.mkdirs();
        ImageCacheStore.imageInfoPath = imageInfoDir.getAbsolutePath();
    }
}
