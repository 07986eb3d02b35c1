/*
 * Computes the point at a given fraction of a path segment for a property animator. The end
 * value's mOperation picks the formula: 3 is cubic Bézier, 2 is quadratic, 1 is a straight line,
 * and anything else jumps straight to the end. Control points are read from the end value, and a
 * new PathPoint is returned on every call.
 */
package com.caltenex.strangerchat.utils.animation;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {
	PathPoint startValues;
	PathPoint endValues;

	@Override
	public PathPoint evaluate(float fraction, PathPoint startValue,
			PathPoint endValue) {

		// t：动画当前的进度，从0%到100%
		float t = fraction;
		float oneMinusT = 1 - t;

		// A new point is built on each call, so returned values are never shared between frames.
		PathPoint pathPoint = PathPoint.moveTo(0, 0);

		if (endValue.mOperation == 3) {
			// 三次函数曲线的公式
			// B(t) = (1-t)^3*p0 + 3*t*(1-t)^2 * p1 + 3*t^2*(1-t)*p2 + t^3*p3
			pathPoint.mX = oneMinusT * oneMinusT * oneMinusT * startValue.mX
					+ 3 * oneMinusT * oneMinusT * t * endValue.mContorl0X
					+ 3 * oneMinusT * t * t * endValue.mContorl1X + t * t * t
					* endValue.mX;

			pathPoint.mY = oneMinusT * oneMinusT * oneMinusT * startValue.mY
					+ 3 * oneMinusT * oneMinusT * t * endValue.mContorl0Y
					+ 3 * oneMinusT * t * t * endValue.mContorl1Y + t * t * t
					* endValue.mY;

		} else if (endValue.mOperation == 2) {
			// 二次函数曲线的公式
			// B(t) = (1-t)^2 * p0 + 2*t*(1-t) * p1 + t^2 * p2
			pathPoint.mX = oneMinusT * oneMinusT * startValue.mX
					+ 2 * oneMinusT * t * endValue.mContorl0X + t * t
					* endValue.mX;

			// Example: start (0,0), control (100,0), end (100,100) at t = 0.5 gives x = 0.5·100 +
			// 0.25·100 = 75 and y = 0.25·100 = 25.
			pathPoint.mY = oneMinusT * oneMinusT * startValue.mY
					+ 2 * oneMinusT * t * endValue.mContorl0Y + t * t
					* endValue.mY;

		} else if (endValue.mOperation == 1) {
			// 直线的公式
			pathPoint.mX = startValue.mX + t * (endValue.mX - startValue.mX);
			pathPoint.mY = startValue.mY + t * (endValue.mY - startValue.mY);
		} else {
			// For any other operation the end point is returned for every fraction, so the view
			// jumps there at once.
			pathPoint = PathPoint.moveTo(endValue.mX, endValue.mY);
		}

		return pathPoint;
	}
}
