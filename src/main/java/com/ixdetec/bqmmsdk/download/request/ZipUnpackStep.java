package com.ixdetec.bqmmsdk.download.request;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * After a package archive (&lt;guid&gt;.zip in the target dir) is downloaded: unpacks it into the
 * target dir. A broken archive is reported to the handler as 15 with the archive file, so the
 * download can be retried.
 */
public class ZipUnpackStep implements Runnable {

    private final Handler handler;
    private final File targetDir;
    private final String packageId;

    public ZipUnpackStep(Handler handler, File targetDir, String packageId) {
        this.handler = handler;
        this.targetDir = targetDir;
        this.packageId = packageId;
    }

    @Override
    public void run() {
        File zip = new File(targetDir, packageId + ".zip");
        try {
            unpack(zip);
        } catch (IOException e) {
            Message msg = handler.obtainMessage(15, zip);
            handler.sendMessage(msg);
            throw new IllegalStateException("broken archive " + zip, e);
        }
    }

    private void unpack(File zip) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                String root = targetDir.getCanonicalPath();
                String dest = file.getCanonicalPath();
                if (!dest.equals(root) && !dest.startsWith(root + File.separator)) {
                    throw new IOException("entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
