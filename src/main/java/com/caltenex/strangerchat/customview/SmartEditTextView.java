/*
 * A RelativeLayout wrapper that inflates an EditText plus a trailing icon and configures both
 * once, from a type attribute and a plaintext flag read in the constructor. Types 1 and 4 give
 * digit-only input with a clear icon, types 2 and 3 give password input with a show/hide toggle,
 * and any other value leaves the field unconfigured. A single TextWatcher keeps the icon's
 * visibility and the bottom drawable matched to whether the text is empty, and forwards each
 * callback to the optional SmartTextChangedListener. Callers read the trimmed text or clear it
 * through the two public helpers.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;

@SuppressLint("AppCompatCustomView")
public class SmartEditTextView extends RelativeLayout {

    /**
     * Values of the type attribute; the constructor reads it with default 0, which matches none of
     * these and reaches the final else branch in initView.
     */
    private final int SMART_PHONE = 1;
    private final int SMART_PASSWORD = 2;
    private final int SMART_PASSWORD_AGAIN = 3;
    private final int SMART_YANZHENGMA = 4;

    protected View contentView;
    protected Context mContext = getContext();
    private EditText input_content;
    private ImageView action_tips;

    /**
     * Boxed, but always assigned in the constructor before initView, so the comparisons in
     * initView and the click lambda unbox a non-null value.
     */
    private Integer smartInputType;
    /**
     * Current display state for the password types; it starts from the attribute and each tap on
     * action_tips flips it.
     */
    private Boolean isShowPlaintext;
    /**
     * Optional and null until set; each watcher callback checks it, so changes made before a
     * listener is attached are not forwarded.
     */
    private SmartTextChangedListener smartTextChangedListener;
    Drawable unSelectDrawable;
    Drawable selectDrawable;


    public void setSmartTextChangedListener(SmartTextChangedListener smartTextChangedListener) {
        this.smartTextChangedListener = smartTextChangedListener;
    }

    public SmartEditTextView(Context context) {
        this(context, null);
    }

    public SmartEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the type and plaintext flag must be read before initView
     * because initView branches on them and nothing sets them later.
     */
    public SmartEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartEditTextView);
        // attribute indices within R.styleable.SmartEditTextView
        smartInputType = typedArray.getInt(1, 0);
        isShowPlaintext = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        // The wrapper itself takes neither focus nor clicks, leaving both to the inner EditText
        // and icon.
        setFocusable(false);
        setClickable(false);
        selectDrawable = getResources().getDrawable(R.drawable.shape_bg_focuse_bottom_boder);
        unSelectDrawable = getResources().getDrawable(R.drawable.shape_bg_ccc_bottom_boder);
        // Inflating with this as root attaches the layout's views, so the findViewById calls below
        // search them.
        contentView = View.inflate(mContext, R.layout.smart_edittext_view_layout, this);
        input_content = findViewById(R.id.input_content);
        action_tips = findViewById(R.id.action_tips);
        input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (smartTextChangedListener != null) {
                    smartTextChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (smartTextChangedListener != null) {
                    smartTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the first character gives length 1, which shows the icon and
                // switches the bottom drawable to selectDrawable; deleting it back to length 0
                // hides the icon and restores unSelectDrawable, which for password types also
                // hides the toggle while the field is empty.
                if (s.toString().length() > 0) {
                    action_tips.setVisibility(VISIBLE);
                    input_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, selectDrawable);
                } else {
                    action_tips.setVisibility(GONE);
                    input_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unSelectDrawable);
                }
                // Forwarded after the icon and underline are updated, so the listener sees the
                // view already in its new state.
                if (smartTextChangedListener != null) {
                    smartTextChangedListener.afterTextChanged(s);
                }
            }
        });
        // For the digit types the icon clears the text, which runs afterTextChanged and hides the
        // icon again; for the password types it toggles masked and plain display. Any other type
        // makes the tap do nothing.
        action_tips.setOnClickListener(v -> {
            if (smartInputType == SMART_PHONE || smartInputType == SMART_YANZHENGMA) {
                input_content.setText("");
            } else if (smartInputType == SMART_PASSWORD || smartInputType == SMART_PASSWORD_AGAIN) {
                if (isShowPlaintext) {
                    isShowPlaintext = false;
                    action_tips.setImageResource(R.mipmap.hide);
                    input_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back after the last character so typing resumes at the end
                    // once the display mode changes.
                    input_content.setSelection(input_content.getText().toString().length());
                } else {
                    isShowPlaintext = true;
                    input_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    input_content.setSelection(input_content.getText().toString().length());
                    action_tips.setImageResource(R.mipmap.show);
                }
            }
        });
        // Each digit type replaces any layout filters with a single length cap, 11 characters for
        // type 1 and 6 for type 4; the icon starts hidden and appears only once the watcher sees
        // text.
        if (smartInputType == SMART_PHONE) {
            input_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            input_content.setHint("手机号码");
            input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            action_tips.setVisibility(GONE);
            action_tips.setImageResource(R.mipmap.close_white);
        } else if (smartInputType == SMART_YANZHENGMA) {
            input_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            input_content.setHint("输入验证码");
            input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            action_tips.setVisibility(GONE);
            action_tips.setImageResource(R.mipmap.close_white);
        } else if (smartInputType == SMART_PASSWORD) {
            // Both password types cap input at 16 characters and pick the initial icon and masking
            // from isShowPlaintext, the same pairing the click handler toggles between.
            input_content.setHint("密码为6至16位字符");
            input_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            if (isShowPlaintext) {
                action_tips.setImageResource(R.mipmap.show);
                input_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                action_tips.setImageResource(R.mipmap.hide);
                input_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (smartInputType == SMART_PASSWORD_AGAIN) {
            input_content.setHint("请确认密码");
            input_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            if (isShowPlaintext) {
                action_tips.setImageResource(R.mipmap.show);
                input_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                action_tips.setImageResource(R.mipmap.hide);
                input_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else {
            af.e("SmartEditTextView：没有对应的指定类型");
        }

    }

    /**
     * Surrounding whitespace is removed, so a field holding only spaces returns an empty string.
     */
    public String getTextToString() {
        return input_content.getText().toString().trim();
    }

    /**
     * Goes through the same watcher as typing, so the icon hides and the underline returns to
     * unSelectDrawable.
     */
    public void clearText() {
        input_content.setText("");
    }
}
