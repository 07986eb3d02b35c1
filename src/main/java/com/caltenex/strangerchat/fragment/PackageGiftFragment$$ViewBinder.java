/*
 * Fills the three view fields of a PackageGiftFragment from a source object and returns an
 * Unbinder that later clears them. bind creates the InnerUnbinder first, then looks up each view
 * id through the finder, casts the result to the field's type and assigns it. The InnerUnbinder
 * holds the target until unbind nulls the same fields, and it can do this only once.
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

public class PackageGiftFragment$$ViewBinder<T extends com.caltenex.strangerchat.fragment.PackageGiftFragment>
        implements g<T> {
    @Override 
    public Unbinder bind(b finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup passes the same id and field description to both finder calls; the cast
        // below throws ClassCastException if the view with that id is not a MyNoScrollViewPager.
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

    protected static class InnerUnbinder<T extends com.caltenex.strangerchat.fragment.PackageGiftFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first call sets target to null, so a second unbind on the same unbinder throws
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the three fields that bind assigned, so the fragment no longer references
         * the old views.
         */
        protected void unbind(T target) {
            target.gift_container = null;
            target.indicator_container = null;
            target.loaging_tips = null;
        }
    }
}
