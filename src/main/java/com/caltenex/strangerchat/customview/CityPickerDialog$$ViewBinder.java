package com.caltenex.strangerchat.customview;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds xiongweidaxiao_container, zhaobei_container, tv_title, dialog_container and routes
 * close_dialog, confirm_setting clicks to OnClick.
 */
public class CityPickerDialog$$ViewBinder<T extends CityPickerDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.xiongweidaxiao_container, "field 'xiongweidaxiao_container'");
        target.xiongweidaxiao_container = finder.a(view, R.id.xiongweidaxiao_container, "field 'xiongweidaxiao_container'");
        view = finder.a(source, R.id.zhaobei_container, "field 'zhaobei_container'");
        target.zhaobei_container = finder.a(view, R.id.zhaobei_container, "field 'zhaobei_container'");
        view = finder.a(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.a(view, R.id.title, "field 'tv_title'");
        view = finder.a(source, R.id.dialog_container, "field 'dialog_container'");
        target.dialog_container = finder.a(view, R.id.dialog_container, "field 'dialog_container'");
        view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.closeDialogView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
        unbinder.confirmSettingView = view;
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

    protected static class InnerUnbinder<T extends CityPickerDialog> implements Unbinder {
        private T target;
        View closeDialogView;
        View confirmSettingView;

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
            target.xiongweidaxiao_container = null;
            target.zhaobei_container = null;
            target.tv_title = null;
            target.dialog_container = null;
            closeDialogView.setOnClickListener(null);
            confirmSettingView.setOnClickListener(null);
        }
    }
}
