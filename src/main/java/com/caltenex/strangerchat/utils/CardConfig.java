/*
 * Holds shared constants for swiping cards: direction codes and display defaults.
 */
package com.caltenex.strangerchat.utils;

public final class CardConfig {
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;

    public static final int SWIPING_NONE = 1;//默认
    public static final int SWIPING_LEFT = 4;//左滑
    /**
     * The SWIPING codes 1, 4 and 8 are distinct powers of two, and SWIPING_NONE has the same value
     * as SWIPED_LEFT.
     */
    public static final int SWIPING_RIGHT = 8;//右滑

    public static final int DEFAULT_SHOW_ITEM = 3;
    public static final float DEFAULT_SCALE = 0.1f;//定义的缩放比例
    public static final int DEFAULT_TRANSLATE_Y = 14;
    public static final float DEFAULT_ROTATE_DEGREE = 15.0f; //定义的旋转角度
}
