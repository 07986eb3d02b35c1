/*
 * Fills the three view fields of a PackageMagicGiftFragment from a source object and returns an
 * Unbinder that clears them again. bind builds the InnerUnbinder before any lookup, then resolves
 * each id through the finder, casts the result to the field's type and stores it. unbind nulls
 * those fields and forgets the target, so it works only once per unbinder.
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

public class PackageMagicGiftFragment$$ViewBinder<T extends com.caltenex.strangerchat.fragment.PackageMagicGiftFragment>
        implements g<T> {
    @Override 
    public Unbinder bind(b finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The same id and field description go to both finder calls; the following cast fails with
        // ClassCastException if the view is of another type.
        view = finder.a(finder.a(source, R.id.gift_container2, "field 'gift_container'"), R.id.gift_container2, "field 'gift_container'");
        target.gift_container = (MyNoScrollViewPager) (view);
        view = finder.a(finder.a(source, R.id.indicator_container, "field 'indicator_container'"), R.id.indicator_container, "field 'indicator_container'");
        target.indicator_container = (LinearLayout) (view);
        view = finder.a(finder.a(source, R.id.loaging_tips, "field 'loaging_tips'"), R.id.loaging_tips, "field 'loaging_tips'");
        target.loaging_tips = (TextView) (view);
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.caltenex.strangerchat.fragment.PackageMagicGiftFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so calling unbind again throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same three fields that bind set, releasing the fragment's references to the
         * views.
         */
        protected void unbind(T target) {
            target.gift_container = null;
            target.indicator_container = null;
            target.loaging_tips = null;
        }
    }
}
