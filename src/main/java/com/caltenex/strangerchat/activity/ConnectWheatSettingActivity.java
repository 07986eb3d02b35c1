/*
 * Shows and saves the user's Mike settings: a switch that swaps the recording panel, a voice
 * introduction that can be recorded, replayed or cleared, a per-minute coin price and a visibility
 * choice. onCreate binds the views and asks ConnectWheatSettingPresenter for the stored setting;
 * findSuccess keeps the returned MikeEntity, and setInfo fills the screen from it, falling back to
 * defaults when it is null. Clicks update the flags isHaveVoice, isEditVoice and isClearVoice and
 * the fields coinsPrice, yinSiType and recordVoiceEntity. The confirm click picks a presenter call
 * from those flags. The presenter reports back through changeStatus, noVoiceInfo and
 * audioPermissionSuccess.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.RecordVoiceView;
import com.caltenex.strangerchat.customview.VoiceRecordButtonView;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.ConnectWheatSettingPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.ConnectWheatSettingView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦设置页面
 */
public class ConnectWheatSettingActivity extends MvpBaseFragmentActivity implements ConnectWheatSettingView {

    @BindView(value = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(value = R.id.open_voice_parent)
    TextView open_voice_parent; //点击选中语音模块
    @BindView(value = R.id.switch_open_voice)
    SwitchButton switch_open_voice; //开关开麦
    @BindView(value = R.id.voice_record_content)
    LinearLayout voice_record_content;
    @BindView(value = R.id.voice_tips)
    TextView voice_tips;
    @BindView(value = R.id.voice_container)
    LinearLayout voice_container;
    @BindView(value = R.id.start_record)
    ImageView start_record; //开始录音
    @BindView(value = R.id.record_voice_view)
    RecordVoiceView record_voice_view; //录制语音弹框
    @BindView(value = R.id.clear_voice)
    TextView clear_voice; //清除语音
    /**
     * Plays or stops the voice introduction and shows its length from setVoiceTime; it is made
     * visible only once a new recording or stored audio exists.
     */
    @BindView(value = R.id.already_audio_file)
    VoiceRecordButtonView already_audio_file;
    /**
     * Save button whose enabled state always changes together with its colours: grey #999999 text
     * on white when disabled, #333333 text on the shape_save_setting_bg drawable when enabled.
     */
    @BindView(value = R.id.confirm_tips_content)
    TextView confirm_tips_content; //确认
    @BindView(value = R.id.no_open_voice_container)
    LinearLayout no_open_voice_container;
    @BindView(value = R.id.tips_second)
    TextView tips_second;

    /**
     * Created in initView and detached in onDestroy; the save handler also reads its isGetMikeInfo
     * field directly.
     */
    ConnectWheatSettingPresenter connectWheatSettingPresenter ;

    @BindView(value = R.id.user_privacy_setting)
    MenuItemLineButton user_privacy_setting;
    @BindView(value = R.id.setting_charging)
    MenuItemLineButton setting_charging;

    /**
     * Set by clear_voice and reset by each new recording; while the stored voice exists and no new
     * one has been made, it stops the save.
     */
    private Boolean isClearVoice = false; //是否有清除语音操作

    /**
     * Eleven characters long; initView colours its last four.
     */
    private String tips2 = "接受邀请连麦有金币收益";

    /**
     * In the user_privacy_setting handler, index 0 of this list maps yinSiType to "all" and any
     * other index maps it to the user's sex value.
     */
    private List<String> permissionSelect; //隐私设置选项

    /**
     * Set by findSuccess; a null value is handled by setInfo and checkVoiceInfo as having no
     * stored setting yet.
     */
    MikeEntity mikeEntity;

    /**
     * Text form of the entity's id, filled in setInfo and passed to every edit call; it stays
     * empty until an entity arrives.
     */
    private String mikeId = "";

    /**
     * Per-minute price kept as text. It comes from the entity, from the charging dialog, or from a
     * default of 0 or 20 chosen by the user's sex.
     */
    private String coinsPrice = "";

    /**
     * Stays "all" until the visibility dialog picks index 1.
     */
    private String yinSiType = "all";

    /**
     * True only when the stored entity has a non-empty audio path and a positive duration; on save
     * it decides between the edit calls and editNoVoiceNeedCreate.
     */
    private Boolean isHaveVoice = false;

    /**
     * Latest recording made on this screen, or null when there is none or it was cleared; while it
     * is set, backAction asks before leaving.
     */
    RecordVoiceEntity recordVoiceEntity; //录制语音

    /**
     * True after a recording callback and false after clearing; on save it chooses editVoiceChange
     * over editNoVoiceChange.
     */
    private Boolean isEditVoice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_wheat_setting);
        ButterKnife.bind(this);
        // Registers this screen in a shared static as the top activity; onResume repeats this so
        // the entry points here again after returning from another screen.
        MyActivityUtils.topStackActivity = this;
        initView();
    }

    private void initView(){
        try{
            // Attached before findMySetting so that this activity is the view the presenter's
            // results go to.
            connectWheatSettingPresenter = new ConnectWheatSettingPresenter();
            connectWheatSettingPresenter.attachView(this,this);
            // Only the background is set here; text colour and enabled state follow from setInfo,
            // noVoiceInfo or a click.
            confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
            connectWheatSettingPresenter.findMySetting();
            permissionSelect = new ArrayList<>();
            permissionSelect.add("全部可见");
            permissionSelect.add("对同性隐藏");

            //处理金币收益文字变化
            SpannableString spannableString = new SpannableString(tips2);
            ForegroundColorSpan tips_color_1 = new ForegroundColorSpan(Color.parseColor("#D1A67F"));
            // For the 11-character tip the span runs from index 7 to 11, colouring exactly the
            // last four characters.
            spannableString.setSpan(tips_color_1, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tips_second.setText(spannableString);

            //开麦开关监听
            switch_open_voice.setOnCheckedChangeListener((view, isChecked) -> {
                if(isChecked) {
                    no_open_voice_container.setVisibility(View.GONE);
                    voice_record_content.setVisibility(View.VISIBLE);
                }else {
                    no_open_voice_container.setVisibility(View.VISIBLE);
                    voice_record_content.setVisibility(View.GONE);
                }
            });
            // The initial state comes from the cached login user: mike status 0 means off and any
            // other value means on. The views are also set directly, so they are right whether or
            // not setChecked triggers the listener.
            if(UserLoginUtils.getInstance().userInfoEntity.getMikeStatus() == 0){
                switch_open_voice.setChecked(false);
                no_open_voice_container.setVisibility(View.VISIBLE);
                voice_record_content.setVisibility(View.GONE);
            }else {
                switch_open_voice.setChecked(true);
                no_open_voice_container.setVisibility(View.GONE);
                voice_record_content.setVisibility(View.VISIBLE);
            }
            my_action_bar.setLeftIconClick(view -> backAction());
        }catch (Exception e){
        }

    }

    //点击退出操作
    private void backAction(){
        // An unsaved recording exists, so the dialog's confirm callback finishes the screen and
        // cancel keeps it open.
        if(recordVoiceEntity != null){
            DialogUtils.getInstance().showCustomActionMenuDialog(ConnectWheatSettingActivity.this, new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String value) {
                    finish();
                }
                @Override
                public void cancel() {
                }
            });
        }else {
            finish();
        }
    }

    /**
     * One handler serves seven views and dispatches on the clicked id.
     */
    @OnClick(value = {R.id.open_voice_parent, R.id.start_record, R.id.clear_voice,R.id.already_audio_file,R.id.confirm_tips_content,
            R.id.user_privacy_setting,R.id.setting_charging})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.open_voice_parent:
                checkVoiceInfo();
                break;
            case R.id.start_record:
                // With audio permission the record dialog opens at once; otherwise the presenter
                // requests it, and audioPermissionSuccess installs the same callback and opens the
                // dialog.
                if(connectWheatSettingPresenter.isPermission("AUDIO")){
                    // On a finished recording: mark it as an edit, undo any clear, keep the
                    // entity, show the playback row in place of the record button and enable save.
                    // The length is divided by 1000 and truncated, so 12500 becomes 12.
                    record_voice_view.setBaseDialogCallBack(recordVoiceEntityTemp -> {
                        isEditVoice = true;
                        isClearVoice = false;
                        recordVoiceEntity = recordVoiceEntityTemp;
                        already_audio_file.setVisibility(View.VISIBLE);
                        voice_tips.setText("语音介绍");
                        voice_container.setVisibility(View.VISIBLE);
                        start_record.setVisibility(View.GONE);
                        confirm_tips_content.setTextColor(Color.parseColor("#333333"));
                        confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
                        confirm_tips_content.setEnabled(true);
                        already_audio_file.setVoiceTime((int)(recordVoiceEntityTemp.getVoiceTime() / 1000));
                    });
                    record_voice_view.showRecordView();
                }else {
                    connectWheatSettingPresenter.requestPermission("AUDIO");
                }
                break;
            case R.id.clear_voice:
                // Only the local recording is dropped and save disabled; mikeEntity and
                // isHaveVoice are left as they are, so a stored voice stays stored and saving
                // without a new recording is refused through isClearVoice.
                isClearVoice = true;
                isEditVoice = false;
                //重置设置
                recordVoiceEntity = null;
                voice_container.setVisibility(View.GONE);
                voice_tips.setText("录一段声音会更吸引人哦~");
                start_record.setVisibility(View.VISIBLE);
                confirm_tips_content.setTextColor(Color.parseColor("#999999"));
                confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
                confirm_tips_content.setEnabled(false);
                break;

            case R.id.already_audio_file:
                // A fresh local recording takes precedence over the stored audio; a tap while the
                // shared MediaPlayerControll reports playback stops playback instead of starting
                // it.
                if(recordVoiceEntity != null){
                    if(MediaPlayerControll.getInstance().checkIsPlay()){
                        already_audio_file.stopPlay();
                    }else {
                        already_audio_file.playVoice(recordVoiceEntity.getVoicePath());
                    }
                }else {
                    // Stored audio is played only when an entity exists and its audio path is
                    // non-empty.
                    if(mikeEntity != null && !mikeEntity.getAudio().equals("")){
                        if(MediaPlayerControll.getInstance().checkIsPlay()){
                            already_audio_file.stopPlay();
                        }else {
                            already_audio_file.playVoice(mikeEntity.getAudio());
                        }
                    }
                }
                break;
            case R.id.confirm_tips_content:
                // Changes are refused while the shared runtime flag marks a call in progress.
                if(RuntimeVariableUtils.getInstace().IsItOnThePhone){
                    MyToast.showShortMsg("当前正在通话中，不允许修改连麦信息");
                    return;
                }
                // Cases: the presenter has no loaded info, createMyVoiceInfo; a stored voice plus
                // a new recording, editVoiceChange; a stored voice, no new recording and no clear,
                // editNoVoiceChange; a stored voice that was cleared, a toast and stop; loaded
                // info with no voice, editNoVoiceNeedCreate with the recording.
                if(connectWheatSettingPresenter.isGetMikeInfo){
                    if(isHaveVoice){
                        if(isEditVoice){
                            connectWheatSettingPresenter.editVoiceChange(recordVoiceEntity,mikeId,coinsPrice,"",yinSiType);
                        }else {
                            if(isClearVoice){
                                MyToast.showShortMsg("请录制语音");
                                return;
                            }
                            connectWheatSettingPresenter.editNoVoiceChange(mikeId,coinsPrice,"",yinSiType);
                        }
                    }else {
                        //之前不存在 所以必须要录音
                        connectWheatSettingPresenter.editNoVoiceNeedCreate(recordVoiceEntity,mikeId,coinsPrice,"",yinSiType);
                    }
                }else {
                    connectWheatSettingPresenter.createMyVoiceInfo(recordVoiceEntity,coinsPrice,"",yinSiType);
                }
                break;
            case R.id.user_privacy_setting:
                // Index 0 sends "all"; index 1 sends the user's own sex value and is labelled as
                // hiding from the same sex.
                DialogUtils.getInstance().showBottomMenuDialog(ConnectWheatSettingActivity.this, "设置隐私", permissionSelect, selectIndex -> {
                    if(selectIndex == 0){
                        yinSiType = "all";
                        user_privacy_setting.setMenuDescribe("全部可见");
                    }else {
                        yinSiType = UserLoginUtils.getInstance().userInfoEntity.getSex();
                        user_privacy_setting.setMenuDescribe("同性隐藏");
                    }
                });
                break;
            case R.id.setting_charging:
                // The returned price is kept as text and shown with the per-minute suffix.
                DialogUtils.getInstance().showChargingSettingsDialog(ConnectWheatSettingActivity.this, price -> {
                    coinsPrice = price;
                    setting_charging.setMenuDescribe(price+"金币/分钟");
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Permission results are passed to the presenter unchanged.
        connectWheatSettingPresenter.onPermissionsGranted(requestCode,perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        connectWheatSettingPresenter.onPermissionsDenied(requestCode,perms);
    }

    @Override
    protected void onDestroy() {
        connectWheatSettingPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void findSuccess(MikeEntity mikeEntity) {
        // setInfo rebuilds the screen from this value and fills in defaults when it is null.
        this.mikeEntity = mikeEntity;
        setInfo();
    }

    @Override
    public void audioPermissionSuccess() {
        // Same callback as the start_record branch, so a recording made after the permission grant
        // sets the same flags and views.
        record_voice_view.setBaseDialogCallBack(recordVoiceEntityTemp -> {
            isEditVoice = true;
            isClearVoice = false;
            recordVoiceEntity = recordVoiceEntityTemp;
            already_audio_file.setVisibility(View.VISIBLE);
            voice_tips.setText("语音介绍");
            voice_container.setVisibility(View.VISIBLE);
            start_record.setVisibility(View.GONE);
            confirm_tips_content.setTextColor(Color.parseColor("#333333"));
            confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
            confirm_tips_content.setEnabled(true);
            already_audio_file.setVoiceTime((int)(recordVoiceEntityTemp.getVoiceTime() / 1000));
        });
        record_voice_view.showRecordView();
    }

    @Override
    public void changeStatus(String status) {
        // "0" means off: the switch is cleared and save disabled. Any other value turns the switch
        // on and runs setInfo again.
        if(status.equals("0")){
            //关闭连麦
            MyToast.showShortMsg("已关麦");
            switch_open_voice.setChecked(false);
            confirm_tips_content.setTextColor(Color.parseColor("#999999"));
            confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
            confirm_tips_content.setEnabled(false);
        }else {
            MyToast.showShortMsg("已开麦");
            switch_open_voice.setChecked(true);
            setInfo();
        }
    }

    @Override
    public void noVoiceInfo() {
        // Disables save and shows the off container, as setInfo does for a null entity, but leaves
        // price and flags as they are.
        confirm_tips_content.setTextColor(Color.parseColor("#999999"));
        confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
        confirm_tips_content.setEnabled(false);
        voice_record_content.setVisibility(View.GONE);
        no_open_voice_container.setVisibility(View.VISIBLE);
    }

    /**
     * 设置信息
     */
    private void setInfo(){
        if(mikeEntity != null) {
            // The numeric id becomes text for the edit calls.
            mikeId = mikeEntity.getMikeId()+"";
            // A voice counts only if both tests pass; an empty path with a duration of 5000, for
            // example, still gives false.
            if(!mikeEntity.getAudio().equals("") && mikeEntity.getDuration() > 0){
                isHaveVoice = true;
            }else {
                isHaveVoice = false;
            }
            // With mike off, save is disabled and the recording area hidden; otherwise
            // initSettingVoiceInfo shows the stored voice or prompts for a recording.
            if(UserLoginUtils.getInstance().userInfoEntity.getMikeStatus() == 0){
                confirm_tips_content.setTextColor(Color.parseColor("#999999"));
                confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
                confirm_tips_content.setEnabled(false);
                voice_record_content.setVisibility(View.GONE);
                no_open_voice_container.setVisibility(View.VISIBLE);
            }else {
                confirm_tips_content.setTextColor(Color.parseColor("#333333"));
                confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
                confirm_tips_content.setEnabled(true);
                initSettingVoiceInfo();
            }
            // The stored price replaces any default set earlier.
            coinsPrice = mikeEntity.getPrice()+"";
            setting_charging.setMenuDescribe(mikeEntity.getPrice()+"金币/分钟");
        }else {
            //改变底色
            confirm_tips_content.setTextColor(Color.parseColor("#999999"));
            confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
            confirm_tips_content.setEnabled(false);

            voice_record_content.setVisibility(View.GONE);
            no_open_voice_container.setVisibility(View.VISIBLE);

            // With no stored setting the price defaults by sex: "0" when the value equals the
            // tested literal, "20" for any other value.
            if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                coinsPrice = "0";
                setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
            }else {
                coinsPrice = "20";
                setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
            }
        }
    }

    /**
     * 显示已有的音频文件
     */
    private void initSettingVoiceInfo(){
        try {
            if(mikeEntity != null){
                // Same test as in setInfo: missing audio or a duration of zero or less keeps save
                // disabled but opens the recording area so a voice can be made.
                if(mikeEntity.getAudio().equals("") || mikeEntity.getDuration() <= 0){
                    MyToast.showShortMsg("您的语音介绍还未录制，录制语音介绍并保存设置之后将会自动开麦！");
                    isHaveVoice = false;
                    confirm_tips_content.setTextColor(Color.parseColor("#999999"));
                    confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
                    confirm_tips_content.setEnabled(false);
                    voice_record_content.setVisibility(View.VISIBLE);
                    no_open_voice_container.setVisibility(View.GONE);
                }else {
                    already_audio_file.setVisibility(View.VISIBLE);
                    voice_container.setVisibility(View.VISIBLE);
                    start_record.setVisibility(View.GONE);
                    voice_tips.setText("语音介绍");
                    // Integer division, so a duration of 8999 shows as 8.
                    already_audio_file.setVoiceTime(mikeEntity.getDuration()/1000);
                    isHaveVoice = true;
                    confirm_tips_content.setTextColor(Color.parseColor("#333333"));
                    confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
                    confirm_tips_content.setEnabled(true);
                }
            }else {
                MyToast.showShortMsg("您的连麦信息暂未填写，请先填写,保存设置之后将会自动开麦！");
                //改变底色
                confirm_tips_content.setTextColor(Color.parseColor("#999999"));
                confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
                confirm_tips_content.setEnabled(false);

                if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                    coinsPrice = "0";
                    setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
                }else {
                    coinsPrice = "20";
                    setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
                }

                voice_record_content.setVisibility(View.VISIBLE);
                no_open_voice_container.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    /**
     * 点击开麦的判断操作
     */
    private void checkVoiceInfo(){
        try {
            if(mikeEntity != null){
                // No usable stored voice: when mike is off, show the recorder with the default
                // price and restore any recording already made here; when it is on, request status
                // "0".
                if(mikeEntity.getAudio().equals("") || mikeEntity.getDuration() <= 0){
                    //判断是否当前是下麦状态
                    if(UserLoginUtils.getInstance().userInfoEntity.getMikeStatus() == 0) {
                        MyToast.showShortMsg("您的语音介绍还未录制，录制语音介绍并保存设置之后将会自动开麦！");
                        isHaveVoice = false;
                        confirm_tips_content.setTextColor(Color.parseColor("#999999"));
                        confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
                        confirm_tips_content.setEnabled(false);

                        //设置默认价格
                        if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                            coinsPrice = "0";
                            setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
                        }else {
                            coinsPrice = "20";
                            setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
                        }

                        voice_record_content.setVisibility(View.VISIBLE);
                        no_open_voice_container.setVisibility(View.GONE);
                        // A recording made earlier on this screen survives the reset above and
                        // enables save again.
                        if(recordVoiceEntity != null){
                            //录音文件存在
                            already_audio_file.setVisibility(View.VISIBLE);
                            voice_tips.setText("语音介绍");
                            voice_container.setVisibility(View.VISIBLE);
                            start_record.setVisibility(View.GONE);
                            confirm_tips_content.setTextColor(Color.parseColor("#333333"));
                            confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
                            confirm_tips_content.setEnabled(true);
                            already_audio_file.setVoiceTime((int)(recordVoiceEntity.getVoiceTime() / 1000));
                        }
                    }else {
                        //处于开麦状态，直接关麦
                        connectWheatSettingPresenter.setWheatStatus("0");
                    }
                }else {
                    // Usable stored voice: show it and enable save, then flip the status, asking
                    // for "1" when off and "0" when on; changeStatus applies the reply.
                    already_audio_file.setVisibility(View.VISIBLE);
                    voice_container.setVisibility(View.VISIBLE);
                    start_record.setVisibility(View.GONE);
                    voice_tips.setText("语音介绍");
                    already_audio_file.setVoiceTime(mikeEntity.getDuration()/1000);
                    isHaveVoice = true;
                    confirm_tips_content.setTextColor(Color.parseColor("#333333"));
                    confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
                    confirm_tips_content.setEnabled(true);
                   if(UserLoginUtils.getInstance().userInfoEntity.getMikeStatus() == 0){
                       connectWheatSettingPresenter.setWheatStatus("1");
                   }else {
                       connectWheatSettingPresenter.setWheatStatus("0");
                   }
                }
            }else {
                // No stored setting at all: prepare the recorder with the default price, as in the
                // mike-off case above.
                MyToast.showShortMsg("您的连麦信息暂未填写，填写保存设置之后将会自动开麦！");
                //改变底色
                confirm_tips_content.setTextColor(Color.parseColor("#999999"));
                confirm_tips_content.setBackgroundColor(Color.parseColor("#ffffff"));
                confirm_tips_content.setEnabled(false);

                if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                    coinsPrice = "0";
                    setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
                }else {
                    coinsPrice = "20";
                    setting_charging.setMenuDescribe(coinsPrice +"金币/分钟");
                }
                voice_record_content.setVisibility(View.VISIBLE);
                no_open_voice_container.setVisibility(View.GONE);
                if(recordVoiceEntity != null){
                    //录音文件存在
                    already_audio_file.setVisibility(View.VISIBLE);
                    voice_tips.setText("语音介绍");
                    voice_container.setVisibility(View.VISIBLE);
                    start_record.setVisibility(View.GONE);
                    confirm_tips_content.setTextColor(Color.parseColor("#333333"));
                    confirm_tips_content.setBackgroundResource(R.drawable.shape_save_setting_bg);
                    confirm_tips_content.setEnabled(true);
                    already_audio_file.setVoiceTime((int)(recordVoiceEntity.getVoiceTime() / 1000));
                }
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the record view is visible; otherwise backAction may ask before
        // finishing. super.onBackPressed is never called, so leaving this way only happens through
        // backAction.
        if(record_voice_view.getVisibility() != View.VISIBLE){
            backAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
