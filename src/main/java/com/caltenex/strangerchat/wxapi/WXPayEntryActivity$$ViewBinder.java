/*
 * Binds the three views of the payment result screen onto a WXPayEntryActivity and returns an
 * unbinder that later clears them. bind looks up each view by id through the Finder, casts it into
 * the activity's field, and wires the back button to the activity's OnClick. The back button view
 * is also kept in the unbinder so that its listener can be detached. Each unbinder can be used
 * once: after the first unbind it drops its target, so a second call throws.
 */
package com.caltenex.strangerchat.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.strangerchat.R;

@SuppressWarnings({"ConstantConditions"})
public class WXPayEntryActivity$$ViewBinder<T extends com.caltenex.strangerchat.wxapi.WXPayEntryActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        com.caltenex.strangerchat.wxapi.WXPayEntryActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view = finder.a(source, R.id.pay_back, "field 'pay_back' and method 'OnClick'");
        target.pay_back = (Button) (finder.castView(view, R.id.pay_back, "field 'pay_back'"));
        // Kept here so that unbind can remove the click listener; the activity field alone is
        // nulled during unbind.
        unbinder.payBackView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the current
        // click has been dispatched, so a double tap does not run OnClick twice.
        unbinder.payBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.pay_result_img = (ImageView) finder.castView(finder.a(source, R.id.pay_result_img,
                "field 'pay_result_img'"), R.id.pay_result_img, "field 'pay_result_img'");
        target.pay_result_shuoming = (TextView) finder.castView(finder.a(source, R.id
                .pay_result_shuoming, "field 'pay_result_shuoming'"), R.id.pay_result_shuoming, "field " +
                "'pay_result_shuoming'");
        return unbinder;
    }

    /** Creates a unique Unbinder for {@see target}. */
    protected com.caltenex.strangerchat.wxapi.WXPayEntryActivity$$ViewBinder.InnerUnbinder<T> createUnbinder
            (T target) {
        return new com.caltenex.strangerchat.wxapi.WXPayEntryActivity$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.caltenex.strangerchat.wxapi.WXPayEntryActivity>
            implements Unbinder {
        private T target;

        View payBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, because the final unbind clears it below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the reference makes any later unbind fail instead of touching the activity
            // again.
            target = null;
        }

        protected void unbind(T target) {
            // The listener is detached before the fields are nulled, so the button no longer holds
            // a callback into the activity.
            payBackView.setOnClickListener(null);
            target.pay_back = null;
            target.pay_result_img = null;
            target.pay_result_shuoming = null;
        }
    }
}
