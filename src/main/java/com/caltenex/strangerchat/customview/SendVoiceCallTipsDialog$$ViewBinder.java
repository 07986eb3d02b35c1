/*
 * Connects a SendVoiceCallTipsDialog to its views. bind looks up four views in source by resource
 * id and stores three of them, cast to TextView or ImageView, in the dialog's fields. It sets
 * click listeners on tv_user_money, user_head and send_the_call, and each listener forwards to the
 * dialog's single OnClick method. The returned InnerUnbinder keeps the three clickable views so
 * that unbind can later remove their listeners and null the dialog's fields. unbind works once; a
 * second call throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SendVoiceCallTipsDialog$$ViewBinder<T extends SendVoiceCallTipsDialog> implements g<T> {
    @Override
    public butterknife.Unbinder bind(b finder, final T target, Object source) {
        // Created first so that each clickable view can be recorded on it as soon as that view is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tv_set_price = (android.widget.TextView) finder.a(finder.a(source, R.id.tv_set_price, "field 'tv_set_price'"), R.id.tv_set_price, "field 'tv_set_price'");
        android.view.View view;
        // One lookup serves both the field and the click handler, so the view that gets the
        // listener is the same object that is stored for unbind.
        view = finder.a(source, R.id.tv_user_money, "field 'tv_user_money' and method 'OnClick'");
        target.tv_user_money = (android.widget.TextView) finder.a(view, R.id.tv_user_money, "field 'tv_user_money'");
        unbinder.viewTvUserMoney = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_head, "field 'user_head' and method 'OnClick'");
        target.user_head = (android.widget.ImageView) finder.a(view, R.id.user_head, "field 'user_head'");
        unbinder.viewUserHead = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        target.tips_content = (android.widget.TextView) finder.a(finder.a(source, R.id.tips_content, "field 'tips_content'"), R.id.tips_content, "field 'tips_content'");
        // send_the_call has no field on the dialog, so the unbinder's reference is the only place
        // it is kept, and unbind needs it to clear the listener.
        unbinder.viewSendTheCall = finder.a(source, R.id.send_the_call, "method 'OnClick'");
        unbinder.viewSendTheCall.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }


    protected static class InnerUnbinder<T extends SendVoiceCallTipsDialog> implements butterknife.Unbinder {

        private T target;

		View viewTvUserMoney;

		View viewUserHead;

		View viewSendTheCall;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is set to null after the first unbind, so a
            // second call throws instead of touching views that were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tv_set_price = null;
			viewTvUserMoney.setOnClickListener(null);
            target.tv_user_money = null;
			viewUserHead.setOnClickListener(null);
            target.user_head = null;
            target.tips_content = null;
			viewSendTheCall.setOnClickListener(null);
        }
    }
}
