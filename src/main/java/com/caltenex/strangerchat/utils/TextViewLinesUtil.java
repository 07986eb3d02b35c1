/*
 * Predicts how many lines a TextView's current text takes at a given width without a layout pass.
 * It builds a StaticLayout from the view's paint, line spacing, font padding and ellipsis
 * settings, using StaticLayout.Builder on API 23 and newer and the older constructor below that,
 * and caps the count by the view's maxLines.
 */
package com.caltenex.strangerchat.utils;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {

    /**
     * 根据TextView展示的宽度和内容获取TextView的行数
     *
     * @param tv    要检测的textView
     * @param width 展示的宽度
     * @return 行数
     */
    public static int getTextViewLines(TextView tv, int width) {
        // Compound padding adds any compound drawables to plain padding, so this leaves the text
        // area only; for example, 500 minus 20 left and 30 right gives 450.
        int textViewWidth = width - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= 23 ? getStaticLayout23(tv, textViewWidth) : getStaticLayout(tv, textViewWidth);
        int lines = staticLayout.getLineCount();
        // Caps the result at getMaxLines(). When max lines is unset (-1), this returns the measured
        // count.
        return tv.getMaxLines() == -1 || tv.getMaxLines() > lines ? lines : tv.getMaxLines();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout getStaticLayout23(TextView tv, int width) {
        // maxLines -1 means unset, so Integer.MAX_VALUE is passed to leave the layout uncapped.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(tv.getText(), 0, tv.getText().length(), tv.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .setBreakStrategy(tv.getBreakStrategy())
                .setHyphenationFrequency(tv.getHyphenationFrequency())
                .setMaxLines(tv.getMaxLines() == -1 ? Integer.MAX_VALUE : tv.getMaxLines());
        // setJustificationMode and getJustificationMode exist only from API 26, hence the extra
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(tv.getJustificationMode());
        }
        // Ellipsis is set only for a view with an ellipsize mode and no key listener, and it uses
        // the same width as the layout.
        if (tv.getEllipsize() != null && tv.getKeyListener() == null) {
            builder.setEllipsize(tv.getEllipsize()).setEllipsizedWidth(width);
        }
        return builder.build();

    }

    /**
     * This constructor takes no maxLines, so the count can exceed the view's limit until
     * getTextViewLines caps it; note it takes the spacing multiplier before the extra, the reverse
     * of Builder.setLineSpacing.
     */
    private static StaticLayout getStaticLayout(TextView tv, int width) {
        return new StaticLayout(tv.getText(), 0, tv.getText().length(), tv.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                tv.getLineSpacingMultiplier(), tv.getLineSpacingExtra(), tv.getIncludeFontPadding(), tv.getEllipsize(),
                width);
    }
}
