/*
 * Shows a bottom-anchored dialog in which the user rates another user with stars and up to three
 * tags, then posts the rating. onCreate fills the header, wires the rating bar to enable the
 * submit button, builds the tag list and starts a request for the rated user's city and past
 * score. OnClick throttles the button and calls uploadScore, which sends the score and the
 * selected tags. The outcome reaches the caller through baseDialogCallBack: an empty string after
 * a successful upload, or a non-empty string when the user agrees to close after a failure.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyStringUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.c;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CommentVoiceScoreDialog extends Dialog {

    @BindView(a = R.id.upload_score)
    Button upload_score;

    @BindView(a = R.id.user_head)
    CircleImageView user_head;

    @BindView(a = R.id.user_name)
    TextView user_name;

    @BindView(a = R.id.user_city)
    TextView user_city;

    @BindView(a = R.id.user_history_score)
    TextView user_history_score;

    @BindView(a = R.id.tag_container)
    TagFlowLayout tag_container;

    @BindView(a = R.id.score_rating_bar)
    ScaleRatingBar score_rating_bar;

    /**
     * Receives an empty string on a successful upload and a non-empty one from the failure prompt
     * in showGoMain, so callers can tell the two apart.
     */
    BaseDialogCallBack<String> baseDialogCallBack;

    /**
     * Last value reported by the rating bar; 0 means nothing is chosen yet, which uploadScore
     * rejects.
     */
    private float score = 0f;
    private List<String> selectedTag = new ArrayList<>();
    /**
     * Tag texts in display order; a selected tag's position in tag_container indexes into this
     * list when the upload is built.
     */
    List<String> tagData;

    c tagAdapter;

    /**
     * Id of the user being rated; sent as uid when fetching their details and as targetuid when
     * uploading.
     */
    String targetId;
    String userName;
    String userHead;
    Context context;

    /**
     * Only stores the arguments; all view work waits for onCreate, which runs when the dialog is
     * first shown.
     */
    public CommentVoiceScoreDialog(Context context, String userName, String userHead, String targetId, List<String> tagData, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.tagData = tagData;
        this.targetId = targetId;
        this.context = context;
        this.userName = userName;
        this.userHead = userHead;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.comment_voice_score_dialog_layout);
        ButterKnife.a(this);

        // Any exception while setting up ends with a short toast and dismiss(), so the user is
        // never left with a half-initialised dialog.
        try {
            // the submit button stays disabled until a rating is chosen
            upload_score.setEnabled(false);

            ImageLoadUtils.loadNormalPhoto(context,userHead,user_head);
            user_name.setText(PublicFunction.getEmoji(userName));

            // Enabled state and colours follow the latest rating: for example, 3.5 stores score
            // 3.5 and makes the button white on the selected background, while 0 restores the grey
            // disabled look.
            score_rating_bar.setOnRatingChangeListener((ratingBar, rating) -> {
                af.e("当前选择值：" + rating);
                CommentVoiceScoreDialog.this.score = rating;
                if(rating > 0){
                    upload_score.setEnabled(true);
                    upload_score.setTextColor(Color.parseColor("#ffffff"));
                    upload_score.setEnabled(true);
                    upload_score.setBackground(context.getResources().getDrawable(R.drawable.shape_chat_topic_tag_select_bg));
                }else{
                    upload_score.setEnabled(false);
                    upload_score.setBackground(context.getResources().getDrawable(R.drawable.shape_ccc_bg));
                    upload_score.setEnabled(false);
                    upload_score.setTextColor(Color.parseColor("#888888"));
                }
            });

            // Starts empty, so no tag is preselected when the adapter is attached.
            final HashSet<Integer> set = new HashSet<>();

            // With a null tag list no adapter is set and the container stays empty.
            if (tagData != null) {
                tagAdapter = new c<String>(tagData) {
                    @Override
                    public View getView(com.zhy.view.flowlayout.b parent, int position, String s) {
                        // Inflated against tag_container with attachToRoot false, so the item gets
                        // layout params for that parent without being added to it here.
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.chat_topic_score_dialog_tag_flow_layout_item,
                                tag_container, false);
                        tv.setText(s);
                        return tv;
                    }

                    // onSelected and unSelected restyle the same view produced by getView, so the
                    // cast holds only while getView keeps returning a TextView.
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onSelected(int position, View view) {
                        view.setBackgroundResource(R.drawable.shape_chat_topic_tag_select_bg);
                        TextView textView = (TextView) view;
                        textView.setTextSize(16);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void unSelected(int position, View view) {
                        TextView textView = (TextView) view;
                        textView.setTextSize(16);
                        view.setBackgroundResource(R.drawable.shape_chat_topic_tag_unselect_bg);
                        textView.setTextColor(Color.parseColor("#333333"));
                    }
                };

                tagAdapter.setSelectedList(set);
                // Caps selection at three tags; uploadScore reads whichever tags are selected at
                // the moment the button is pressed.
                tag_container.setMaxSelectCount(3);
                tag_container.setAdapter(tagAdapter);
            }

            // Runs last so the header request only starts once every view it will update has been
            // set up.
            getUserInfo();
        } catch (Exception se) {
            af.e(se.toString());
            MyToast.showShortMsg("数据异常");
            dismiss();
        }
    }

    /**
     * Time of the last accepted upload click; -1 marks that no click has been accepted yet.
     */
    Long lastClickTime = -1L;


    @OnClick(a = R.id.upload_score)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.upload_score:
                // Throttle: the first click (lastClickTime -1) uploads at once and records the
                // time. Later clicks upload only when checkTimeSeconds reports at least 1 for the
                // stored time; otherwise they are ignored without updating it.
                if (lastClickTime > 0) {
                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                        af.e("当前点击时间超过一秒了");
                        lastClickTime = System.currentTimeMillis();
                        uploadScore();
                    } else {
                        af.e("当前点击时间没超过一秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    uploadScore();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        // This runs after super.show(), which on first show creates the dialog and runs onCreate,
        // so these window settings are applied on top of that setup each time the dialog is shown.
        try {
            // 重新获取window对象
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 设置显示位置
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 重设window属性
            window.setAttributes(layoutParams);
        } catch (Exception se) {
            af.e(se.toString());
        }
    }

    /**
     * Fills in the rated user's city and historical score. Only a status of 200 changes the views;
     * any other status, a parse error or a network error leaves them as the layout set them.
     */
    private void getUserInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("uid", targetId);

        ClientHttpUtils.httpPost(Constant.queryResultPage, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("获取评分信息：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();

                        user_city.setText("" + data.get("city").getAsString());
                        user_history_score.setText("评分：" + data.get("score").getAsString());

                        user_city.setVisibility(View.VISIBLE);
                        user_history_score.setVisibility(View.VISIBLE);

                    }
                } catch (Exception se) {
                    af.e(se.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * Builds and posts the rating. Any exception while building the request, including a missing
     * logged-in user, goes to the same close prompt as a failed request.
     */
    private void uploadScore() {
        try {
            // Guards independently of the button's enabled state; a score of 0 shows a toast and
            // sends nothing.
            if (score <= 0) {
                MyToast.showShortMsg("请选择评星的个数");
                return;
            }

            // Rebuilt on every attempt so a retry sends only the current selection; for example,
            // selected positions 0 and 2 of [x, y, z] add x and z.
            selectedTag = new ArrayList<>();
            for (Integer index : tag_container.getSelectedList()) {
                selectedTag.add(tagData.get(index));
            }
            final String tags = MyStringUtils.join(selectedTag, ",");

            Map<String, String> param = new HashMap<>();
            param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
            param.put("targetuid", targetId);
            // The float is sent in its Java string form, so 4 stars becomes "4.0" and 3.5 becomes
            // "3.5".
            param.put("score", "" + score);
            param.put("tag", tags);

            ClientHttpUtils.httpPost(Constant.commentVoiceScore, param, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        af.e("获取评分信息：" + response.body());
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                        // Only status 200 counts as success; any other status, an unparsable body
                        // or a network error all lead to showGoMain.
                        if (jsonObject.get("status").getAsInt() == 200) {
                            MyToast.showShortMsg("评分成功");
                            baseDialogCallBack.callBack("");
                        } else {
                            showGoMain();
                        }
                    } catch (Exception se) {
                        af.e(se.toString());
                        showGoMain();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    showGoMain();
                }
            });
        } catch (Exception ee) {
            af.e("参数错误：" + ee.toString());
            showGoMain();
        }
    }

    /**
     * Asks whether to close after a failure. Confirming passes a non-empty string to
     * baseDialogCallBack, while cancelling keeps the dialog open so the user can press upload
     * again.
     */
    private void showGoMain() {
        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(),
                "提示",
                "当前网络不佳，是否关闭？",
                new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String data) {
                        baseDialogCallBack.callBack("关闭界面");
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

}
