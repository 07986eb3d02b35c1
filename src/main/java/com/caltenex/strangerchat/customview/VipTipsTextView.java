/*
 * TextView that opens VipPrivilegeActivity when tapped. For text with a comma, setTextClick turns
 * only the part after the first comma into a purple, non-underlined clickable span. For text
 * without a comma, it shows the text plainly and makes the whole view open that activity.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.utils.MyActivityUtils;

public class VipTipsTextView extends AppCompatTextView {

    public VipTipsTextView(Context context) {
        this(context, null);
    }

    public VipTipsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Defaults: centred black text at size 16.
     */
    public VipTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#000000"));
        setTextSize(16);
    }


    /**
     * text must not be null. Only the first two comma-separated pieces are used, e.g. "a,b,c"
     * shows "a,b" plus two tabs.
     */
    public void setTextClick(String text) {

        if (text.contains(",")) {
            String[] split = text.split(",");
            String text1 = split[0] + ",";
            String text2 = split[1]+"\t\t";
            // Example "Join,Go": text1 is "Join," (length 5), text2 is "Go" plus two tabs, and the
            // combined length is 9.
            SpannableString spannableString = new SpannableString(text1+text2);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // In that example the clickable range 5..9 covers "Go" and both tabs. Colour comes
            // only from the separate ForegroundColorSpan, since updateDrawState just removes the
            // underline.
            spannableString.setSpan(clickableSpan, text1.length(), spannableString.length(), Spannable.SPAN_MARK_MARK);
            // The colour range 5..7 ends two characters short, so the tabs are left uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8B68F2")), text1.length(), spannableString.length() - 2, Spannable.SPAN_MARK_MARK);
            setText(spannableString);
            // A ClickableSpan only receives taps when a LinkMovementMethod is set on the view.
            setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            setText(text);
            setOnClickListener(view -> MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class));
        }


    }


}
