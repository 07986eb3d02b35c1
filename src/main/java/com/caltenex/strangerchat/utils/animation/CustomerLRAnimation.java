/*
 * Shakes a view from side to side: the x offset is sin(interpolatedTime·π·mWaveTimes)·mWaveRange,
 * cut to a whole number, and y stays 0.
 */
package com.caltenex.strangerchat.utils.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CustomerLRAnimation extends Animation {
	// 移动次数
	private int mWaveTimes = 5;
	// 移动范围
	private int mWaveRange = 5;
	
	public CustomerLRAnimation() {
		super();
	}
	
	public CustomerLRAnimation(int mWaveTimes, int mWaveRange) {
		super();
		this.mWaveTimes = mWaveTimes;
		this.mWaveRange = mWaveRange;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// With the defaults 5 and 5, time 0.1 gives sin(0.5π)·5 = 5, and time 1 gives sin(5π) = 0,
		// so the view ends where it started.
		t.getMatrix().setTranslate((int) (Math.sin(interpolatedTime*Math.PI*mWaveTimes) * mWaveRange), 0);
	}
}
