/*
 * Dialog with one accept button. A tap passes an empty string to the callback given at
 * construction, then asks DialogUtils to hide the permission dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class PermissionRequestDialog extends Dialog {
	BaseDialogCallBack<String> baseDialogCallBack;

	/**
	 * The callback is stored as given and called on each accept tap.
	 */
	public PermissionRequestDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
		super(context, R.style.MyDialog);
		this.baseDialogCallBack = baseDialogCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.permission_request_dialog);
		ButterKnife.a(this);
	}

	@OnClick(a = R.id.go_accept_permission)
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.go_accept_permission:
				// The callback runs first; the dialog is hidden only after it returns.
				baseDialogCallBack.callBack("");
				DialogUtils.getInstance().hidePermissionRequestDialog();
				break;
		}
	}
}
