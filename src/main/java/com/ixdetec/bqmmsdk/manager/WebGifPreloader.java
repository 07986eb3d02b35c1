/*
 * Runs on its own thread. It takes the web gif records from EmojiDatabase, tells PackageController
 * to drop them from the main and thumb web sticker packages, then deletes each gif's cached image
 * and per-frame PNG files. Any exception is caught and printed, so the thread simply ends.
 */
package com.ixdetec.bqmmsdk.manager;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.WebGifInfo;
import com.ixdetec.bqmmsdk.core.PackageController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Removes web gif records from the database (all of them, or only the oldest ones)
 * and deletes their cached image files.
 */
class WebGifPreloader implements Runnable {

    final EmojiManager manager;
    /**
     * true drains every record; false deletes only those beyond the newest 100.
     */
    final boolean useMain;

    WebGifPreloader(EmojiManager manager, boolean useMain) {
        this.manager = manager;
        this.useMain = useMain;
    }

    @Override
    public void run() {
        try {
            List<WebGifInfo> infos = useMain
                    ? EmojiDatabase.getInstance().drainWebGifs()
                    : EmojiDatabase.getInstance().trimOldWebGifs();
            // Guids are grouped by package so each package gets one removeEmojis call. Records
            // from any other package skip that call but still have their files deleted below.
            List<String> visibleIds = new ArrayList<String>();
            List<String> thumbIds = new ArrayList<String>();
            for (int i = 0; i < infos.size(); i++) {
                WebGifInfo info = infos.get(i);
                if (info.getPackageGuid().equals("websticker_main_package")) {
                    visibleIds.add(info.getGifGuid());
                } else if (info.getPackageGuid().equals("websticker_thumb_package")) {
                    thumbIds.add(info.getGifGuid());
                }
            }
            if (visibleIds != null && visibleIds.size() > 0) {
                PackageController.getInstance()
                        .removeEmojis("websticker_main_package",
                                visibleIds);
            }
            if (thumbIds != null && thumbIds.size() > 0) {
                PackageController.getInstance()
                        .removeEmojis("websticker_thumb_package",
                                thumbIds);
            }
            for (int i = 0; i < infos.size(); i++) {
                WebGifInfo info = infos.get(i);
                String pkg = info.getPackageGuid();
                // For gif guid g in package p, the deleted cache file is
                // mmemoji_cache/p/IMAGE_ggif.
                String pngName = "IMAGE_" + info.getGifGuid()
                        + "gif";
                FileUtil.deleteFile(manager.context,
                        "mmemoji_cache" + File.separator + pkg + File.separator
                                + pngName);
                // Frame files are named by guid plus frame index, so a 3-frame gif g in package p
                // removes bqmm_gif/p/g0.png, g1.png and g2.png.
                for (int j = 0; j < info.getGifFrameCount(); j++) {
                    FileUtil.deleteFile(manager.context,
                            "bqmm_gif" + File.separator + pkg
                                    + File.separator + info.getGifGuid() + j
                                    + ".png");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
