// Stand-in for SVGAPlayer's SVGACallback (obfuscated b_2).
package com.opensource.svgaplayer;

public interface b_2 {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
