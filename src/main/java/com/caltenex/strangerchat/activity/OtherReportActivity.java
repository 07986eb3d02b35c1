/*
 * Screen for reporting another user under the fixed category "其他". It shows the reported user's
 * nickname from the intent's "bundle" extra, counts description characters, requests a selection
 * of 3 photos, and submits through ReportPresenter. The chosen photo paths live in piclist.
 * onActivityResult replaces that list with the picker's result, and the long-press delete dialog
 * shrinks it. Both then call setReportImg, which creates or refreshes ReportPhotoAdapter and shows
 * or hides the add-photo button. MyActivityUtils.topStackActivity is reset to this activity in
 * onCreate and onResume.
 */
package com.caltenex.strangerchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.ReportPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.presenter.ReportPresenter;
import com.caltenex.strangerchat.utils.GridSpacingItemDecoration;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RecyclerItemClickListener;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.ReportView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户举报其他页面
 */
public class OtherReportActivity extends MvpBaseFragmentActivity implements ReportView {

    @BindView(a = R.id.other_report_name)
    TextView reportName;
    @BindView(a = R.id.other_report_edit)
    EditText editText; //  事件描述
    @BindView(a = R.id.other_report_edit_num)
    TextView textView;  // 字符统计
    @BindView(a = R.id.other_report_uploadpic)
    ImageView selectImg;
    @BindView(a = R.id.other_select_photo_container)
    RecyclerView photoGrid;

    /**
     * Stays null until the picker returns a result. Each new selection replaces the list rather
     * than adding to it.
     */
    private List<String> piclist; // 照片列表
    private UserInfoEntity targetUserInfoEntity; // 被举报用户信息
    private Context mContex;
    private String miaoshu; // 举报描述
    private ReportPhotoAdapter reportPhotoAdapter; // 加载照片
    private ReportPresenter reportPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_report_user);
        mContex = this;
        reportPresenter = new ReportPresenter();
        reportPresenter.attachView(mContex, this);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        // bindView runs after ButterKnife.a(this) and uses the annotated fields, such as
        // photoGrid, editText and reportName.
        bindView();

    }


    private void bindView() {
        // The reported user travels as a Serializable "userInfoEntity" inside a "bundle" extra. If
        // either is missing, the name label is left unchanged and targetUserInfoEntity stays null,
        // and that null is what gets passed to the presenter on commit.
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null) {
            targetUserInfoEntity = (UserInfoEntity) extras.getSerializable("userInfoEntity");
            if (targetUserInfoEntity != null) {
                initmView(targetUserInfoEntity);
            }
        }
        // Uses one row scrolling horizontally, so the selected photos sit side by side.
        photoGrid.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        photoGrid.addItemDecoration(new GridSpacingItemDecoration(6));
        photoGrid.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }

            @Override
            public void onLongClick(View view, int posotion) {
                // A long press on a photo reuses the check_wx_dialog layout as a delete
                // confirmation. The title, message and button text are overwritten, the second
                // button is hidden, and the remaining button's right margin is set to 0.
                MyOtherDialog myOtherDialog = new MyOtherDialog(OtherReportActivity.this, R.layout.check_wx_dialog, R.id.check_wx_dialog_close, null);
                myOtherDialog.show();
                Window window = myOtherDialog.getWindow();
                TextView dialog_tittle = window.findViewById(R.id.dialog_tittle);
                TextView dialog_content = window.findViewById(R.id.dialog_content);
                TextView check_wx_dialog_commit = window.findViewById(R.id.check_wx_dialog_commit);
                TextView check_wx_dialog_openvip = window.findViewById(R.id.check_wx_dialog_openvip);
                dialog_tittle.setText("确认删除");
                dialog_content.setText("是否删除该照片！");
                check_wx_dialog_commit.setText("删除");
                check_wx_dialog_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the path at the pressed position. For example, removing index 1
                        // from three paths leaves two, and setReportImg then shows the add button
                        // again because the size is no longer 3.
                        piclist.remove(posotion);
                        setReportImg(piclist);
                        myOtherDialog.cancel();
                    }
                });
                check_wx_dialog_openvip.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) check_wx_dialog_commit.getLayoutParams();
                layoutParams.rightMargin = 0;
                check_wx_dialog_commit.setLayoutParams(layoutParams);
            }
        }));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, for example "37/200"; the text itself is not
                // cut here.
                textView.setText(s.length() + "/200");
            }
        });
    }

    @OnClick(a = {R.id.other_report_back, R.id.other_report_commit, R.id.other_report_uploadpic})
    public void clik(View view) {
        switch (view.getId()) {
            case R.id.other_report_back:
                finish();
                break;
            case R.id.other_report_uploadpic:// 选择照片
                // The shared selection type is recorded so that onActivityResult can tell this
                // report-photo result apart from other picker uses.
                RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.REPORT_PHOTO;
                goSelectMULTIPLEPhoto(3);
                break;
            case R.id.other_report_commit: // 提交
                // The description is read at commit time and sent with the fixed category "其他",
                // the current piclist and the reported user.
                miaoshu = editText.getText().toString();
                reportPresenter.upLoad("其他", miaoshu, piclist, targetUserInfoEntity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request code
        if (RuntimeVariableUtils.getInstace().currentSelect == RuntimeVariableUtils.PhotoSelectType.REPORT_PHOTO && resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            piclist = new ArrayList<>();
            // Keeps only each LocalMedia's path, in the order the picker returned them.
            for (int i = 0; i < selectList.size(); i++) {
                piclist.add(selectList.get(i).getPath());
            }
            setReportImg(piclist);
        }
    }


    @Override
    public void setReportImg(List<String> instance) {
        // An empty list hides the grid and shows the add button. Otherwise the adapter is created
        // on first use and refreshed through vreflashView after that.
        if (instance.size() == 0) {
            photoGrid.setVisibility(View.GONE);
            selectImg.setVisibility(View.VISIBLE);
        } else {
            photoGrid.setVisibility(View.VISIBLE);
            if (reportPhotoAdapter == null) {
                reportPhotoAdapter = new ReportPhotoAdapter(instance, mContex, OtherReportActivity.this);
                photoGrid.setAdapter(reportPhotoAdapter);
            } else {
                reportPhotoAdapter.vreflashView(instance);
            }
            // The add button is hidden only at exactly 3 photos; with 1 or 2 it stays visible so
            // more can be added.
            if (instance.size() == 3) {
                selectImg.setVisibility(View.GONE);
            } else {
                selectImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initmView(UserInfoEntity userInfoEntity) {
        reportName.setText("举报  " + userInfoEntity.getNickname());
    }

    @Override
    public void closeActivity() {
        OtherReportActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory cache once the screen is destroyed.
        Glide.get(OtherReportActivity.this).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shared top-of-stack reference when returning from the picker or any other
        // screen.
        MyActivityUtils.topStackActivity = this;
    }
}
