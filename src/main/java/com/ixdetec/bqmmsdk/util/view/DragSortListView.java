package com.ixdetec.bqmmsdk.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List whose rows are reordered by dragging: a press on a row's drag handle (the child view with
 * the handle id) picks the row up, the row follows the finger, and on release the listener is
 * told the row's old and new position.
 */
public class DragSortListView extends ListView {

    public interface DragSortListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    private final int dragHandleId;
    private DragSortListener dragSortListener;
    private boolean dragEnabled;
    private View draggedRow;
    private int fromPosition = INVALID_POSITION;
    private float downY;

    public DragSortListView(Context context, int dragHandleId) {
        super(context);
        this.dragHandleId = dragHandleId;
    }

    public void setDragSortListener(DragSortListener listener) {
        this.dragSortListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragEnabled && event.getAction() == MotionEvent.ACTION_DOWN && startDrag(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fromPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                draggedRow.setTranslationY(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                endDrag();
                int to = pointToPosition(getWidth() / 2, (int) event.getY());
                if (to == INVALID_POSITION) {
                    to = event.getY() < getPaddingTop() ? 0 : getCount() - 1;
                }
                if (dragSortListener != null) {
                    dragSortListener.onItemMoved(fromPosition, to);
                }
                fromPosition = INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                fromPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Picks up the row under the press when the press is on its drag handle.
     */
    private boolean startDrag(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (position == INVALID_POSITION) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(dragHandleId);
        if (handle == null) {
            return false;
        }
        Rect hit = new Rect();
        handle.getHitRect(hit);
        offsetDescendantRectToMyCoords((View) handle.getParent(), hit);
        if (!hit.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        fromPosition = position;
        draggedRow = row;
        downY = event.getY();
        row.setAlpha(0.7f);
        return true;
    }

    private void endDrag() {
        if (draggedRow != null) {
            draggedRow.setTranslationY(0);
            draggedRow.setAlpha(1f);
            draggedRow = null;
        }
    }
}
