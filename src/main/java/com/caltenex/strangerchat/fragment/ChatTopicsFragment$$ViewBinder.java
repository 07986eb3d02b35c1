/*
 * Wires a ChatTopicsFragment to its layout. bind sets the fragment's tag_flow_layout and
 * confirm_chat_topics fields from the source, and routes clicks on the confirm button and the help
 * view to the fragment's OnClick. It returns an InnerUnbinder that keeps both clicked views,
 * because the help view has no field on the fragment. That lets unbinding still clear both
 * listeners and null the fields.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChatTopicsFragment$$ViewBinder<T extends ChatTopicsFragment> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tag_flow_layout = (TagFlowLayout) finder.a(finder.a(source, R.id.tag_flow_layout, "field 'tag_flow_layout'"), R.id.tag_flow_layout, "field 'tag_flow_layout'");
        View view;
        // The looked-up view is kept in view so the same object gets the field cast, the unbinder
        // reference and the click listener.
        view = finder.a(source, R.id.confirm_chat_topics, "field 'confirm_chat_topics' and method 'OnClick'");
        target.confirm_chat_topics = (Button) finder.a(view, R.id.confirm_chat_topics, "field 'confirm_chat_topics'");
        unbinder.confirmChatTopicsView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // tv_help is bound only for its click handler; no fragment field receives it.
        view = finder.a(source, R.id.tv_help, "method 'OnClick'");
        unbinder.tvHelpView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }


    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }


    /**
     * Holds the target until unbind runs once. A second unbind call throws IllegalStateException
     * because target has already been set to null.
     */
    protected static class InnerUnbinder<T extends ChatTopicsFragment> implements Unbinder {
        private T target;

        View confirmChatTopicsView;

        View tvHelpView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.tag_flow_layout = null;

            this.confirmChatTopicsView.setOnClickListener(null);
            target.confirm_chat_topics = null;
            this.tvHelpView.setOnClickListener(null);
        }
    }
}
