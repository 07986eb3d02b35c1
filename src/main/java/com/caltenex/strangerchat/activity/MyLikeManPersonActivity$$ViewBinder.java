/*
 * Fills the five view fields of MyLikeManPersonActivity from a source object and returns an
 * unbinder that later clears them. bind creates the unbinder first and then assigns each field.
 * Each assigned value comes from a nested pair of finder calls that take the field's resource id
 * and label, and is cast to the field's type. unbind() sets the same five fields back to null. It
 * may run only once per binding.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeManPersonActivity$$ViewBinder<T extends MyLikeManPersonActivity> implements g<T> {
	@Override
	public Unbinder bind(b finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
		target.my_like_container = (RecyclerView) finder.a(finder.a(source, R.id.my_like_container, "field 'my_like_container'"), R.id.my_like_container, "field 'my_like_container'");
		target.my_action_bar = (MyActionBar) finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
		target.no_content = (TextView) finder.a(finder.a(source, R.id.no_content, "field 'no_content'"), R.id.no_content, "field 'no_content'");
		target.empty_view = (EmptyStatusView) finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'");
		return unbinder;
	}

	/**
	 * The method is protected, so a subclass may supply an unbinder that clears more fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends MyLikeManPersonActivity> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		/**
		 * Clears every field that bind assigned, so the activity no longer holds those views.
		 */
		protected void unbind(T target) {
			target.smart_refresh_layout = null;
			target.my_like_container = null;
			target.my_action_bar = null;
			target.no_content = null;
			target.empty_view = null;
		}
	}
}
