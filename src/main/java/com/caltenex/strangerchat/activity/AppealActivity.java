package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.SelectPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.entity.SelectPhotoEntity;
import com.caltenex.strangerchat.presenter.AppealPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.AppealView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects appeal text and photos, and hands both to AppealPresenter when the action bar's right
 * text is clicked. selectPhotoEntities backs the photo grid's adapter and holds the picked photos
 * followed by a reusable addPhoto placeholder. Clicking the placeholder opens a multi-photo picker
 * for the remaining slots; onActivityResult swaps the placeholder for the returned compressed
 * paths, and the delete click removes the entry at the clicked index. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
public class AppealActivity extends MvpBaseFragmentActivity implements AppealView {
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.et_input_content)
    EmojiEditText et_input_content;
    @BindView(a = R.id.select_photo_container)
    MyGridView select_photo_container;

    /**
     * Placeholder entry with an empty path and type "addPhoto"; the same instance is re-added each
     * time, so contains(addPhoto) can find it.
     */
    SelectPhotoEntity addPhoto;
    /**
     * Shared with selectPhotoAdapter, and refreshed through reflashData after every change.
     */
    private List<SelectPhotoEntity> selectPhotoEntities;
    SelectPhotoAdapter selectPhotoAdapter;

    AppealPresenter appealPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        // Marks this screen as the current top activity; onResume sets it again when the screen
        // comes back from another one, such as the picker.
        MyActivityUtils.topStackActivity = this;
        ButterKnife.a(this);
        appealPresenter = new AppealPresenter();
        appealPresenter.attachView(this, this);
        // Submits the list as it stands, so it still holds the addPhoto placeholder when that is
        // present, together with the text from getEmojiString.
        my_action_bar.setRightTextClick(i -> {
            appealPresenter.checkData(selectPhotoEntities, et_input_content.getEmojiString());
        });
        init();
    }

    private void init() {
        addPhoto = new SelectPhotoEntity("");
        addPhoto.setType("addPhoto");
        selectPhotoEntities = new ArrayList<>();
        selectPhotoEntities.add(addPhoto);
        selectPhotoAdapter = new SelectPhotoAdapter(this, selectPhotoEntities);
        selectPhotoAdapter.setOnItemAddPhotoClick(i -> {
            // Sets the shared selection mode on the RuntimeVariableUtils singleton before the
            // picker opens.
            RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.UPLOAD_SENDPOST;
            // size() - 1 leaves out the trailing placeholder; e.g. one photo plus addPhoto gives
            // size 2, so 3 - 1 = 2 more may be requested.
            af.e("当前选择的长度：" + (selectPhotoEntities.size() - 1));
            if (3 - (selectPhotoEntities.size() - 1) > 0) {
                goSelectMULTIPLEPhoto(3 - (selectPhotoEntities.size() - 1));
            } else {
                showMessageTips("最多能选择3张照片");
            }
        });
        selectPhotoAdapter.setDeleteOnClick(i -> {
            if (selectPhotoEntities.size() == 4 && !selectPhotoEntities.contains(addPhoto)) {
                selectPhotoEntities.remove(i);
                selectPhotoEntities.add(addPhoto);
                selectPhotoAdapter.reflashData(selectPhotoEntities);
            } else {
                selectPhotoEntities.remove(i);
                selectPhotoAdapter.reflashData(selectPhotoEntities);
            }
        });
        select_photo_container.setAdapter(selectPhotoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy so the presenter no longer holds this view.
        appealPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful CHOOSE_REQUEST results are handled; a cancelled pick leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    try {
                        List<LocalMedia> sl = PictureSelector.obtainMultipleResult(data);
                        // Drops the last entry, which is the placeholder when the add click opened
                        // the picker, before the picked paths are appended.
                        selectPhotoEntities.remove(selectPhotoEntities.size() - 1);
                        for (LocalMedia localMedia : sl) {
                            SelectPhotoEntity selectPhotoEntity = new SelectPhotoEntity(localMedia.getCompressPath());
                            selectPhotoEntity.setType("");
                            selectPhotoEntities.add(selectPhotoEntity);
                        }
                        // Puts the placeholder back while fewer than four entries exist; e.g. one
                        // earlier photo plus two picked gives size 3, so addPhoto is appended and
                        // the next add click computes 3 - 3 = 0 and shows the limit tip.
                        if (selectPhotoEntities.size() < 4) {
                            selectPhotoEntities.add(addPhoto);
                        }
                        selectPhotoAdapter.reflashData(selectPhotoEntities);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = AppealActivity.this;
    }
}
