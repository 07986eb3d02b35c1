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
 * Binds tv_title, tag_list and routes close_dialog clicks to OnClick.
 */
public class DefaultTagSelectDialog$$ViewBinder<T extends DefaultTagSelectDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.a(view, R.id.title, "field 'tv_title'");
        view = finder.a(source, R.id.tag_list, "field 'tag_list'");
        target.tag_list = finder.a(view, R.id.tag_list, "field 'tag_list'");
        view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.closeDialogView = view;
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

    protected static class InnerUnbinder<T extends DefaultTagSelectDialog> implements Unbinder {
        private T target;
        View closeDialogView;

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
            target.tv_title = null;
            target.tag_list = null;
            closeDialogView.setOnClickListener(null);
        }
    }
}
