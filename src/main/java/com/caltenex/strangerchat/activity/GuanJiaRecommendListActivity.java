/*
 * Shows a pull-to-refresh list of appointment posts and lets the user comment on a post or attach
 * a photo to it. All data work goes to GuanJiaRecommendListPresenter, which this activity serves
 * as a GuanJiaRecommendListView. The views must be bound first. Then the presenter is created and
 * attached, and only after that do setInputView and initData run, because the adapter and the
 * refresh listeners use the presenter. currentAppointmentPost and currentPosition remember which
 * post a pending comment or photo belongs to. goSelectPhoto and showCommentInputView set them, and
 * OnClick and onActivityResult read them.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.GuanjiaAppoitmentAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.presenter.GuanJiaRecommendListPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.GuanJiaRecommendListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class GuanJiaRecommendListActivity extends MvpBaseFragmentActivity implements
        GuanJiaRecommendListView{

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_party_container)
    RecyclerView my_party_container;
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.input_comment_container)
    RelativeLayout input_comment_container;
    @BindView(a = R.id.bottom_edit_container)
    LinearLayout bottom_edit_container;
    @BindView(a = R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(a = R.id.send_comment)
    TextView send_comment;

    /**
     * Fetched in onCreate and used to show and hide the keyboard for the comment field.
     */
    private InputMethodManager inputMethodManager;
    LinearLayoutManager linearLayoutManager;
    GuanJiaRecommendListPresenter myPartyListPresenter;
    GuanjiaAppoitmentAdapter appoitmentAdapter;

    private AppointmentEntity.AppointmentPost currentAppointmentPost;
    /**
     * -1 means no post is selected; onActivityResult uploads only when this is not -1 and a post
     * is set.
     */
    private int currentPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_party_list);
        // Must follow setContentView, so the @BindView fields are set before my_action_bar and the
        // containers are used below.
        ButterKnife.a(this);
        // Records this activity in a static field of MyActivityUtils that other code can share.
        MyActivityUtils.topStackActivity = this;
        my_action_bar.setTitle("管家推荐");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        myPartyListPresenter = new GuanJiaRecommendListPresenter();
        // Attached before initData, because the adapter is built from this presenter and its
        // getInitData list.
        myPartyListPresenter.attachView(this, this);
        setInputView();
        initData();
    }

    @OnClick(a = {R.id.send_comment})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.send_comment:
                // Sends the post and position stored by showCommentInputView together with the raw
                // field text; the text is not checked here, so an empty string can reach the
                // presenter.
                myPartyListPresenter.sendComment(currentAppointmentPost, currentPosition, et_comment_content.getText().toString());
                break;
        }
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_default));
        // The adapter gets the presenter so its rows can call it directly, for example to open the
        // comment panel or the photo picker through the view methods below.
        appoitmentAdapter = new GuanjiaAppoitmentAdapter(GuanJiaRecommendListActivity.this,
                myPartyListPresenter, myPartyListPresenter.getInitData());

        smart_refresh_layout.f(false);//不支持自动加载更多
        my_party_container.setLayoutManager(linearLayoutManager);
        my_party_container.addItemDecoration(itemDecoration);

        my_party_container.setAdapter(appoitmentAdapter);

        smart_refresh_layout.a(new d() {
            @Override
            public void onRefresh(@NonNull j refreshLayout) {
                // Passes true to the same b call that allComplete makes with false, so a fresh
                // pull reverses it before data is reloaded with Constant.REFLASH.
                smart_refresh_layout.b(true);
                myPartyListPresenter.getRankingData(Constant.REFLASH);
            }
        });
        smart_refresh_layout.a(new b() {
            @Override
            public void onLoadMore(@NonNull j refreshLayout) {
                // Asks the presenter for the next data with Constant.LOADMORE instead of REFLASH.
                myPartyListPresenter.getRankingData(Constant.LOADMORE);
            }
        });
        // Called only after the layout manager, adapter and both listeners are in place.
        smart_refresh_layout.k();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false); //禁用加载更多
    }

    @Override
    public void notifyDataSetChangedList(List<AppointmentEntity.AppointmentPost> newList) {
        // Skips the refresh if the adapter has not been built yet.
        if (appoitmentAdapter != null) {
            appoitmentAdapter.refreshData(newList);
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();  //完成刷新
        smart_refresh_layout.h();
    }

    @Override
    public void notifyPositionView(int position) {
        // Unlike notifyDataSetChangedList there is no null check, so this assumes initData has
        // already run.
        appoitmentAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that was attached in onCreate.
        myPartyListPresenter.detachView();
    }
    /**
     * 选择照片
     */
    @Override
    public void goSelectPhoto(AppointmentEntity.AppointmentPost appointmentPost, int currentPosition) {
        // Stored so onActivityResult, which runs after the picker returns, knows which post and
        // row the photo is for.
        currentAppointmentPost = appointmentPost;
        this.currentPosition = currentPosition;
        goSelectSingleNoCropPhoto(true);
    }

    /**
     * 显示评论的view
     */
    @Override
    public void showCommentInputView(AppointmentEntity.AppointmentPost appointmentPost, int currentPosition) {
        try{
            currentAppointmentPost = appointmentPost;
            this.currentPosition = currentPosition;
            input_comment_container.setVisibility(View.VISIBLE);
            // Tapping the container dismisses the panel and resets the selection to null and -1,
            // so a later send or photo result cannot reuse this post.
            input_comment_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentAppointmentPost = null;
                    GuanJiaRecommendListActivity.this.currentPosition = -1;
                    inputMethodManager.hideSoftInputFromWindow(et_comment_content.getWindowToken(), 0);
                    et_comment_content.setText("");
                    input_comment_container.setVisibility(View.GONE);
                }
            });
            // Making the field focusable in both modes first lets requestFocus succeed.
            et_comment_content.setFocusable(true);
            et_comment_content.setFocusableInTouchMode(true);
            et_comment_content.requestFocus();
            if(inputMethodManager != null){
                // Toggles the keyboard with no show flags and HIDE_NOT_ALWAYS as the hide flag.
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            // Any exception is logged via af.e and swallowed; the post and position stored above
            // stay set.
            com.blankj.utilcode.util.af.e("弹出评论框：" + e.toString());
        }
    }

    /**
     * 评论成功后，隐藏评论的view
     */
    @Override
    public void commentSuccessHideInputView(int position) {
        // Unlike tap-to-dismiss, this leaves currentAppointmentPost and currentPosition as they
        // were; the position argument picks the row to refresh.
        inputMethodManager.hideSoftInputFromWindow(et_comment_content.getWindowToken(), 0);
        et_comment_content.setText("");
        input_comment_container.setVisibility(View.GONE);
        if(appoitmentAdapter != null){
            appoitmentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that are not RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled; any other code falls through to default and
                // does nothing.
                case 188: // 图片选择请求
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    LocalMedia localMedia = selectList.get(0);
                    final String photo = localMedia.getCompressPath();
                    com.blankj.utilcode.util.af.e("图片选择成功------------------："+ photo);
                    try {
                        com.blankj.utilcode.util.af.e("图片选择成功------------------类型*---："+ RuntimeVariableUtils.getInstace().currentSelect);
                        // Proceeds only when the shared RuntimeVariableUtils selection type is
                        // GUANJIA_BAOMING_PHOTO, so picker results meant for another type are
                        // ignored here.
                        if (RuntimeVariableUtils.getInstace().currentSelect == RuntimeVariableUtils.PhotoSelectType.GUANJIA_BAOMING_PHOTO) {
                            com.blankj.utilcode.util.af.e("图片选择成功------------------22："+ photo);
                            // Needs a post and row recorded earlier by goSelectPhoto or
                            // showCommentInputView.
                            if(currentAppointmentPost != null && currentPosition != -1){
                                com.blankj.utilcode.util.af.e("图片选择成功------------------开始上传："+ photo);
                                // Hands the compressed path, the post's uid and bid and the row
                                // position to the presenter's baoMing.
                                myPartyListPresenter.baoMing(photo, currentAppointmentPost.getUid(), currentAppointmentPost.getBid(), currentPosition);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from the type check or the upload call are logged and
                        // swallowed.
                        com.blankj.utilcode.util.af.e("报名：" + e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setInputView() {
        View decorView = getWindow().getDecorView();
        // Registered once from onCreate and never removed, so it runs on every layout pass of the
        // window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(decorView, bottom_edit_container));
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // diff is the screen height minus the bottom of the visible frame. With a height
                // of 1920 and the keyboard cutting the frame at 1100, diff is 820, so the bar gets
                // 820px of bottom padding. When the frame reaches 1920, diff is 0 and the padding
                // goes back to normal.
                final Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources()
                        .getDisplayMetrics().heightPixels;
                int diff = height - r.bottom;
                if (diff != 0) {
                    // Padding is rewritten only when it differs, since setPadding with new values
                    // requests a layout, which fires this listener again.
                    if (contentView.getPaddingBottom() != diff) {
                        // While the keyboard is showing, the bottom padding equals diff so the
                        // input bar sits above the keyboard; the other sides keep 10dp.
                        contentView.setPadding(DensityUtil.dip2px(10F), DensityUtil.dip2px(10F), DensityUtil.dip2px(10F), diff);
                    }
                } else {
                    // When nothing lies below the visible frame, all four sides go back to 10dp.
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(DensityUtil.dip2px(10F), DensityUtil.dip2px(10F), DensityUtil.dip2px(10F), DensityUtil.dip2px(10F));
                    }
                }
            }
        };
    }
}
