package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;

/**
 * 动态内容文字：超过4行时折叠，下面显示“全文/收起”切换；展开状态按列表位置记住，复用时不丢失
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;
    TextView expandable_text;
    TextView expand_collapse;
    private static final SparseBooleanArray expandedStatus = new SparseBooleanArray();
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_expandable_text_view, this);
        expandable_text = findViewById(R.id.expandable_text);
        expand_collapse = findViewById(R.id.expand_collapse);
        expand_collapse.setOnClickListener(v -> {
            expandedStatus.put(position, !expandedStatus.get(position));
            applyStatus();
        });
    }

    /**
     * The line count is known only after layout, so the toggle is decided in a posted step.
     */
    public void setText(CharSequence text, int position) {
        this.position = position;
        expandable_text.setMaxLines(Integer.MAX_VALUE);
        expandable_text.setText(text);
        expand_collapse.setVisibility(GONE);
        expandable_text.post(() -> {
            if (this.position == position && expandable_text.getLineCount() > COLLAPSED_LINES) {
                expand_collapse.setVisibility(VISIBLE);
                applyStatus();
            }
        });
    }

    private void applyStatus() {
        boolean expanded = expandedStatus.get(position);
        expandable_text.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        expand_collapse.setText(expanded ? "收起" : "全文");
    }
}
