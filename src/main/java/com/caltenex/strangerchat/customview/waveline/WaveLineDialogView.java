package com.caltenex.strangerchat.customview.waveline;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.caltenex.strangerchat.R;

/**
 * 录音弹窗里的波浪线，与WaveLineView相同，只是颜色不同
 */
public class WaveLineDialogView extends WaveLineView {

    public WaveLineDialogView(Context context) {
        this(context, null);
    }

    public WaveLineDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.wave_line_dialog_color));
    }
}
