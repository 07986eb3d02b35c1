/*
 * Binds the title and the two option TextViews of a UserPrivacySettingDialog, and attaches
 * listeners to the two options and to close_dialog that forward the clicked view to the target's
 * OnClick. The returned unbinder keeps each listener view. That lets it clear the listeners even
 * after the target fields are nulled. close_dialog has no field, so it is reachable only through
 * the unbinder.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class UserPrivacySettingDialog$$ViewBinder<T extends UserPrivacySettingDialog> implements g<T> {
	@Override public Unbinder bind(b finder, T target, Object source) {
		UserPrivacySettingDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.a(source, R.id.title_name, "field 'title_name'");
		target.title_name = finder.a(view, R.id.title_name, "field 'title_name'");
		view = finder.a(source, R.id.gongkai, "field 'gongkai' and method 'OnClick'");
		target.gongkai = finder.a(view, R.id.gongkai, "field 'gongkai'");
		unbinder.gongkaiView = view;
		// Each listener captures target, so these views keep the dialog referenced until unbind
		// replaces their listeners with null.
		view.setOnClickListener(new a_2() {
			@Override public void doClick(
				View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.a(source, R.id.pay_cat_photo, "field 'pay_cat_photo' and method 'OnClick'");
		target.pay_cat_photo = finder.a(view, R.id.pay_cat_photo, "field 'pay_cat_photo'");
		unbinder.pay_cat_photoView = view;
		view.setOnClickListener(new a_2() {
			@Override public void doClick(
				View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
		unbinder.close_dialogView = view;
		view.setOnClickListener(new a_2() {
			@Override public void doClick(
				View p0) {
				target.OnClick(p0);
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends UserPrivacySettingDialog> implements Unbinder {
		private T target;

		View gongkaiView;
		View pay_cat_photoView;
		View close_dialogView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Listeners are cleared through the stored views, not the target fields, so clearing still
		 * works after a field has been nulled, as gongkai is just before its listener.
		 */
		protected void unbind(T target) {
			target.title_name = null;
			target.gongkai = null;
			this.gongkaiView.setOnClickListener(null);
			target.pay_cat_photo = null;
			this.pay_cat_photoView.setOnClickListener(null);
			this.close_dialogView.setOnClickListener(null);
		}
	}
}
