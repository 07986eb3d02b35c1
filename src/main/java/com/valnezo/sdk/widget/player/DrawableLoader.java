/*
 * Wraps a bitmap decoded from a file in the app's assets as a drawable. The static load helper
 * prints the stack trace and returns null when the asset cannot be opened.
 */
package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class DrawableLoader extends BitmapDrawable {
    public DrawableLoader(Resources res, String path) throws IOException {
        super(res, res.getAssets().open((path)));
    }

    /**
     * Callers must handle a null result, which means the asset could not be opened.
     */
    public static DrawableLoader load(Context context, String path) {
        try {
            DrawableLoader d = new DrawableLoader(context.getResources(), path);
            return d;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
