package com.caltenex.strangerchat.utils.animation;

/**
 * 动画路径上的一个点；mOperation为0移动，1直线，2二阶贝塞尔，3三阶贝塞尔（与PathEvaluator对应）
 */
public class PathPoint {
    public static final int MOVE = 0;
    public static final int SECOND_CURVE = 2;

    public float mX, mY;
    public float mContorl0X, mContorl0Y;
    public float mContorl1X, mContorl1Y;
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    /**
     * 移动到某点（不做插值）
     */
    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    /**
     * 二阶贝塞尔曲线到某点
     */
    public static PathPoint secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        PathPoint point = new PathPoint(SECOND_CURVE, x, y);
        point.mContorl0X = c0X;
        point.mContorl0Y = c0Y;
        return point;
    }
}
