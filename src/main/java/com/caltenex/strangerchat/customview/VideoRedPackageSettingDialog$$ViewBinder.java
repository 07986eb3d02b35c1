/*
 * Binds the title, close icon, price, two tip texts and confirm button of a
 * VideoRedPackageSettingDialog, and forwards clicks on close_dialog and btn_confirm to the
 * target's OnClick. The returned unbinder nulls all six fields and clears the two listeners
 * through its own stored views. It throws IllegalStateException if unbind is called a second time.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class VideoRedPackageSettingDialog$$ViewBinder<T extends VideoRedPackageSettingDialog> implements g<T> {
	@Override public Unbinder bind(b finder, T target, Object source) {
		VideoRedPackageSettingDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.a(source, R.id.dialog_title, "field 'dialog_title'");
		target.dialog_title = finder.a(view, R.id.dialog_title, "field 'dialog_title'");
		// close_dialog is stored both on the target and in the unbinder, as btn_confirm is below.
		// In unbind the target copy is nulled first, and the listener is then cleared through the
		// unbinder copy.
		view = finder.a(source, R.id.close_dialog, "field 'close_dialog' and method 'OnClick'");
		target.close_dialog = finder.a(view, R.id.close_dialog, "field 'close_dialog'");
		unbinder.close_dialogView = view;
		view.setOnClickListener(new a_2() {
			@Override public void doClick(
				View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.a(source, R.id.video_price, "field 'video_price'");
		target.video_price = finder.a(view, R.id.video_price, "field 'video_price'");
		view = finder.a(source, R.id.price_tips, "field 'price_tips'");
		target.price_tips = finder.a(view, R.id.price_tips, "field 'price_tips'");
		view = finder.a(source, R.id.action_tips, "field 'action_tips'");
		target.action_tips = finder.a(view, R.id.action_tips, "field 'action_tips'");
		view = finder.a(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnClick'");
		target.btn_confirm = finder.a(view, R.id.btn_confirm, "field 'btn_confirm'");
		unbinder.btn_confirmView = view;
		view.setOnClickListener(new a_2() {
			@Override public void doClick(
				View p0) {
				target.OnClick(p0);
			}
		});
		return unbinder;
	}

	/**
	 * createUnbinder is protected, so a subclass binder can return an InnerUnbinder subclass that
	 * overrides unbind(T) to clear extra bindings.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends VideoRedPackageSettingDialog> implements Unbinder {
		private T target;

		View close_dialogView;
		View btn_confirmView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.dialog_title = null;
			target.close_dialog = null;
			this.close_dialogView.setOnClickListener(null);
			target.video_price = null;
			target.price_tips = null;
			target.action_tips = null;
			target.btn_confirm = null;
			this.btn_confirmView.setOnClickListener(null);
		}
	}
}
