// Stand-in for SmartRefreshLayout 1.x: holds its content child, shows a header while refreshing and a
// footer while loading more, starts either from a pull at the content's edge (or auto load-more when the
// content scrolls to its end), calls the listeners and finishes on g()/h().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b;

public class SmartRefreshLayout extends FrameLayout implements j {
    public interface HeaderCreator { View a(Context context, j layout); }
    public interface FooterCreator { View a(Context context, j layout); }

    private static HeaderCreator headerCreator;
    private static FooterCreator footerCreator;

    private View content, header, footer;
    private com.scwang.smartrefresh.layout.g.d refreshListener;
    private com.scwang.smartrefresh.layout.g.b loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, autoLoadMore = true;
    private boolean refreshing, loading;
    private int[] colorIds;
    private float downY;
    private int pulling; // 1 pulling down to refresh, -1 pulling up to load more
    private final int slop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatch = () -> {
        if (autoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) autoLoadMore();
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(HeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(FooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = headerCreator != null ? headerCreator.a(getContext(), this) : new com.scwang.smartrefresh.layout.d.b(getContext());
        footer = footerCreator != null ? footerCreator.a(getContext(), this) : new b(getContext());
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        applyColors();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatch);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatch);
        super.onDetachedFromWindow();
    }

    @Override
    public j c(int... ids) {
        colorIds = ids;
        applyColors();
        return this;
    }

    private void applyColors() {
        if (colorIds == null || header == null) return;
        for (View v : new View[]{header, footer}) {
            if (colorIds.length > 0) v.setBackgroundColor(getResources().getColor(colorIds[0]));
            if (colorIds.length > 1 && v instanceof b) ((b) v).text.setTextColor(getResources().getColor(colorIds[1]));
        }
    }

    public void a(com.scwang.smartrefresh.layout.g.d listener) {
        refreshListener = listener;
    }

    public void a(com.scwang.smartrefresh.layout.g.b listener) {
        loadMoreListener = listener;
    }

    /** setEnableLoadMore */
    public void b(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** setEnableRefresh */
    public void c(boolean enabled) {
        enableRefresh = enabled;
    }

    /** setEnableAutoLoadMore: load more as soon as the content is scrolled to its end. */
    public void f(boolean enabled) {
        autoLoadMore = enabled;
    }

    /** autoRefresh: shows the header and calls the refresh listener. */
    public boolean k() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        post(() -> {
            if (refreshing && refreshListener != null) refreshListener.onRefresh(this);
        });
        return true;
    }

    private void autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return;
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        post(() -> {
            if (loading && loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
    }

    /** finishRefresh */
    public void g() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    /** finishLoadMore */
    public void h() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = direction(ev.getY() - downY);
        }
        return pulling != 0;
    }

    private int direction(float dy) {
        if (content == null || refreshing || loading) return 0;
        if (enableRefresh && dy > slop && !content.canScrollVertically(-1)) return 1;
        return enableLoadMore && dy < -slop && !content.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) pulling = direction(ev.getY() - downY);
                if (content != null) content.setTranslationY(pulling * Math.min(Math.abs(ev.getY() - downY) / 2, getHeight() / 4f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getY() - downY) > 3 * slop;
                if (far && pulling == 1) k();
                else if (far && pulling == -1) autoLoadMore();
                pulling = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
