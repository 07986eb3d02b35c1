/*
 * Connects RegisterGetCodeFragment's three view fields to its layout and sends clicks on
 * again_get_code and back_close to the fragment's OnClick. bind records those two clickable views
 * on the InnerUnbinder it returns. That unbinder's unbind may be called only once; it removes both
 * listeners and nulls the fields.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.CodeEditTextView;
import com.caltenex.strangerchat.customview.DefaultStyleButton;

public class RegisterGetCodeFragment$$ViewBinder<T extends RegisterGetCodeFragment> implements g<T> {
	@Override public Unbinder bind(b finder, T target, Object source) {
		RegisterGetCodeFragment$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
		View view;
		// again_get_code is both a field and a click source, so it is stored on the unbinder
		// before its listener is set.
		view = finder.a(source, R.id.again_get_code, "field 'again_get_code' and method 'OnClick'");
		target.again_get_code = (DefaultStyleButton) finder.a(view, R.id.again_get_code, "field 'again_get_code'");
		viewBinding.againGetCodeView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// user_phone and my_input_code are fields only, with no listener to remove later.
		view = finder.a(source, R.id.user_phone, "field 'user_phone'");
		target.user_phone = (TextView) finder.a(view, R.id.user_phone, "field 'user_phone'");
		view = finder.a(source, R.id.my_input_code, "field 'my_input_code'");
		target.my_input_code = (CodeEditTextView) finder.a(view, R.id.my_input_code, "field 'my_input_code'");
		// back_close has no field; only its click is wired.
		view = finder.a(source, R.id.back_close, "method 'OnClick'");
		viewBinding.backCloseView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		return viewBinding;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends RegisterGetCodeFragment> implements Unbinder {
		private T target;

		View againGetCodeView;

		View backCloseView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Nulling target after the first unbind makes any later call fail here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			againGetCodeView.setOnClickListener(null);
			target.again_get_code = null;
			target.user_phone = null;
			target.my_input_code = null;
			backCloseView.setOnClickListener(null);
		}
	}
}
