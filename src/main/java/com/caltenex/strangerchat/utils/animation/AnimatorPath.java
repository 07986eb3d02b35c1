package com.caltenex.strangerchat.utils.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画路径：按顺序记录的路径点，交给PathEvaluator求值
 */
public class AnimatorPath {
    private final List<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        mPoints.add(PathPoint.secondBesselCurveTo(c0X, c0Y, x, y));
    }
}
