/*
 * Bottom-anchored dialog listing upload choices. Each choice passes an integer code to the
 * callback given at construction and then asks DialogUtils to hide the dialog, while cancel only
 * hides it. The two hongbao rows are hidden when the stored sex equals 男 or when reading the user
 * fails. show stretches the window to full width at the bottom of the screen.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class PhotoUploadDialog extends Dialog {

	/**
	 * Receives the choice code 0, 1, 2, 4 or 5 according to the tapped row; it is not called on
	 * cancel.
	 */
	BaseDialogCallBack<Integer> baseDialogCallBack;

	@BindView(a = R.id.yuehoujifen_container)
	RelativeLayout yuehoujifen_container;

	@BindView(a = R.id.hongbaozhaopian_container)
	RelativeLayout hongbaozhaopian_container;

	@BindView(a = R.id.hongbaoshipin_container)
	RelativeLayout hongbaoshipin_container;

	@BindView(a = R.id.putongshangchuan)
	RelativeLayout putongshangchuan;

	@BindView(a = R.id.shipinshangchuan_container)
	RelativeLayout shipinshangchuan_container;


	public PhotoUploadDialog(Context context, BaseDialogCallBack<Integer> baseDialogCallBack) {
		super(context, R.style.BottomMenuDialog);
		this.baseDialogCallBack = baseDialogCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_upload_dialog_layout);
		ButterKnife.a(this);
		try {
			// A missing user, entity or sex throws into the catch, which hides the same two rows.
			// They stay visible only when sex is read and differs from 男.
			if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
				hongbaoshipin_container.setVisibility(View.GONE);
				hongbaozhaopian_container.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			hongbaoshipin_container.setVisibility(View.GONE);
			hongbaozhaopian_container.setVisibility(View.GONE);
		}
	}

	@OnClick(a = {R.id.yuehoujifen_container, R.id.hongbaozhaopian_container, R.id.hongbaoshipin_container, R.id.putongshangchuan, R.id.shipinshangchuan_container, R.id.cancel_dialog})
	public void OnClick(View view) {
		// Row-to-code mapping: yuehoujifen_container 2, hongbaozhaopian_container 1,
		// hongbaoshipin_container 5, putongshangchuan 0, shipinshangchuan_container 4. Each code
		// is delivered before the dialog is hidden.
		switch (view.getId()) {
			case R.id.yuehoujifen_container:
				baseDialogCallBack.callBack(2);
				DialogUtils.getInstance().hidePhotoUploadDialog();
				break;
			case R.id.hongbaozhaopian_container:
				baseDialogCallBack.callBack(1);
				DialogUtils.getInstance().hidePhotoUploadDialog();
				break;
			case R.id.hongbaoshipin_container:
				baseDialogCallBack.callBack(5);
				DialogUtils.getInstance().hidePhotoUploadDialog();
				break;
			case R.id.putongshangchuan:
				baseDialogCallBack.callBack(0);
				DialogUtils.getInstance().hidePhotoUploadDialog();
				break;
			case R.id.shipinshangchuan_container:
				baseDialogCallBack.callBack(4);
				DialogUtils.getInstance().hidePhotoUploadDialog();
				break;
			case R.id.cancel_dialog:
				DialogUtils.getInstance().hidePhotoUploadDialog();
				break;
		}
	}

	@Override
	public void show() {
		// Attributes are changed on the window after it is shown. Zeroing the decor view's padding
		// lets the MATCH_PARENT width reach the window edges. If any step throws, the exception
		// text goes to af.e and the dialog stays shown with its current layout.
		super.show();
		try {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.gravity = Gravity.BOTTOM;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			getWindow().getDecorView().setPadding(0, 0, 0, 0);
			getWindow().setAttributes(params);
		} catch (Exception e) {
			af.e(e.toString());
		}
	}
}
