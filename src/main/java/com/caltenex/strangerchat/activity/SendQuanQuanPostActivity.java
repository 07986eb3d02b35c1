/*
 * Composes and submits a QuanQuan post made of text plus at most one kind of media: up to 9
 * images, a single video whose duration is at most 15 * 1000, or one recorded voice clip, with an
 * optional location and topic. A grid backed by selectPhotoEntities shows the chosen media
 * together with an add-photo tile and a record-voice tile. Picker results arrive in
 * onActivityResult and recordings arrive through the record view callback; both update the list,
 * dynamicType and the input flags, and checkBtnIsUse then recomputes the send button. On send,
 * sendQuanQuan reads dynamicType to choose which SendQuanQuanPostPresenter upload to call, gated
 * by the remaining count the presenter reports through findPublishCountSuccess.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.SelectPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.RecordVoiceView;
import com.caltenex.strangerchat.customview.VoiceQuanQuanButtonView;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.entity.SelectPhotoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.SendQuanQuanPostPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.SendQuanQuanPostView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SendQuanQuanPostActivity extends MvpBaseFragmentActivity implements SendQuanQuanPostView {
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.quanquan_voice)
    VoiceQuanQuanButtonView quanquan_voice;
    @BindView(a = R.id.select_photo_container)
    MyGridView select_photo_container;
    @BindView(a = R.id.et_input_content)
    EmojiEditText et_input_content;
    @BindView(a = R.id.send_post)
    Button send_post;
    @BindView(a = R.id.tv_select_location)
    TextView tv_select_location;
    @BindView(a = R.id.tv_creat_topic)
    TextView tv_creat_topic;

    @BindView(a = R.id.clear_voice)
    TextView clear_voice;

    @BindView(a = R.id.quanquan_voice_container)
    RelativeLayout quanquan_voice_container;

    @BindView(a = R.id.record_voice_view)
    RecordVoiceView record_voice_view;

    /**
     * Holds the last finished recording, and non-null means a voice clip is attached. The cancel
     * and back checks, the play toggle and the voice send path all read it. It is cleared by the
     * clear button and by the play button's missing-clip branch.
     */
    RecordVoiceEntity recordVoiceEntity;

    @BindView(a = R.id.delete_select_location)
    ImageView delete_select_location;

    @BindView(a = R.id.delete_topic)
    ImageView delete_topic;

    /**
     * Sentinel tiles in the grid. Both carry an empty path and are told apart from real media by
     * their type, so getStringPath skips them. addPhoto opens the picker and sits last while fewer
     * than 9 entries are in the list. addRecordVoice stays in the list only while no media is
     * chosen.
     */
    SelectPhotoEntity addPhoto;
    SelectPhotoEntity addRecordVoice;
    SelectPhotoAdapter selectPhotoAdapter;
    /**
     * Backing list of the grid, shared with the adapter through reflashData. Real media entries
     * come first and the sentinels follow. The list is created only when a logged-in user entity
     * exists.
     */
    private List<SelectPhotoEntity> selectPhotoEntities;
    SendQuanQuanPostPresenter sendPartyPostPresenter;
    UserInfoEntity userInfoEntity;
    InputMethodManagerUtils inputMethodManagerUtils;
    /**
     * Set by the text watcher whenever the input is non-empty; checkBtnIsUse reads it to enable
     * sending.
     */
    private Boolean isInputContent = false;
    /**
     * True once images, a video or a recording is attached. It is reset to false when the last
     * media tile is deleted or the voice clip is cleared.
     */
    private Boolean isInputAudioOrImg = false;
    //当前选择的类型，image或video
    private String currentSelectType = "";
    /**
     * Remaining posts for today as reported by findPublishCountSuccess. -1 is the value before any
     * report arrives. Sending is allowed at -1 or at any value above 0, and refused at 0.
     */
    private Integer surplusCount = -1;

    //当前帖子的类型：纯文字、图片、视频或音频
    private DynamicType dynamicType = DynamicType.TEXT;

    /**
     * Selects which presenter send method sendQuanQuan calls. It moves to a media type when media
     * is picked or recorded, and back to TEXT when that media is removed.
     */
    enum DynamicType {
        TEXT, TEXT_AND_PHOTO, TEXT_AND_VIDEO, TEXT_AND_VOICE
    }

    /**
     * The order of steps matters. Views are bound before the keyboard helper is built because the
     * helper takes et_input_content. The user entity is read before initView because the grid is
     * set up only when that entity is non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_quanquan_post);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        sendPartyPostPresenter = new SendQuanQuanPostPresenter();
        sendPartyPostPresenter.attachView(this, this);
        userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        inputMethodManagerUtils = new InputMethodManagerUtils(this, et_input_content);
        initView();
    }

    private void initView() {
        record_voice_view.setTotalRecordTime(15 * 10);
        // The sentinels are created with empty paths and distinct types, so the grid starts as
        // exactly two tiles: add photo, then record voice.
        addPhoto = new SelectPhotoEntity("");
        addPhoto.setType("addPhoto");
        addRecordVoice = new SelectPhotoEntity("");
        addRecordVoice.setType("addVoice");
        if (null != userInfoEntity) {
            selectPhotoEntities = new ArrayList<SelectPhotoEntity>();
            selectPhotoEntities.add(addPhoto);
            selectPhotoEntities.add(addRecordVoice);
            selectPhotoAdapter = new SelectPhotoAdapter(this, selectPhotoEntities);
            // Tapping an existing tile opens the picker just like the add tile does, but without
            // hiding the keyboard first.
            selectPhotoAdapter.setOnItemClick((position) -> {
                goSendPhoto();
            });
            // Deleting keeps the grid's shape consistent. If the grid was full (9 media and no add
            // tile), the add tile is appended again so more can be picked. Otherwise, once only
            // the add tile remains, the post returns to plain text and the voice tile reappears.
            // For example, [image, add] minus the image gives [add], which then becomes [add,
            // voice].
            selectPhotoAdapter.setDeleteOnClick(position -> {
                if (selectPhotoEntities.size() == 9 && !selectPhotoEntities.contains(addPhoto)) {
                    selectPhotoEntities.remove(position);
                    selectPhotoEntities.add(addPhoto);
                    selectPhotoAdapter.reflashData(selectPhotoEntities);
                } else {
                    selectPhotoEntities.remove(position);
                    if (selectPhotoEntities.size() == 1 && selectPhotoEntities.contains(addPhoto)) {
                        currentSelectType = "";
                        dynamicType = DynamicType.TEXT;
                        selectPhotoEntities.add(addRecordVoice);
                        isInputAudioOrImg = false;
                    }
                    selectPhotoAdapter.reflashData(selectPhotoEntities);
                }
                // Re-evaluates the send button after every delete, since the media flag may have
                // changed.
                checkBtnIsUse();
            });

            // Hides the keyboard before the picker opens.
            selectPhotoAdapter.setOnItemAddPhotoClick(position -> {
                //收起小键盘
                inputMethodManagerUtils.hideKeyBoard();
                goSendPhoto();
            });
            selectPhotoAdapter.setOnItemAddVoiceClick(position -> {
                inputMethodManagerUtils.hideKeyBoard();
                // On Android 6.0 and later the microphone permission is checked at runtime. If it
                // is missing, the presenter requests it, and audioPermissionSuccess opens the
                // recorder when success is reported. Older versions go straight to recording.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (sendPartyPostPresenter.isPermission("AUDIO")) {
                        showRecord();
                    } else {
                        sendPartyPostPresenter.requestPermission("AUDIO");
                    }
                } else {
                    showRecord();
                }
            });
            select_photo_container.setAdapter(selectPhotoAdapter);
            et_input_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Updates the text flag on every edit. A toast appears when the text length
                    // reaches exactly 500.
                    if (s.length() > 0) {
                        isInputContent = true;
                    } else {
                        isInputContent = false;
                    }
                    checkBtnIsUse();
                    if (s.length() == 500) {
                        MyToast.showShortMsg("已达到最大输入字数");
                    }
                }
            });
        }
    }


    /**
     * 发布圈圈动态
     */
    private void sendQuanQuan() {
        // Collects real media paths and wraps a non-empty topic in # marks. For example, a topic
        // shown as travel is sent as #travel#, which is the form topicCallBack strips for display.
        // An empty topic is sent as an empty string.
        List<String> stringPath = getStringPath();
        String apply_topic = tv_creat_topic.getText().toString();
        if (!apply_topic.isEmpty()) {
            apply_topic = "#" + apply_topic + "#";
        } else {
            apply_topic = "";
        }
        // dynamicType picks the upload path. A text post sends only the text, and an image post
        // sends the whole path list. A video post sends only the first path and sends nothing if
        // the list is empty. A voice post needs a recording, or a toast asks for one.
        if (dynamicType == DynamicType.TEXT) {
            sendPartyPostPresenter.sendQuanQuanNoMedia(et_input_content.getEmojiString().trim(), 0, tv_select_location.getText().toString(), apply_topic);
        } else if (dynamicType == DynamicType.TEXT_AND_PHOTO) {
            sendPartyPostPresenter.sendQuanQuanHasPhoto(stringPath, et_input_content.getEmojiString().trim(), 0, tv_select_location.getText().toString(), apply_topic);
        } else if (dynamicType == DynamicType.TEXT_AND_VIDEO) {
            if (stringPath.size() > 0) {
                sendPartyPostPresenter.sendQuanQuanHasVideo(stringPath.get(0), et_input_content.getEmojiString().trim(), 0, tv_select_location.getText().toString(), apply_topic);
            }
        } else if (dynamicType == DynamicType.TEXT_AND_VOICE) {
            if (recordVoiceEntity != null) {
                sendPartyPostPresenter.sendQuanQuanHasVoice(recordVoiceEntity.getVoicePath(), recordVoiceEntity, et_input_content.getEmojiString().trim(), 0, tv_select_location.getText().toString(), apply_topic);
            } else {
                MyToast.showShortMsg("请录制音频");
            }
        } else {
            MyToast.showShortMsg("没有对应类型");
        }
    }

    /**
     * A single click handler serves every listed view, and each case is keyed on the clicked
     * view's id.
     */
    @OnClick(a = {R.id.cancel_send, R.id.send_post, R.id.tv_select_location, R.id.tv_creat_topic,
            R.id.delete_topic, R.id.quanquan_voice, R.id.delete_select_location, R.id.clear_voice})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Removing the location or the topic clears its label and hides its delete icon, so
            // sendQuanQuan then sends empty text for that field.
            case R.id.delete_select_location:
                PublicFunction.getIstance().eventAdd("删除圈圈位置", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                tv_select_location.setText("");
                delete_select_location.setVisibility(View.GONE);
                break;
            case R.id.delete_topic:
                PublicFunction.getIstance().eventAdd("删除圈圈话题", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                tv_creat_topic.setText("");
                delete_topic.setVisibility(View.GONE);
                break;
            // Dropping the recording returns the page to the grid and to a text post. The grid was
            // only hidden while the clip was attached, so it still holds both sentinel tiles.
            case R.id.clear_voice:
                recordVoiceEntity = null;
                select_photo_container.setVisibility(View.VISIBLE);
                quanquan_voice_container.setVisibility(View.GONE);
                dynamicType = DynamicType.TEXT;
                //默认没有输入音频
                isInputAudioOrImg = false;
                checkBtnIsUse();
                break;
            // Asks for confirmation only when something would be lost: non-blank text, a
            // recording, or at least one media path. Confirming finishes the activity, while
            // cancelling leaves the page open.
            case R.id.cancel_send:
                if (!"".equals(et_input_content.getEmojiString().trim()) || recordVoiceEntity != null || getStringPath().size() > 0) {
                    DialogUtils.getInstance().showCustomActionMenuDialog(this, new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String s) {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.send_post:
                // Sending proceeds while the remaining count is unknown (-1) or positive. Any
                // exception thrown while building or sending the post is caught and reported by
                // toast.
                try {
                    PublicFunction.getIstance().eventAdd("发布动态页提交按钮", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    if (surplusCount == -1) {
                        sendQuanQuan();
                    } else if (surplusCount > 0) {
                        sendQuanQuan();
                    } else {
                        MyToast.showShortMsg("今天的发布次数已用完");
                    }
                } catch (Exception e) {
                    MyToast.showShortMsg("发布失败，请重试");
                }


                break;
            case R.id.tv_creat_topic:
                PublicFunction.getIstance().eventAdd("点击添加圈圈话题", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(this, FragmentContainerActivity.class, "AddChattedTopicFragment");

                break;
            case R.id.tv_select_location:
                PublicFunction.getIstance().eventAdd("点击圈圈位置", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(this, LocationRetrievalActivity.class);
                break;
            // With a recording attached, the button toggles: it stops playback if the shared media
            // player is playing, and otherwise plays the clip. Without a recording it shows a
            // re-record prompt and resets the page to a text post, like clear_voice but without
            // changing isInputAudioOrImg or the button.
            case R.id.quanquan_voice:
                if (recordVoiceEntity != null) {
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        quanquan_voice.stopPlay();
                    } else {
                        quanquan_voice.playVoice(recordVoiceEntity.getVoicePath());
                    }
                } else {
                    MyToast.showShortMsg("文件已被删除，请重新录制");
                    recordVoiceEntity = null;
                    select_photo_container.setVisibility(View.VISIBLE);
                    quanquan_voice_container.setVisibility(View.GONE);
                    dynamicType = DynamicType.TEXT;
                }

                break;
        }
    }

    /**
     * 判断button是否可用
     */
    private void checkBtnIsUse() {
        // Both branches apply the same rule. The button is enabled in the accent color when text
        // has been entered, and disabled in grey when the text is empty, whatever media is
        // attached.
        if (isInputAudioOrImg) {
            if (isInputContent) {
                send_post.setTextColor(Color.parseColor("#8B68F2"));
                send_post.setEnabled(true);
            } else {
                send_post.setTextColor(Color.parseColor("#cccccc"));
                send_post.setEnabled(false);
            }
        } else {
            if (isInputContent) {
                send_post.setTextColor(Color.parseColor("#8B68F2"));
                send_post.setEnabled(true);
            } else {
                send_post.setTextColor(Color.parseColor("#cccccc"));
                send_post.setEnabled(false);
            }
        }
    }

    /**
     * 显示录音
     */
    private void showRecord() {
        // Recording always goes through the record view. This is the entry point used both
        // directly and after the permission check succeeds.
        showRecordDialog();
    }

    /**
     * 录音
     */
    private void showRecordDialog() {
        // The callback is set before the view is shown, so each finished recording switches the
        // post to voice, hides the media grid and shows the player. The lambda parameter shadows
        // the field, hence this.recordVoiceEntity. The displayed time is the clip time divided by
        // 1000 and truncated, so 4700 becomes 4.
        record_voice_view.setBaseDialogCallBack(recordVoiceEntity -> {
            //设置为音频类型
            dynamicType = DynamicType.TEXT_AND_VOICE;
            this.recordVoiceEntity = recordVoiceEntity;
            select_photo_container.setVisibility(View.GONE);
            quanquan_voice_container.setVisibility(View.VISIBLE);
            quanquan_voice.setVoiceTime((int) (recordVoiceEntity.getVoiceTime() / 1000));
            isInputAudioOrImg = true;
            checkBtnIsUse();
            PublicFunction.getIstance().eventAdd("圈圈语音录制成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        });
        record_voice_view.showRecordView();
    }

    /**
     * Returns the paths of real media only. addPhoto is skipped by equality, and addRecordVoice is
     * skipped by its empty path. For example, [img1, img2, addPhoto] gives two paths, while the
     * starting grid gives an empty list, which the cancel and back checks treat as nothing picked.
     */
    private List<String> getStringPath() {
        List<String> strings = new ArrayList<String>();
        for (SelectPhotoEntity entity : selectPhotoEntities
                ) {
            if (!entity.equals(addPhoto) && !entity.getPhotoPath().equals("")) {
                strings.add(entity.getPhotoPath());
            }
        }
        return strings;
    }

    /**
     * 点击gridview跳转。
     */
    private void goSendPhoto() {
        // Marks the photo selection as belonging to this post before any picker opens.
        RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.UPLOAD_SENDPOST;
        // The chosen count is the list size minus the sentinels: 2 while the voice tile exists,
        // otherwise 1 for the add tile. For example, the starting grid gives 2 - 2 = 0 chosen and
        // 9 free slots, and [img, img, img, add] gives 4 - 1 = 3 chosen and 6 free slots.
        af.e("当前选择的长度：" + (selectPhotoEntities.size() - (selectPhotoEntities.contains(addRecordVoice) ? 2 : 1)));
        // The picker mode follows currentSelectType. With nothing chosen yet it offers images or
        // video, after a video it allows only a single video, and after images it allows only more
        // images.
        if (currentSelectType.equals("")) {
            af.e("当前选择的类型：-------------------------" + "为空，打开包含视频和图片");
            goSelectMULTIPLEPhotoOrVideo(9 - (selectPhotoEntities.size() - (selectPhotoEntities.contains(addRecordVoice) ? 2 : 1)));
        } else if (currentSelectType.contains("video")) {
            af.e("当前选择的类型：" + "-VIDEO------------------------" + "，打开单选视频");
            goSelectSingleVideo();
        } else if (currentSelectType.contains("image")) {
            af.e("当前选择的类型：" + "--IMAGE-----------------------" + "，打开多选图片");
            // A full grid of 9 images without the add tile would count as 9 - 1 = 8 chosen and
            // seem to leave one slot, so that state is checked first and refused.
            if (selectPhotoEntities.size() == 9 && !selectPhotoEntities.contains(addPhoto)) {
                showMessageTips("最多能选择9张照片");
            } else {
                if (9 - (selectPhotoEntities.size() - (selectPhotoEntities.contains(addRecordVoice) ? 2 : 1)) > 0) {
                    goSelectMULTIPLEPhoto(9 - (selectPhotoEntities.size() - (selectPhotoEntities.contains(addRecordVoice) ? 2 : 1)));
                } else {
                    showMessageTips("最多能选择9张照片");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results are handled; a cancelled picker leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片或视频选择
                    try {
                        List<LocalMedia> mPictrueList = PictureSelector.obtainMultipleResult(data);
                        // addPhoto is removed first so new media is appended ahead of it. It is
                        // appended again at the end only while the list holds fewer than 9
                        // entries.
                        selectPhotoEntities.remove(addPhoto);
                        af.e("当前选择的长度：" + (mPictrueList.size()));
                        for (LocalMedia localMedia : mPictrueList) {
                            af.e("当前选择的类型：" + (localMedia.getPictureType()));
                            // A video longer than 15 * 1000 = 15000 stops the loop with a tip and
                            // keeps any items added before it. An accepted video replaces the
                            // whole list, so a post holds one video. Images are appended one by
                            // one and make the post an image post.
                            if (localMedia.getPictureType().contains("video")) {
                                //如果视频片段超过15s
                                if (localMedia.getDuration() > 15 * 1000) {
                                    showMessageTips("请选择15秒以内的视频");
                                    break;
                                }
                                selectPhotoEntities.remove(addRecordVoice);
                                //类型为视频
                                dynamicType = DynamicType.TEXT_AND_VIDEO;
                                currentSelectType = "video";
                                SelectPhotoEntity photo = new SelectPhotoEntity(localMedia.getPath());
                                photo.setType("");
                                if (selectPhotoEntities != null && selectPhotoEntities.size() > 0) {
                                    af.e("清除当前选择的视频----------------------------");
                                    selectPhotoEntities.clear();
                                }
                                if (selectPhotoEntities != null) {
                                    selectPhotoEntities.add(photo);
                                }
                            } else {
                                //类型为图片
                                selectPhotoEntities.remove(addRecordVoice);
                                dynamicType = DynamicType.TEXT_AND_PHOTO;
                                currentSelectType = "image";
                                SelectPhotoEntity photo = null;
                                if (localMedia.isCompressed()) {
                                    photo = new SelectPhotoEntity(localMedia.getCompressPath());
                                    photo.setType("");
                                } else {
                                    photo = new SelectPhotoEntity(localMedia.getPath());
                                    photo.setType("");
                                }
                                if (selectPhotoEntities != null) {
                                    selectPhotoEntities.add(photo);
                                }
                            }
                        }
                        // With 9 items the add tile is left out, which is the full state that
                        // goSendPhoto and the delete handler test for. Any exception in this block
                        // is caught without feedback to the user.
                        if (selectPhotoEntities.size() < 9) {
                            selectPhotoEntities.add(addPhoto);
                        }
                        isInputAudioOrImg = true;
                        checkBtnIsUse();
                        selectPhotoAdapter.reflashData(selectPhotoEntities);
                    } catch (Exception e) {

                    }
                    break;
                // Handled the same way as the mixed case but restricted to videos. Non-video items
                // are ignored, isInputAudioOrImg is set only when a video is accepted, and
                // exceptions are caught and passed to af.e.
                case 189:// 视频
                    try {
                        List<LocalMedia> videoLocalMedia = PictureSelector.obtainMultipleResult(data);
                        selectPhotoEntities.remove(addPhoto);
                        af.e("当前选择的长度：" + (videoLocalMedia.size()));
                        for (LocalMedia localMedia : videoLocalMedia) {
                            if (localMedia.getPictureType().contains("video")) {
                                //类型为视频
                                if (localMedia.getDuration() > 15 * 1000) {
                                    showMessageTips("请选择15秒以内的视频");
                                    break;
                                }
                                selectPhotoEntities.remove(addRecordVoice);
                                dynamicType = DynamicType.TEXT_AND_VIDEO;
                                currentSelectType = "video";
                                SelectPhotoEntity photo = new SelectPhotoEntity(localMedia.getPath());
                                photo.setType("");
                                if (selectPhotoEntities != null && selectPhotoEntities.size() > 0) {
                                    af.e("清除当前选择的视频----------------------------");
                                    selectPhotoEntities.clear();
                                }
                                if (selectPhotoEntities != null) {
                                    selectPhotoEntities.add(photo);
                                }
                                isInputAudioOrImg = true;
                            }
                        }
                        if (selectPhotoEntities.size() < 9) {
                            selectPhotoEntities.add(addPhoto);
                        }
                        checkBtnIsUse();
                        selectPhotoAdapter.reflashData(selectPhotoEntities);
                    } catch (Exception e) {
                        af.e("视频选择异常：" + e.toString());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view and clears Glide's memory cache when the screen is
        // destroyed.
        super.onDestroy();
        sendPartyPostPresenter.detachView();
        Glide.get(this).clearMemory();
    }


    @Override
    public void findPublishCountSuccess(int count) {
        // Stores the count that the send button checks before calling sendQuanQuan.
        this.surplusCount = count;
    }

    /**
     * On failure, surplusCount keeps its previous value (-1 if no count ever arrived), so sending
     * is not blocked.
     */
    @Override
    public void findPublishCountFail() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // Permission results are forwarded to the presenter unchanged, with the same request code
        // and list.
        sendPartyPostPresenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        sendPartyPostPresenter.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void audioPermissionSuccess() {
        // Runs once audio permission is granted and opens the recorder the user asked for.
        showRecord();
    }

    @Override
    public void onBackPressed() {
        // While the recording view is visible, the back press is consumed and nothing happens.
        // Otherwise it applies the same confirm-before-leaving rule as the cancel button.
        if (record_voice_view.getVisibility() != View.VISIBLE) {
            if (!"".equals(et_input_content.getEmojiString().trim()) || recordVoiceEntity != null || getStringPath().size() > 0) {
                DialogUtils.getInstance().showCustomActionMenuDialog(this, new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String s) {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    public void qqLocationSelectCallBack(String value) {
        // Shows the chosen location together with its delete icon. This label text is what
        // sendQuanQuan sends as the location.
        tv_select_location.setText(value);
        delete_select_location.setVisibility(View.VISIBLE);
    }

    @Override
    public void topicCallBack(String value) {
        // Strips every # from the topic for display, and sendQuanQuan adds a single pair back. For
        // example, #food# is shown as food and sent as #food#.
        super.topicCallBack(value);
        tv_creat_topic.setText(value.replaceAll("#", ""));
        delete_topic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Registers this activity again on every resume, not only in onCreate, so topStackActivity
        // points back here after another screen has been in front.
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

}
