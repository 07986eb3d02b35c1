package com.ixdetec.bqmmsdk.download.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.download.GifData;
import com.ixdetec.bqmmsdk.manager.EmojiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * After an emoji's animated image is downloaded: splits it into png frames, 100 ms apart, under
 * bqmm_gif/&lt;package&gt;/&lt;guid&gt;&lt;n&gt;.png and records them as the emoji's GifData. An image that
 * cannot be split is recorded as its single frame.
 */
public class AnimatedImageStep implements Runnable {

    private static final int FRAME_MS = 100;

    private final String emojiId;
    private final String packageId;

    public AnimatedImageStep(String emojiId, String packageId) {
        this.emojiId = emojiId;
        this.packageId = packageId;
    }

    /**
     * Web stickers are split the same way; the flag only marks where the step comes from.
     */
    public AnimatedImageStep(String emojiId, String packageId, boolean web) {
        this(emojiId, packageId);
    }

    @Override
    public void run() {
        Context context = EmojiManager.getInstance().getContext();
        String image = FileUtil.getEmojiPath(context, packageId, emojiId, 2);
        List<String> frames = new ArrayList<String>();
        try {
            Movie movie = Movie.decodeFile(image);
            if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
                File dir = new File(context.getFilesDir(), "bqmm_gif" + File.separator + packageId);
                dir.mkdirs();
                // One bitmap serves every frame; it is cleared before each is drawn.
                Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frame);
                for (int time = 0, n = 0; time < movie.duration(); time += FRAME_MS, n++) {
                    frame.eraseColor(Color.TRANSPARENT);
                    movie.setTime(time);
                    movie.draw(canvas, 0, 0);
                    File file = new File(dir, emojiId + n + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    frames.add(file.getPath());
                }
                frame.recycle();
            }
        } catch (Throwable e) {
            frames.clear();
        }
        if (frames.isEmpty()) {
            frames.add(image);
        }
        DownloadLogger.getInstance().saveGifValue(packageId, emojiId, new GifData(frames));
    }
}
