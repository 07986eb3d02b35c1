/*
 * Shows a first-use guide dialog in the MyDialog style, colours the price part of its tip line,
 * and handles three buttons. tv_tips1 is used right after ButterKnife.a(this), so it must already
 * hold a view at that point. Each button ends by asking DialogUtils.getInstance() to hide the
 * dialog instead of calling dismiss itself. The earn-money button and the close button log an
 * event first, and the no-notice button saves a per-user flag.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

/**
 * 女生用户首次使用引导弹窗
 */
public class GirlFirstGuideDialog extends Dialog {

    @BindView(a = R.id.tv_tips1)
    TextView tv_tips1;

    @BindView(a = R.id.teach_me_add_money)
    TextView teach_me_add_money;

    @BindView(a = R.id.no_notice)
    TextView no_notice;

    public GirlFirstGuideDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.girl_first_guide_layout);
        ButterKnife.a(this);
        String tips1 = "语音聊天最低1.57元/分钟";
        SpannableString spannableString = new SpannableString(tips1);
        // Colouring starts at index 6, just after the six leading characters 语音聊天最低. In this
        // 14-character string, indices 6 to 13 ("1.57元/分钟") turn purple. A tips1 shorter than six
        // characters would make setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8B68F2")), 6,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tips1.setText(spannableString);
    }

    @OnClick(a = {R.id.close_dialog, R.id.no_notice, R.id.teach_me_add_money})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.teach_me_add_money:// 赚钱攻略
                PublicFunction.getIstance().eventAdd("点击赚钱去详情", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(), WebViewActivity.class,
                        "http://cdn.sample-host.example/guide/teachMoney.html");
                DialogUtils.getInstance().hideGirlFirstGuideDialog();
                break;
            case R.id.no_notice:// 不再提示
                // The key is the logged-in user's uid followed by "GUIDE" (uid 1001 gives
                // "1001GUIDE"), so the flag is kept per user. A null userInfoEntity throws here,
                // before the hide call.
                SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance()
                        .userInfoEntity.getUid() + "GUIDE", true);
                DialogUtils.getInstance().hideGirlFirstGuideDialog();
                break;
            // Unlike no_notice, closing saves nothing; it only logs the event and hides the
            // dialog.
            case R.id.close_dialog:
                PublicFunction.getIstance().eventAdd("关闭赚钱弹窗", "",
                        Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                DialogUtils.getInstance().hideGirlFirstGuideDialog();
                break;
        }
    }
}
