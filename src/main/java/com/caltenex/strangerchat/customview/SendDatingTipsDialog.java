/*
 * Two-button notice dialog. The constructor stores the title, body and both button labels,
 * onCreate puts them on the views, and clicks are reported to a CustomDialogCallBack. Confirm
 * calls callBack with an empty string, cancel calls cancel(), and close_dialog reports nothing.
 * Every path hides the dialog through DialogUtils.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class SendDatingTipsDialog extends Dialog {

	@BindView(a = R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(a = R.id.tv_confirm)
	TextView tv_confirm;
	@BindView(a = R.id.notice_title)
	TextView notice_title;
	@BindView(a = R.id.notice_content)
	TextView tv_notice_content;

	private String title = "";
	private String notice_content = "";
	private String leftMenuName = "";
	private String rightMenuName = "";

	CustomDialogCallBack<String> baseDialogCallBack;
	public SendDatingTipsDialog(Context context, String title, String notice_content, String leftMenuName, String rightMenuName, CustomDialogCallBack<String> callBack) {
		super(context, R.style.MyDialog);
		baseDialogCallBack = callBack;
		this.title = title;
		this.notice_content = notice_content;
		this.leftMenuName = leftMenuName;
		this.rightMenuName = rightMenuName;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_dating_tips_dialog_layout);
		ButterKnife.a(this);
		// These view fields are assigned only by SendDatingTipsDialog$$ViewBinder.bind, which must
		// already have run on this dialog.
		notice_title.setText(title);

		// Cancel is made visible every time, whatever the layout's default is.
		tv_cancel.setVisibility(View.VISIBLE);
		tv_notice_content.setText(notice_content);
		// leftMenuName labels the confirm view and rightMenuName labels the cancel view, so
		// callers must pass the labels in that order.
		tv_confirm.setText(leftMenuName);
		tv_cancel.setText(rightMenuName);
	}

	@OnClick(a = {R.id.tv_cancel, R.id.tv_confirm, R.id.close_dialog})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				baseDialogCallBack.cancel();
				DialogUtils.getInstance().hideSendDatingTipsDialog();
				break;

			case R.id.tv_confirm:
				baseDialogCallBack.callBack("");
				DialogUtils.getInstance().hideSendDatingTipsDialog();
				break;

			// Closing calls neither callback method, unlike cancel, which calls cancel().
			case R.id.close_dialog:
				DialogUtils.getInstance().hideSendDatingTipsDialog();
				break;
		}
	}
}
