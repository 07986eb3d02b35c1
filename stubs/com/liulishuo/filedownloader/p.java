// Stand-in for FileDownloader's FileDownloadQueueSet under its obfuscated name: hands each call on to
// the real queue set, unwrapping the tasks.
package com.liulishuo.filedownloader;

import java.util.ArrayList;
import java.util.List;

public class p {
    private final FileDownloadQueueSet q;

    public p(l target) {
        q = new FileDownloadQueueSet(target);
    }

    /** disableCallbackProgressTimes */
    public p d() {
        q.disableCallbackProgressTimes();
        return this;
    }

    /** setAutoRetryTimes */
    public p a(int times) {
        q.setAutoRetryTimes(times);
        return this;
    }

    /** downloadTogether */
    public p a(List<a_2> tasks) {
        List<BaseDownloadTask> real = new ArrayList<>();
        for (a_2 task : tasks) {
            real.add(task.t);
        }
        q.downloadTogether(real);
        return this;
    }

    /** start */
    public void b() {
        q.start();
    }
}
