/*
 * A Button that fans each click out to several listeners. Every constructor installs one internal
 * listener through super.setOnClickListener, and it calls every listener added with
 * addOnClickListener, in order, passing the button itself. setOnClickListener throws, so that
 * dispatcher cannot be replaced.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class DTStoreSendButton extends Button {
    public DTStoreSendButton(Context context) {
        super(context);
        initClickDispatch(context);
    }

    public DTStoreSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickDispatch(context);
    }

    public DTStoreSendButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClickDispatch(context);
    }

    /**
     * Adding the same listener twice makes it run twice per click. Each removeOnClickListener call
     * removes one occurrence.
     */
    List<OnClickListener> clickListeners = new ArrayList<OnClickListener>();

    private void initClickDispatch(Context context) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DTStoreSendButton sendButton = DTStoreSendButton.this;

                for (OnClickListener listener : clickListeners) {
                    listener.onClick(sendButton);
                }
            }
        });
    }

    @Deprecated
    @Override
    /**
     * This method is disabled for BQMMSendButton. Please use addOnClickListener instead.
     */
    public void setOnClickListener(OnClickListener listener) {
        throw new RuntimeException("This method is disabled for BQMMSendButton. Please use addOnClickListener instead.");
    }

    public void addOnClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnClickListener(OnClickListener listener) {
        clickListeners.remove(listener);
    }
}
