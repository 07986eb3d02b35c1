/*
 * Assigns GiftFragment's gift_container, indicator_container and loaging_tips fields from the
 * source during bind. It returns an InnerUnbinder that nulls the same three fields. No click
 * listeners are involved, so the unbinder keeps no views of its own.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;

public class GiftFragment$$ViewBinder<T extends GiftFragment> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each field goes through two nested finder calls, first with the source and id, then with
        // the resulting view, before the cast.
        target.gift_container = (MyNoScrollViewPager) finder.a(finder.a(source, R.id.gift_container, "field 'gift_container'"), R.id.gift_container, "field 'gift_container'");
        target.indicator_container = (LinearLayout) finder.a(finder.a(source, R.id.indicator_container, "field 'indicator_container'"), R.id.indicator_container, "field 'indicator_container'");
        target.loaging_tips = (TextView) finder.a(finder.a(source, R.id.loaging_tips, "field 'loaging_tips'"), R.id.loaging_tips, "field 'loaging_tips'");
        return unbinder;
    }


    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }


    protected static class InnerUnbinder<T extends GiftFragment> implements Unbinder {
        private T target;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding is allowed once. The target is cleared afterwards, so a second call throws
         * IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.gift_container = null;
            target.indicator_container = null;
            target.loaging_tips = null;
        }
    }
}
