// Stand-in for FileDownloader's BaseDownloadTask under its obfuscated name: hands each call on to the
// real task it wraps.
package com.liulishuo.filedownloader;

public class a_2 {
    final BaseDownloadTask t;

    a_2(BaseDownloadTask t) {
        this.t = t;
    }

    /** setPath */
    public a_2 a(String path) {
        t.setPath(path);
        return this;
    }

    /** setListener */
    public a_2 a(l listener) {
        t.setListener(listener);
        return this;
    }

    /** setTag */
    public a_2 a(Object tag) {
        t.setTag(tag);
        return this;
    }

    /** start */
    public int h() {
        return t.start();
    }

    /** getUrl */
    public String m() {
        return t.getUrl();
    }
}
