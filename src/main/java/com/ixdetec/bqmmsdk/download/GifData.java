package com.ixdetec.bqmmsdk.download;

import java.io.Serializable;
import java.util.List;

/**
 * The frames of a downloaded animated image, as png file paths in playing order.
 */
public class GifData implements Serializable {

    private final List<String> frames;

    public GifData(List<String> frames) {
        this.frames = frames;
    }

    public List<String> getFrames() {
        return frames;
    }

    public int getFrameCount() {
        return frames.size();
    }
}
