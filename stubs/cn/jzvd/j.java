// Stand-in for JiaoZiVideoPlayer's Jzvd (its static controls) under its obfuscated name: hands on to
// the real Jzvd.
package cn.jzvd;

public class j {
    /** releaseAllVideos */
    public static void a() {
        Jzvd.releaseAllVideos();
    }

    /** backPress */
    public static boolean b() {
        return Jzvd.backPress();
    }
}
