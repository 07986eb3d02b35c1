// Stand-in for SwipeBackLayout 1.x's layout: wraps an activity's content; a drag that starts at the left
// edge (when enabled) slides the content along and, past a third of the width, finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private Activity activity;
    private int edges = EDGE_LEFT;
    private boolean enabled = true;
    private float downX, downY;
    private int dragEdge;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Moves the decor view's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            int margin = (int) (20 * getResources().getDisplayMetrics().density);
            dragEdge = enabled && (edges & EDGE_LEFT) != 0 && downX < margin ? EDGE_LEFT : 0;
        }
        float dx = Math.abs(ev.getX() - downX);
        return dragEdge != 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > 8 && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEdge == 0 || getChildCount() == 0) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX;
        float shift = Math.max(0, dx);
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            content.setTranslationX(shift);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragEdge = 0;
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(shift) > getWidth() / 3f && activity != null) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            } else {
                content.setTranslationX(0);
            }
        }
        return true;
    }
}
