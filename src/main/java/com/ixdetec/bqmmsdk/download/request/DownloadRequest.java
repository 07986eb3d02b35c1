package com.ixdetec.bqmmsdk.download.request;

import android.os.Handler;

import com.ixdetec.baseframe.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One file download: fetches the url into the target dir under the file name (a file already
 * there is kept), runs the steps in order, then sends 8 to the handler, or 9 when the download or
 * a step failed.
 */
public class DownloadRequest implements Runnable {

    private final Handler handler;
    private final String url;
    private final File targetDir;
    private final String filename;
    private List<Runnable> steps = new ArrayList<Runnable>();

    public DownloadRequest(Handler handler, String url, File targetDir, String filename) {
        this.handler = handler;
        this.url = url;
        this.targetDir = targetDir;
        this.filename = filename;
    }

    public void setSteps(List<Runnable> steps) {
        this.steps = steps;
    }

    @Override
    public void run() {
        boolean done;
        try {
            download();
            for (Runnable step : steps) {
                step.run();
            }
            done = true;
        } catch (Exception e) {
            Logger.log("download of " + url + " failed: " + e);
            done = false;
        }
        handler.sendEmptyMessage(done ? 8 : 9);
    }

    private void download() throws Exception {
        File target = new File(targetDir, filename);
        if (target.exists() && target.length() > 0) {
            return;
        }
        if (url == null || url.length() == 0) {
            throw new IllegalArgumentException("no url");
        }
        fetch(url, target);
    }

    /**
     * Fetches the url into the file, through a ".part" file beside it so an interrupted download
     * leaves no partial file under the name.
     */
    public static void fetch(String url, File target) throws Exception {
        File dir = target.getParentFile();
        dir.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("status " + connection.getResponseCode());
            }
            File part = new File(dir, target.getName() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(target)) {
                throw new IllegalStateException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }
}
