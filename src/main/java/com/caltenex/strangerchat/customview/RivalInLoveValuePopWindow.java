package com.caltenex.strangerchat.customview;

import android.widget.PopupWindow;

/**
 * 弹出积分
 */
public class RivalInLoveValuePopWindow extends PopupWindow {
}
