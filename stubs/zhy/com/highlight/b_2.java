// Stand-in for HighLight (obfuscated b_2): a guide overlay over an anchor (the activity's content unless
// set). h() dims the anchor, cuts each target's shape out and places each target's tip layout beside it;
// in next mode the targets come one at a time, each reported to the next callback. A tap on the overlay
// calls the click callback and then steps on or, with auto remove, closes; g() closes. The layout
// callback runs once the anchor has been laid out.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.a.a_2;

public class b_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private static class Item {
        int viewId, layoutId;
        zhy.com.highlight.b.a pos;
        zhy.com.highlight.c.a shape;
        RectF rect;
    }

    private final Context context;
    private View anchor;
    private boolean autoRemove = true, intercept = true, next;
    private final List<Item> items = new ArrayList<>();
    private final List<Item> shown = new ArrayList<>();
    private int step;
    private a_2.a_3 clickCallback;
    private a_2.b layoutCallback;
    private a_2.c nextCallback;
    private FrameLayout overlay;
    private ViewGroup container;

    public b_2(Context context) {
        this.context = context;
        a((View) ((Activity) context).findViewById(android.R.id.content));
    }

    /** anchor */
    public b_2 a(View anchor) {
        if (this.anchor != null) this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.anchor = anchor;
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        anchor.requestLayout();
        return this;
    }

    @Override
    public void onGlobalLayout() {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (layoutCallback != null) layoutCallback.onLayouted();
    }

    /** intercept: whether the overlay takes the touches. */
    public b_2 a(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** autoRemove: whether a tap on the overlay closes it. */
    public b_2 b(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** enableNext */
    public b_2 e() {
        next = true;
        return this;
    }

    /** addHighLight */
    public b_2 a(int viewId, int tipLayoutId, zhy.com.highlight.b.a pos, zhy.com.highlight.c.a shape) {
        Item item = new Item();
        item.viewId = viewId;
        item.layoutId = tipLayoutId;
        item.pos = pos;
        item.shape = shape;
        items.add(item);
        return this;
    }

    public b_2 a(a_2.b callback) {
        layoutCallback = callback;
        return this;
    }

    public b_2 a(a_2.a_3 callback) {
        clickCallback = callback;
        return this;
    }

    public b_2 a(a_2.c callback) {
        nextCallback = callback;
        return this;
    }

    /** show */
    public b_2 h() {
        if (overlay != null) return this;
        container = anchor instanceof FrameLayout ? (FrameLayout) anchor : (ViewGroup) anchor.getRootView().findViewById(android.R.id.content);
        final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        overlay = new FrameLayout(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                canvas.drawColor(0xCC000000);
                for (Item item : shown) item.shape.a(canvas, item.rect, clear);
                canvas.restoreToCount(layer);
            }
        };
        overlay.setWillNotDraw(false);
        overlay.setClickable(intercept);
        overlay.setOnClickListener(v -> {
            if (clickCallback != null) clickCallback.onClick();
            if (next && step + 1 < items.size()) showStep(step + 1);
            else if (autoRemove) g();
        });
        container.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (next) {
            showStep(0);
        } else {
            for (Item item : items) addTip(item);
        }
        return this;
    }

    private void showStep(int index) {
        step = index;
        overlay.removeAllViews();
        shown.clear();
        if (index >= items.size()) return;
        View tip = addTip(items.get(index));
        if (nextCallback != null) nextCallback.onNext(overlay, container.findViewById(items.get(index).viewId), tip);
    }

    private View addTip(Item item) {
        View target = container.findViewById(item.viewId);
        int[] at = new int[2], base = new int[2];
        container.getLocationInWindow(base);
        item.rect = new RectF();
        if (target != null) {
            target.getLocationInWindow(at);
            item.rect.set(at[0] - base[0], at[1] - base[1], at[0] - base[0] + target.getWidth(), at[1] - base[1] + target.getHeight());
        }
        shown.add(item);
        View tip = LayoutInflater.from(context).inflate(item.layoutId, overlay, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item.pos.a(item.rect, container.getWidth(), container.getHeight(), lp);
        overlay.addView(tip, lp);
        overlay.invalidate();
        return tip;
    }

    /** remove */
    public b_2 g() {
        if (overlay != null) container.removeView(overlay);
        overlay = null;
        shown.clear();
        return this;
    }
}
