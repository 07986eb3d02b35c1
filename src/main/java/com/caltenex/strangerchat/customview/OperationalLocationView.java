/*
 * Shows operational-slot entries as an auto-advancing image banner, and hides itself when there is
 * nothing to show. setCurrentData is the main entry point: it stores the list and location tag,
 * sizes the banner from the screen width, and wires a click listener that routes each entry's
 * action string to a screen and then records an event under the location tag. A second path,
 * loadOperationlData, fetches a single entry over HTTP and passes the outcome through the Handler.
 * The Handler either makes the whole view clickable through setClick or hides the view. Both paths
 * map actions with the same switch.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.GlideImageLoader;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("AppCompatCustomView")
public class OperationalLocationView extends LinearLayout {
	/**
	 * Set in the success path of loadOperationlData just before message 1001 is posted, and read
	 * by setClick when that message is handled.
	 */
	OperationalLocationEntity operationalLocationEntity;


	Banner banner_container;

	private int type = 0;
	private String currentType = "";
	/**
	 * Used as the event name in the click report; setCurrentData replaces it.
	 */
	private String currentLocation = "运营位";
	/**
	 * Default height of 120dp; it is also the fallback when the computed height is zero.
	 */
	private Integer photoHeight = DensityUtil.dip2px(120);
	private List<OperationalLocationEntity> operationalLocationEntities;

	/**
	 * Built with the no-arg Handler constructor, so it binds to the looper of the thread that
	 * constructs the view. Message 1001 wires the click from operationalLocationEntity, 1002 hides
	 * the view, and any other code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1001:
					setClick();
					break;
				case 1002:
					setVisibility(View.GONE);

					break;
			}
		}
	};

	LinearLayout operational_container;
	protected Context mContext;
	protected View contentView;

	public OperationalLocationView(Context context) {
		this(context, null);
	}

	public OperationalLocationView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OperationalLocationView(Context context, @Nullable AttributeSet attrs,
	                               int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = getContext();
		initView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void initView() {
		// Inflates with this view as root, so the layout's children are attached here and
		// contentView refers to this view itself.
		contentView = RelativeLayout.inflate(mContext, R.layout.operational_location_view_layout, this);
		banner_container = findViewById(R.id.banner_container);
		operational_container = findViewById(R.id.operational_container);

		banner_container.setIndicatorGravity(6);
	}


	public void setCurrentData(final List<OperationalLocationEntity> operationalLocationEntities, final String currentLocation) {
		// Any exception is swallowed, including the one from a null list at the size call, though
		// both fields have already been assigned by then.
		try {
			this.currentLocation = currentLocation;
			this.operationalLocationEntities = operationalLocationEntities;
			af.e("当前运营位数据：" + operationalLocationEntities.size());
			// An empty list hides the view; the else branch does not change visibility.
			if (operationalLocationEntities.size() == 0) {
				this.setVisibility(View.GONE);
			} else {
				try {
					// Keeps a 328:120 ratio to the width left after a 32dp margin. For example,
					// with Constant.width 1080 and dip2px(32) returning 96, (1080-96)*120/328 =
					// 118080/328 = 360px; integer division truncates.
					photoHeight = (Constant.width - DensityUtil.dip2px(32)) * 120 / 328;
					af.e("运营位需要设置的高度：" + photoHeight);
					// Only an exact zero falls back to 120dp; a negative result is kept.
					if (photoHeight == 0) {
						photoHeight = DensityUtil.dip2px(120);
					}
					// The cast requires the banner's parent to supply FrameLayout params. Any
					// other type throws ClassCastException, which the empty catch swallows, so the
					// banner keeps its layout height and setup continues.
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner_container.getLayoutParams();
					layoutParams.height = photoHeight;
					banner_container.setLayoutParams(layoutParams);
				} catch (Exception e) {
				}
				//设置图片加载器
				banner_container.setImageLoader(new GlideImageLoader());
				banner_container.setDelayTime(4000);

				//设置图片集合
				banner_container.setImages(operationalLocationEntities);

				//设置图片点击事件
				banner_container.setOnBannerListener(position -> {
					// position indexes the same list passed to setImages. A null entry does
					// nothing, not even the event report.
					OperationalLocationEntity operationalLocationEntity = operationalLocationEntities.get(position);
					if (operationalLocationEntity != null) {
						// Unknown or missing actions show an upgrade prompt.
						switch (operationalLocationEntity.getAction() == null ? "" : operationalLocationEntity.getAction()) {
							case "H5"://H5
								MyActivityUtils.startActivity(mContext, WebViewActivity.class, operationalLocationEntity.getUrl());
								break;
							case "vipPage"://VIP页面
								MyActivityUtils.startActivity(mContext, VipPrivilegeActivity.class);
								break;
							case "activityRank"://活动排行榜页
								MyActivityUtils.startActivity(mContext, BeckoningRankingActivity.class);
								break;
							case "buyIcon"://购买消币
								MyActivityUtils.startActivity(mContext, BuyCoinActivity.class);
								break;
							default:
								MyToast.showShortMsg("当前版本暂不支持此活动，请升级版本后尝试");
								break;
						}
						// Runs after the switch for every non-null entry, including unsupported
						// actions that only show the toast.
						PublicFunction.getIstance().eventAdd(currentLocation, "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
					}
				});

				//开始轮播
				banner_container.start();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Makes the whole view clickable for the single fetched entry, using the same action routing
	 * as the banner; if there is no entry, the view is hidden instead.
	 */
	private void setClick() {
		if (operationalLocationEntity != null) {
			af.e("设置运营位数据：" + GsonUtils.toJson(operationalLocationEntity));
			setOnClickListener(view -> {
				switch (operationalLocationEntity.getAction() == null ? "" : operationalLocationEntity.getAction()) {
					case "H5"://H5
						MyActivityUtils.startActivity(mContext, WebViewActivity.class, operationalLocationEntity.getUrl());
						break;
					case "vipPage"://VIP页面
						MyActivityUtils.startActivity(mContext, VipPrivilegeActivity.class);
						break;
					case "activityRank"://活动排行榜页
						MyActivityUtils.startActivity(mContext, BeckoningRankingActivity.class);
						break;
					case "buyIcon"://购买消币
						MyActivityUtils.startActivity(mContext, BuyCoinActivity.class);
						break;
					default:
						MyToast.showShortMsg("当前版本暂不支持此活动，请升级版本后尝试");
						break;
				}
				PublicFunction.getIstance().eventAdd(currentLocation, "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
			});
		} else {
			this.setVisibility(View.GONE);
		}
	}


	/**
	 * Message.obtain takes a pooled message, and handleMessage applies the result on the handler's
	 * looper.
	 */
	private void sendMessage(int msgType) {
		Message message = Message.obtain();
		message.what = msgType;
		handler.sendMessage(message);
	}

	/**
	 * postion must not be null, because equals runs before the try. Only msg OK, status 200 and an
	 * object-valued data field lead to 1001; any other response, parse failure, HTTP error or
	 * exception while building the request sends 1002, which hides the view.
	 */
	private void loadOperationlData(final String postion) {
		if (postion.equals("")) {
			OperationalLocationView.this.setVisibility(View.GONE);
			return;
		}
		try {
			Map<String, String> paramsMap = new HashMap<>();
			paramsMap.put("postion", postion);
			// If the user entity or its sex is missing, the exception is caught by the outer
			// catch, which hides the view.
			paramsMap.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
			ClientHttpUtils.httpPost(Constant.queryOperational, paramsMap, new ClientHttpUtilsCallBack() {
				@Override
				public void onSuccess(Response<String> response) {
					try {
						af.e("运营为数据：" + response.body());
						final JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
						// msg is read before status. A missing field throws, and the inner catch
						// turns that into 1002.
						if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
							if (jsonObject.get("data").isJsonObject()) {
								operationalLocationEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), OperationalLocationEntity.class);
								sendMessage(1001);
							} else {
								sendMessage(1002);
							}
						} else {
							sendMessage(1002);
						}
					} catch (Exception e) {
						sendMessage(1002);
					}
				}

				@Override
				public void onError(Response<String> response) {
					sendMessage(1002);
				}
			});
		} catch (Exception e) {
			sendMessage(1002);
			af.e("运营位数据异常：" + e.toString());
		}
	}

	/**
	 * color must be in a format Color.parseColor accepts, such as #RRGGBB; anything else throws
	 * IllegalArgumentException to the caller.
	 */
	public void setBackGroundColor(String color) {

		operational_container.setBackgroundColor(Color.parseColor(color));
	}
}
