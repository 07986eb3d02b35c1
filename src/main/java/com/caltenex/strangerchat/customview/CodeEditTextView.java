/*
 * Shows a six-character verification code as six separate boxes, each made of a text view and a
 * border view, while the characters are actually typed into a single EditText inflated from
 * code_container_layout. initView wires everything once from the constructor: it looks up the
 * views, spaces the boxes evenly and adds a TextWatcher to the EditText. Each text change is
 * mirrored into the boxes by setCode or clearCodeStyle. An optional SmartTextChangedListener
 * receives the before and on callbacks for every change, but the after callback only once six
 * characters are present. Callers read the result with getStringCode and reset it with clearCode.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;
import com.caltenex.strangerchat.utils.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class CodeEditTextView extends RelativeLayout {

    protected Context mContext;
    protected View contentView;
    /**
     * Holds the real typed value; the six TextViews below only display it, so reads and resets go
     * through this field.
     */
    private EditText input_code;

    //6个验证码view
    private TextView tv_code1;
    private TextView tv_code2;
    private TextView tv_code3;
    private TextView tv_code4;
    private TextView tv_code5;
    private TextView tv_code6;

    //6个验证码容器view
    private LinearLayout tv_code1_container;
    private LinearLayout tv_code2_container;
    private LinearLayout tv_code3_container;
    private LinearLayout tv_code4_container;
    private LinearLayout tv_code5_container;
    private LinearLayout tv_code6_container;

    //6个验证码边框view
    private View tv_code1_boder;
    private View tv_code2_boder;
    private View tv_code3_boder;
    private View tv_code4_boder;
    private View tv_code5_boder;
    private View tv_code6_boder;

    /**
     * Replaced in initView by the computed gap, because field initializers run before the
     * constructor body calls initView.
     */
    private int itemMarginLeft = DensityUtil.dip2px(12);

    /**
     * 虚拟键盘管理类
     */
    private InputMethodManager inputMethodManager;
    /**
     * Optional and null until setSmartTextChangedListener is called, so every use below is
     * null-checked. Without a listener, the keyboard is also not hidden when the code is complete.
     */
    private SmartTextChangedListener smartTextChangedListener;

    public void setSmartTextChangedListener(SmartTextChangedListener smartTextChangedListener) {
        this.smartTextChangedListener = smartTextChangedListener;
    }

    public CodeEditTextView(Context context){
        this(context, null);
    }

    public CodeEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance and all view fields are set
     * before any callback can fire.
     */
    public CodeEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        initView();
    }

    private void initView(){

        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Divides the width left over after 288dp of boxes into five equal gaps between the six
        // boxes. For example, with a Constant.width of 1080 and dip2px(288) returning 864, each
        // gap is 216 / 5 = 43 pixels after integer division.
        itemMarginLeft = (Constant.width - DensityUtil.dip2px(288)) / 5;
        // The layout itself does not take focus; a click on it moves focus to input_code instead.
        this.setFocusable(false);
        this.setClickable(false);
        contentView = inflate(mContext, R.layout.code_container_layout, this);
        // input_code is assigned a few lines below, which works because the lambda only reads it
        // when clicked, after initView has finished.
        this.setOnClickListener(view -> {
            input_code.setFocusable(true);
            input_code.requestFocus();
        });
        input_code = findViewById(R.id.input_code);
        tv_code1 = findViewById(R.id.tv_code1);
        tv_code2 = findViewById(R.id.tv_code2);
        tv_code3 = findViewById(R.id.tv_code3);
        tv_code4 = findViewById(R.id.tv_code4);
        tv_code5 = findViewById(R.id.tv_code5);
        tv_code6 = findViewById(R.id.tv_code6);

        tv_code1_container = findViewById(R.id.tv_code1_container);
        tv_code2_container = findViewById(R.id.tv_code2_container);
        tv_code3_container = findViewById(R.id.tv_code3_container);
        tv_code4_container = findViewById(R.id.tv_code4_container);
        tv_code5_container = findViewById(R.id.tv_code5_container);
        tv_code6_container = findViewById(R.id.tv_code6_container);

        tv_code1_boder = findViewById(R.id.tv_code1_boder);
        tv_code2_boder = findViewById(R.id.tv_code2_boder);
        tv_code3_boder = findViewById(R.id.tv_code3_boder);
        tv_code4_boder = findViewById(R.id.tv_code4_boder);
        tv_code5_boder = findViewById(R.id.tv_code5_boder);
        tv_code6_boder = findViewById(R.id.tv_code6_boder);

        // Only boxes two to six get the gap as a left margin, so the first box stays at the start
        // of the row. The cast assumes each container sits inside a LinearLayout in the inflated
        // layout.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_code2_container.getLayoutParams();
        layoutParams2.leftMargin = itemMarginLeft;
        tv_code2_container.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv_code3_container.getLayoutParams();
        layoutParams3.leftMargin = itemMarginLeft;
        tv_code3_container.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tv_code4_container.getLayoutParams();
        layoutParams4.leftMargin = itemMarginLeft;
        tv_code4_container.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) tv_code5_container.getLayoutParams();
        layoutParams5.leftMargin = itemMarginLeft;
        tv_code5_container.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) tv_code6_container.getLayoutParams();
        layoutParams6.leftMargin = itemMarginLeft;
        tv_code6_container.setLayoutParams(layoutParams6);

        // Every display update comes from this watcher, including the one that clearCode triggers.
        input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (smartTextChangedListener != null){
                    smartTextChangedListener.beforeTextChanged(charSequence,i,i1,i2);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (smartTextChangedListener != null){
                    smartTextChangedListener.onTextChanged(charSequence,i,i1,i2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                af.e("当前输入的文字："+s);

                // Empty text, such as after clearCode, resets all six boxes.
                if (s.toString().equals("")){
                    clearCodeStyle();
                }else {
                    char[] chars = s.toString().toCharArray();
                    // Exactly six characters counts as complete. The boxes are filled, and if a
                    // listener is set the keyboard is hidden and afterTextChanged is forwarded.
                    // Shorter text only redraws the boxes, and the listener's afterTextChanged is
                    // not called.
                    if (chars.length == 6){
                        setCode(chars);
                        if (smartTextChangedListener != null){
                            inputMethodManager.hideSoftInputFromWindow(input_code.getWindowToken(), 0);
                            smartTextChangedListener.afterTextChanged(s);
                        }
                        return;
                    }else{
                        setCode(chars);
                    }
                }
            }
        });
    }

    /**
     * Fills the boxes in order: each iteration writes box i and blanks every box after it, so
     * after the loop the first length boxes show characters and the rest are empty. For "123", i=0
     * clears boxes 2-6, i=1 clears boxes 3-6, and i=2 writes box 3 and clears boxes 4-6, leaving
     * boxes 4-6 blank. Indices past 5 match no case, so characters beyond the sixth are not shown.
     */
    private void setCode(char[] chars) {
        // An empty array clears every box, and the loop below then does nothing.
        if (chars == null || chars.length == 0){
            clearCodeStyle();
        }
        for (int i = 0; i < chars.length; i++) {
            switch (i) {
                case 0:
                    tv_code1.setText(chars[0] + "");
                    // This is the border color for a filled box; boxes not yet filled get the
                    // #cccccc color that clearCodeStyle also uses.
                    tv_code1_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                    tv_code2.setText("");
                    tv_code3.setText("");
                    tv_code4.setText("");
                    tv_code5.setText("");
                    tv_code6.setText("");
                    tv_code2_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code3_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code4_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code5_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code6_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case 1:
                    tv_code2.setText(chars[1] + "");
                    tv_code2_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                    tv_code3.setText("");
                    tv_code4.setText("");
                    tv_code5.setText("");
                    tv_code6.setText("");
                    tv_code3_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code4_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code5_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code6_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case 2:
                    tv_code3.setText(chars[2] + "");
                    tv_code3_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                    tv_code4.setText("");
                    tv_code5.setText("");
                    tv_code6.setText("");
                    tv_code4_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code5_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code6_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case 3:
                    tv_code4.setText(chars[3] + "");
                    tv_code4_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                    tv_code5.setText("");
                    tv_code6.setText("");
                    tv_code5_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    tv_code6_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case 4:
                    tv_code5.setText(chars[4] + "");
                    tv_code5_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                    tv_code6.setText("");
                    tv_code6_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case 5:
                    tv_code6.setText(chars[5] + "");
                    tv_code6_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                    break;
            }
        }
    }


    /**
     * Blanks all six boxes and gives every border the unfilled color. It changes only the display,
     * not the text of input_code.
     */
    private void clearCodeStyle(){
        tv_code1.setText("");
        tv_code2.setText("");
        tv_code3.setText("");
        tv_code4.setText("");
        tv_code5.setText("");
        tv_code6.setText("");
        tv_code1_boder.setBackgroundColor(Color.parseColor("#cccccc"));
        tv_code2_boder.setBackgroundColor(Color.parseColor("#cccccc"));
        tv_code3_boder.setBackgroundColor(Color.parseColor("#cccccc"));
        tv_code4_boder.setBackgroundColor(Color.parseColor("#cccccc"));
        tv_code5_boder.setBackgroundColor(Color.parseColor("#cccccc"));
        tv_code6_boder.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    /**
     * 获取输入的验证码
     */
    public String getStringCode(){
        // Reads from input_code rather than the boxes and trims surrounding whitespace, so the
        // result may be shorter than six characters.
        return input_code.getText().toString().trim();
    }


    /**
     * Setting empty text triggers the watcher, which calls clearCodeStyle, so the boxes reset as
     * well.
     */
    public void clearCode() {
        input_code.setText("");
    }
}
