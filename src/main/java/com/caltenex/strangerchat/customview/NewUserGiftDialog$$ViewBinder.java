/*
 * Binds NewUserGiftDialog's commit, yin_gift and gold_gift fields from finder lookups and routes
 * commit clicks to simpleOnclick. Only the commit view gets a listener, so only it is kept in the
 * InnerUnbinder. unbind detaches that listener and nulls all three fields; a second unbind throws
 * IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class NewUserGiftDialog$$ViewBinder<T extends NewUserGiftDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // commit is both a field and a click target, so one lookup feeds the field, the listener
        // and the unbinder.
        view = finder.a(source, R.id.commit, "field 'commit' and method 'simpleOnclick'");
        target.commit = (TextView) finder.a(view, R.id.commit, "field 'commit'");
        unbinder.commitView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.simpleOnclick(view);
            }
        });
        target.yin_gift = (TextView) finder.a(finder.a(source, R.id.yin_gift, "field 'yin_gift'"),
                R.id.yin_gift, "field 'yin_gift'");
        target.gold_gift = (TextView) finder.a(finder.a(source, R.id.gold_gift, "field 'gold_gift'"),
                R.id.gold_gift, "field 'gold_gift'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends NewUserGiftDialog> implements Unbinder {
        private T target;

        View commitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after clearing so that a repeated unbind fails fast.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            commitView.setOnClickListener(null);
            target.commit = null;
            target.yin_gift = null;
            target.gold_gift = null;
        }
    }
}
