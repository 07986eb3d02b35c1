/*
 * Bottom sheet offering the wechat_pay or ali_pay option for an ordinary purchase. onCreate sets
 * the layout and pins the window to the bottom, and show() then widens it to full width. Either
 * click records an event through PublicFunction, passes 10001 for wechat_pay or 10002 for ali_pay
 * to the callback, and asks DialogUtils to hide the dialog. Unlike SelectPayPhotoWayDialog, it
 * shows no amount and has no close_dialog view.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

public class SelectPayWayDialog extends Dialog {

	BaseDialogCallBack<Integer> baseDialogCallBack;
	public SelectPayWayDialog(Context context, BaseDialogCallBack<Integer> callBack) {
		super(context,R.style.BottomMenuDialog);
		baseDialogCallBack=callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pay_way_layout);
		ButterKnife.a(this);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();

		// Any exception while adjusting the window is caught, so the dialog stays shown with the
		// size it already had.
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

	@OnClick(a = {R.id.wechat_pay, R.id.ali_pay})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.wechat_pay:
				PublicFunction.getIstance().eventAdd("正常购买物品选择微信支付","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
				// The callback runs before DialogUtils hides the dialog, so it is called while the
				// dialog is still showing.
				baseDialogCallBack.callBack(10001);
				DialogUtils.getInstance().hideSelectPayWayDialog();
				break;

			case R.id.ali_pay:
				PublicFunction.getIstance().eventAdd("正常购买物品选择支付宝支付","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
				baseDialogCallBack.callBack(10002);
				DialogUtils.getInstance().hideSelectPayWayDialog();
				break;
		}
	}

}
