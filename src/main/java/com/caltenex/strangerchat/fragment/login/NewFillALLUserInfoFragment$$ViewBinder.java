/*
 * Connects NewFillALLUserInfoFragment's view fields to its inflated layout and sends clicks on six
 * views to the fragment's single OnClick(View) method. bind fills eleven target fields by id and
 * casts each to its widget type. It records every view that received a click listener on the
 * InnerUnbinder it returns. That unbinder is the only handle for teardown: its unbind removes
 * those six listeners and nulls the fields, and it may be called only once. The six clickable ids
 * here are the same six that OnClick switches on.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.customview.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFillALLUserInfoFragment$$ViewBinder<T extends NewFillALLUserInfoFragment> implements g<T> {
	/**
	 * Each binding gets the View for an id from source, then passes that view and the same id to
	 * finder again to get the value cast into the target field. The quoted string names the field
	 * and/or method that binding serves.
	 */
	@Override public Unbinder bind(b finder, T target, Object source) {
		// The unbinder is created first so that each listener-bearing view can be recorded on it
		// as soon as it is bound. createUnbinder is the overridable hook that supplies it.
		NewFillALLUserInfoFragment$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
		View view;
		// tv_user_age is both a field and a click source, so its view is stored on the unbinder
		// before its listener is attached.
		view = finder.a(source, R.id.tv_user_age, "field 'tv_user_age' and method 'OnClick'");
		target.tv_user_age = (TextView) finder.a(view, R.id.tv_user_age, "field 'tv_user_age'");
		viewBinding.tvUserAgeView = view;
		// Every listener here forwards to the same target.OnClick, which branches on the clicked
		// view's id. target is captured from bind's parameter.
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.a(source, R.id.select_user_head, "field 'select_user_head' and method 'OnClick'");
		target.select_user_head = (CircleImageView) finder.a(view, R.id.select_user_head, "field 'select_user_head'");
		viewBinding.selectUserHeadView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// et_user_name and photo_tips, like the img and sex_desc pairs below, are fields only.
		// They get no listener, so nothing is recorded on the unbinder for them.
		view = finder.a(source, R.id.et_user_name, "field 'et_user_name'");
		target.et_user_name = (EmojiEditText) finder.a(view, R.id.et_user_name, "field 'et_user_name'");
		view = finder.a(source, R.id.photo_tips, "field 'photo_tips'");
		target.photo_tips = (ImageView) finder.a(view, R.id.photo_tips, "field 'photo_tips'");
		view = finder.a(source, R.id.register_man_container, "field 'register_man_container' and method 'OnClick'");
		target.register_man_container = (RelativeLayout) finder.a(view, R.id.register_man_container, "field 'register_man_container'");
		viewBinding.registerManContainerView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.a(source, R.id.register_man_img, "field 'register_man_img'");
		target.register_man_img = (ImageView) finder.a(view, R.id.register_man_img, "field 'register_man_img'");
		view = finder.a(source, R.id.register_man_sex_desc, "field 'register_man_sex_desc'");
		target.register_man_sex_desc = (TextView) finder.a(view, R.id.register_man_sex_desc, "field 'register_man_sex_desc'");
		view = finder.a(source, R.id.register_women_container, "field 'register_women_container' and method 'OnClick'");
		target.register_women_container = (RelativeLayout) finder.a(view, R.id.register_women_container, "field 'register_women_container'");
		viewBinding.registerWomenContainerView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.a(source, R.id.register_women_img, "field 'register_women_img'");
		target.register_women_img = (ImageView) finder.a(view, R.id.register_women_img, "field 'register_women_img'");
		view = finder.a(source, R.id.register_women_sex_desc, "field 'register_women_sex_desc'");
		target.register_women_sex_desc = (TextView) finder.a(view, R.id.register_women_sex_desc, "field 'register_women_sex_desc'");
		view = finder.a(source, R.id.next_step, "field 'next_step' and method 'OnClick'");
		target.next_step = (DefaultStyleButton) finder.a(view, R.id.next_step, "field 'next_step'");
		viewBinding.nextStepView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// back_close is bound for its click only: no target field receives it, so unbind only
		// removes its listener.
		view = finder.a(source, R.id.back_close, "method 'OnClick'");
		viewBinding.backCloseView = view;
		view.setOnClickListener(new a_2() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// The caller must keep this to undo the bindings later.
		return viewBinding;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	/**
	 * Holds the target and the six clickable views so that teardown can still reach them after
	 * bind has returned.
	 */
	protected static class InnerUnbinder<T extends NewFillALLUserInfoFragment> implements Unbinder {
		private T target;

		View tvUserAgeView;

		View selectUserHeadView;

		View registerManContainerView;

		View registerWomenContainerView;

		View nextStepView;

		View backCloseView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// unbind nulls target after the first call, so a second call fails here instead of
			// touching fields that are already cleared.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Removes the six click listeners and nulls all eleven bound fields. After this the
		 * fragment no longer points at the old views, and those views no longer call back into it.
		 */
		protected void unbind(T target) {
			tvUserAgeView.setOnClickListener(null);
			target.tv_user_age = null;
			selectUserHeadView.setOnClickListener(null);
			target.select_user_head = null;
			target.et_user_name = null;
			target.photo_tips = null;
			registerManContainerView.setOnClickListener(null);
			target.register_man_container = null;
			target.register_man_img = null;
			target.register_man_sex_desc = null;
			registerWomenContainerView.setOnClickListener(null);
			target.register_women_container = null;
			target.register_women_img = null;
			target.register_women_sex_desc = null;
			nextStepView.setOnClickListener(null);
			target.next_step = null;
			backCloseView.setOnClickListener(null);
		}
	}
}
