/*
 * Binds and releases the four views that MainActivity declares with @BindView:
 * viewpager_container, main_tab, danmu_container and horizontal_scrollview. bind assigns them and
 * returns an InnerUnbinder that holds the activity, and that unbinder's unbind nulls all four
 * fields.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.BroadCastDanMuParentView;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each view is looked up by its id through two nested finder.a calls with a string naming
        // the field, then cast to the field's type; the unbinder is created first but returned
        // only after all four assignments.
        target.viewpager_container = (MyNoScrollViewPager) finder.a(finder.a(source, R.id.viewpager_container, "field 'viewpager_container'"), R.id.viewpager_container, "field 'viewpager_container'");
        target.main_tab = (CommonTabLayout) finder.a(finder.a(source, R.id.main_tab, "field 'main_tab'"), R.id.main_tab, "field 'main_tab'");
        target.danmu_container = (BroadCastDanMuParentView) finder.a(finder.a(source, R.id.danmu_container, "field 'danmu_container'"), R.id.danmu_container, "field 'danmu_container'");
        target.horizontal_scrollview = (HorizontalScrollView) finder.a(finder.a(source, R.id.horizontal_scrollview, "field 'horizontal_scrollview'"), R.id.horizontal_scrollview, "field 'horizontal_scrollview'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears the fields through the overridable unbind(T) and then drops the target, so a
         * second call throws IllegalStateException instead of touching the activity again.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.viewpager_container = null;
            target.main_tab = null;
            target.danmu_container = null;
            target.horizontal_scrollview = null;
        }
    }
}
