/*
 * Bottom sheet that shows an amount and lets the user choose the wechat_pay or ali_pay option, or
 * close without choosing. The amount string from the constructor is held until onCreate, which
 * sets the layout, pins the window to the bottom and shows the amount in tv_money with the 元
 * suffix. show() widens the window after the base class has shown it. Each click records an event
 * through PublicFunction and asks DialogUtils to hide the dialog. The two payment clicks also pass
 * an integer code to the callback.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

public class SelectPayPhotoWayDialog extends Dialog {

	private String money="";
	@BindView(a = R.id.tv_money)
	TextView tv_money;


	BaseDialogCallBack<Integer> baseDialogCallBack;
	public SelectPayPhotoWayDialog(Context context, String m,BaseDialogCallBack<Integer> callBack) {
		super(context,R.style.BottomMenuDialog);
		baseDialogCallBack=callBack;
		money=m;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pay_photo_way_layout);
		ButterKnife.a(this);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);

		// tv_money is assigned only by SelectPayPhotoWayDialog$$ViewBinder.bind, which must
		// already have run on this dialog before this line.
		tv_money.setText(money+"元");
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();

		// These values are set after super.show() so they are the last ones applied to the window.
		// MATCH_PARENT width and zero decor padding make the sheet run edge to edge.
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

	@OnClick(a = {R.id.wechat_pay, R.id.ali_pay,R.id.close_dialog})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.wechat_pay:
				PublicFunction.getIstance().eventAdd("用户详情页物品选择微信支付","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
				// wechat_pay sends 10001 and ali_pay sends 10002, and the callback learns the
				// choice only from this integer.
				baseDialogCallBack.callBack(10001);
				DialogUtils.getInstance().hideSelectPayPhotoWayDialog();
				break;

			case R.id.ali_pay:
				PublicFunction.getIstance().eventAdd("用户详情页物品选择支付宝支付","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
				baseDialogCallBack.callBack(10002);
				DialogUtils.getInstance().hideSelectPayPhotoWayDialog();
				break;

			// Closing calls no callback method, so the caller is not told that no payment option
			// was picked.
			case R.id.close_dialog:
				PublicFunction.getIstance().eventAdd("用户详情页支付选择关闭","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
				DialogUtils.getInstance().hideSelectPayPhotoWayDialog();
				break;
		}
	}

}
