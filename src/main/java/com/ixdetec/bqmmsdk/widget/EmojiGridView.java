package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Emoji grid that follows the finger after a long press: once a long-press handler tells it the
 * pressed position, every move onto another cell reports that cell's position and the release
 * reports -1, so a preview can follow the finger. While following, the grid neither scrolls nor
 * clicks.
 */
public class EmojiGridView extends GridView {

    public interface LongPressListener {
        void onLongPressPosition(int position);
    }

    public interface PressListener {
        void onPressedPositionChanged(int position);
    }

    public interface OnItemPressListener {
        void onItemPressed(int index);
    }

    private LongPressListener longPressListener;
    private PressListener pressListener;
    private OnItemPressListener itemPressListener;
    /**
     * Position under the finger while following, -1 when not following.
     */
    private int pressedPosition = -1;

    public EmojiGridView(Context context) {
        super(context);
    }

    public void setLongPressListener(LongPressListener listener) {
        this.longPressListener = listener;
    }

    public void setPressListener(PressListener listener) {
        this.pressListener = listener;
    }

    public void setOnItemPressListener(OnItemPressListener listener) {
        this.itemPressListener = listener;
    }

    /**
     * Starts following the finger from the long-pressed position.
     */
    public void notifyLongPress(int position) {
        pressedPosition = position;
    }

    public void setPressedPosition(int position) {
        notifyLongPress(position);
    }

    public void setSelectedPosition(int position) {
        notifyLongPress(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pressedPosition != -1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pressedPosition == -1) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION && position != pressedPosition) {
                    pressedPosition = position;
                    report(position - getFirstVisiblePosition());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedPosition = -1;
                report(-1);
                break;
            default:
                break;
        }
        return true;
    }

    private void report(int position) {
        if (longPressListener != null) {
            longPressListener.onLongPressPosition(position);
        }
        if (pressListener != null) {
            pressListener.onPressedPositionChanged(position);
        }
        if (itemPressListener != null) {
            itemPressListener.onItemPressed(position);
        }
    }
}
