package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds menu_tips, menu_list and routes menu_cancel clicks to OnClick.
 */
public class BottomMenuDialog$$ViewBinder<T extends BottomMenuDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.menu_tips, "field 'menu_tips'");
        target.menu_tips = finder.a(view, R.id.menu_tips, "field 'menu_tips'");
        view = finder.a(source, R.id.menu_list, "field 'menu_list'");
        target.menu_list = finder.a(view, R.id.menu_list, "field 'menu_list'");
        view = finder.a(source, R.id.menu_cancel, "method 'OnClick'");
        unbinder.menuCancelView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends BottomMenuDialog> implements Unbinder {
        private T target;
        View menuCancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.menu_tips = null;
            target.menu_list = null;
            menuCancelView.setOnClickListener(null);
        }
    }
}
