/*
 * Fills the nine tab-related view fields of a UserInfoDetailTabView target from the given source
 * and returns an unbinder that later sets those same nine fields back to null. No click listeners
 * are registered here, because the tab view wires its own clicks. The unbinder keeps the target
 * until the first unbind call, and a second call throws because that reference has been cleared.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class UserInfoDetailTabView$$ViewBinder<T extends UserInfoDetailTabView> implements g<T> {
	@Override public Unbinder bind(b finder, T target, Object source) {
		// The unbinder is created before any field is assigned and holds only the target.
		// createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
		UserInfoDetailTabView$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.a(source, R.id.photo_tab, "field 'photo_tab'");
		target.photo_tab = finder.a(view, R.id.photo_tab, "field 'photo_tab'");
		view = finder.a(source, R.id.photo_tab_name, "field 'photo_tab_name'");
		target.photo_tab_name = finder.a(view, R.id.photo_tab_name, "field 'photo_tab_name'");
		// Each of the three underline fields is assigned from a single call on finder with source.
		// The container and name fields each take two calls, and the second call receives the view
		// returned by the first.
		target.photo_tab_line = finder.a(source, R.id.photo_tab_line, "field 'photo_tab_line'");
		view = finder.a(source, R.id.base_info_tab, "field 'base_info_tab'");
		target.base_info_tab = finder.a(view, R.id.base_info_tab, "field 'base_info_tab'");
		view = finder.a(source, R.id.base_info_tab_name, "field 'base_info_tab_name'");
		target.base_info_tab_name = finder.a(view, R.id.base_info_tab_name, "field 'base_info_tab_name'");
		target.base_info_tab_line = finder.a(source, R.id.base_info_tab_line, "field 'base_info_tab_line'");
		view = finder.a(source, R.id.quanquan_tab, "field 'quanquan_tab'");
		target.quanquan_tab = finder.a(view, R.id.quanquan_tab, "field 'quanquan_tab'");
		view = finder.a(source, R.id.quanquan_tab_name, "field 'quanquan_tab_name'");
		target.quanquan_tab_name = finder.a(view, R.id.quanquan_tab_name, "field 'quanquan_tab_name'");
		target.quanquan_tab_line = finder.a(source, R.id.quanquan_tab_line, "field 'quanquan_tab_line'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends UserInfoDetailTabView> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * unbind is final. A repeat call is rejected with IllegalStateException; otherwise it
		 * delegates field clearing to the overridable unbind(T) and then drops the target, so the
		 * next call hits the guard.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.photo_tab = null;
			target.photo_tab_name = null;
			target.photo_tab_line = null;
			target.base_info_tab = null;
			target.base_info_tab_name = null;
			target.base_info_tab_line = null;
			target.quanquan_tab = null;
			target.quanquan_tab_name = null;
			target.quanquan_tab_line = null;
		}
	}
}
