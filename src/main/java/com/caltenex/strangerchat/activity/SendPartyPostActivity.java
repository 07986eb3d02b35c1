/*
 * Screen for composing a dating post: the user picks a city, a tag, a date, a time slot and up to
 * four photos, writes text, and sets two check boxes. onCreate builds the presenter, reads the
 * logged-in user and sets up the views, and the photo grid is only wired when user info exists.
 * Clicks open pickers or dialogs, and send_post passes every field value to the presenter's
 * checkDatingTime. The presenter answers through the view callbacks, and both canSendDating and
 * paySuccess gather the current values again and call sendPost. The photo list is shared by the
 * grid adapter, its item and delete callbacks, and onActivityResult.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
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
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyCheckBox;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.entity.SelectPhotoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.SendPartyPostPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.SendPartyPostView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.feezu.liuli.timeselector.b.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SendPartyPostActivity extends MvpBaseFragmentActivity implements SendPartyPostView {
    @BindView(a = R.id.send_notice)
    TextView send_notice;       //发布须知

    @BindView(a = R.id.select_photo_container)
    MyGridView select_photo_container;  //相关图片显示控件

    @BindView(a = R.id.tv_dating_city)
    TextView tv_dating_city;

    @BindView(a = R.id.tv_dating_tag)
    TextView tv_dating_tag;

    @BindView(a = R.id.dating_date)
    TextView dating_date;

    @BindView(a = R.id.dating_time)
    TextView dating_time;

    @BindView(a = R.id.my_check_box)
    MyCheckBox my_check_box;

    @BindView(a = R.id.et_input_content)
    EmojiEditText et_input_content;     //约会详情输入框

    @BindView(a = R.id.guanjia_check_container)
    LinearLayout guanjia_check_container;

    @BindView(a = R.id.guanjia_check)
    MyCheckBox guanjia_check;

    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;

    @BindView(a = R.id.can_input_count)
    TextView can_input_count;   //已输入字数显示

    /**
     * Copy of the tag resource array in list form, which is what the bottom tag dialog takes.
     */
    private List<String> yuehuiBiaoQianList;

    String yuehuiBiaoQian[];

    SelectPhotoAdapter selectPhotoAdapter;

    /**
     * Photos chosen so far, followed by the addPhoto entry when there are fewer than four;
     * onActivityResult removes the last element on the assumption that it is that entry.
     */
    private List<SelectPhotoEntity> selectPhotoEntities;

    /**
     * One shared instance with an empty path; the same object is re-added each time, so
     * contains(addPhoto) can find it.
     */
    SelectPhotoEntity addPhoto;

    UserInfoEntity userInfoEntity;

    SendPartyPostPresenter sendPartyPostPresenter;

    /**
     * Holds the flag last passed to guanJiaPermissionGetSuccess.
     */
    private Boolean isCanGuanJiaClick = false;

    /**
     * The layout is set before binding so the bound ids exist. userInfoEntity is read before
     * initView because initView checks it. Both check boxes are cleared after the views are set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_party_post);
        ButterKnife.a(this);
        sendPartyPostPresenter = new SendPartyPostPresenter();
        sendPartyPostPresenter.attachView(this,this);
        userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;

        yuehuiBiaoQian = getResources().getStringArray(R.array.yuehuibiaoqian);
        yuehuiBiaoQianList = new ArrayList<>(Arrays.asList(yuehuiBiaoQian));//约会标签列表
        initView();
        my_check_box.setCheck(false);
        guanjia_check.setCheck(false);

    }

    /**
     * my_check_box is disabled so it changes only through the baoming_container toggle in OnClick.
     * The date field starts at today, formatted as year, month and day joined by hyphens, which is
     * the same shape the date picker writes back.
     */
    private void initView(){
        my_check_box.setEnabled(false);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(System.currentTimeMillis());
        dating_date.setText(date);

        addPhoto = new SelectPhotoEntity("");

        // Without user info, the photo list, adapter and text counter are never created, and later
        // code that uses selectPhotoEntities finds it null.
        if(userInfoEntity!=null){
            if(UserLoginUtils.getInstance().currentCity!=null&&!UserLoginUtils.getInstance().currentCity.equals("")){
                tv_dating_city.setText(UserLoginUtils.getInstance().currentCity);
            }

            selectPhotoEntities = new ArrayList<SelectPhotoEntity>();
            selectPhotoEntities.add(addPhoto);
            selectPhotoAdapter  = new SelectPhotoAdapter(this,selectPhotoEntities);
            selectPhotoAdapter.setOnItemClick(new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.UPLOAD_SENDPOST;
                    af.e("当前选择的长度："+(selectPhotoEntities.size()-1));
                    // The size minus one counts the real photos when the add entry is present. For
                    // example, two photos plus the entry gives size 3, so 4-(3-1)=2 more may be
                    // picked.
                    if(4-(selectPhotoEntities.size()-1)>0){
                        goSelectMULTIPLEPhoto(4-(selectPhotoEntities.size()-1));
                    }else{
                        showMessageTips("最多能选择4张照片");
                    }
                }
            });

            selectPhotoAdapter.setDeleteOnClick(new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    // When the grid is full (four photos and no add entry), the removed slot is
                    // replaced by the add entry so the user can pick again. Otherwise a plain
                    // removal is enough, because the entry is already there.
                    if(selectPhotoEntities.size()== 4 && !selectPhotoEntities.contains(addPhoto)){
                        selectPhotoEntities.remove(position);
                        selectPhotoEntities.add(addPhoto);
                        selectPhotoAdapter.reflashData(selectPhotoEntities);
                    }else{
                        selectPhotoEntities.remove(position);
                        selectPhotoAdapter.reflashData(selectPhotoEntities);
                    }
                }
            });

            select_photo_container.setAdapter(selectPhotoAdapter);

            //监听EditText输入的文字的长度，显示已输入的字数
            et_input_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the current length over 120, so 15 typed characters display as
                    // "15/120".
                    can_input_count.setText(editable.toString().length()+"/120");
                }
            });

        }

    }

    /**
     * The single handler for all seven clickable ids that the view binder routes here, dispatched
     * on the view id.
     */
    @OnClick(a = {R.id.send_post,R.id.tv_dating_city,R.id.dating_date,R.id.dating_time,R.id.baoming_container,R.id.guanjia_check_container,R.id.tv_dating_tag})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_dating_city:
                sendPartyPostPresenter.showCityPicker();
                break;
            case R.id.tv_dating_tag:
                DialogUtils.getInstance().showBottomTagSelectDialog(this, "选择标签", yuehuiBiaoQianList, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String value) {
                        // The tag is shown with a leading "#", which the send paths strip off
                        // before passing the value on.
                        tv_dating_tag.setText("#"+value);
                    }
                });
                break;
            case R.id.dating_date:
                DialogUtils.getInstance().showTimeSelector(this, new b_2() {
                    @Override
                    public void handle(String time) {
                        //限制只能选择7天内的日期
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date = null;
                        try {
                            date = sdf.parse(time);
                            af.e(date.getTime());

                            long now = System.currentTimeMillis();

                            // Integer division truncates whole days. A time 7 days and 23 hours
                            // ahead gives 7 and is accepted, 8 full days ahead gives 8 and is
                            // rejected, and past times give zero or less and pass. If parsing
                            // fails, the catch leaves the field unchanged.
                            int dates= (int) ((date.getTime()-now)/(1000*60*60*24));

                            if(dates>7){
                                showMessageTips("只能发布日期在7天内的约会");
                            }else{
                                // Only the part before the space is kept, so the field stays in
                                // the same day-only form as the initial value.
                                dating_date.setText(time.split(" ")[0]);
                            }

                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.dating_time:
                // The time-slot choices come from a resource array and are copied into a list for
                // the dialog.
                List<String> yumhuishijian = new ArrayList<String>();
                String[] shijianduan = getResources().getStringArray(R.array.yuehuishijianduan);
                for(String v1 :shijianduan){
                    yumhuishijian.add(v1);
                }
                DialogUtils.getInstance().showBottomTagSelectDialog(this, "约会时间", yumhuishijian, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String value) {
                        dating_time.setText(value);
                    }
                });
                break;
            case R.id.baoming_container:
                if(my_check_box.getCheck()){
                    my_check_box.setCheck(false);
                }else{
                    my_check_box.setCheck(true);
                }
                break;
            case R.id.guanjia_check_container:
                // Allowed only if user info exists and the user is VIP or has status 2 or 3.
                // Otherwise the tip is shown and the check box is left as it was.
                if(UserLoginUtils.getInstance().userInfoEntity==null||((!UserLoginUtils.getInstance().userInfoEntity.isVip())&&(!(UserLoginUtils.getInstance().userInfoEntity.getStatus()==2||UserLoginUtils.getInstance().userInfoEntity.getStatus()==3)))){
                    showMessageTips("管家发布为VIP或者已认证用户专属功能");
                }else if(guanjia_check.getCheck()){
                    guanjia_check.setCheck(false);
                }else{
                    // Turning the option on shows the 24-hour rule as a tip first, then sets the
                    // check.
                    showMessageTips("管家发布的约会只能选择时间为24小时以内");
                    guanjia_check.setCheck(true);
                }
                break;
            case R.id.send_post:
                try{
                    // Any exception thrown while gathering the values or in the presenter call is
                    // caught and reported as a short failure toast.
                    sendPartyPostPresenter.checkDatingTime(selectPhotoEntities,guanjia_check.getCheck(),my_check_box.getCheck(),
                            tv_dating_tag.getText().toString().replace("#","").replace("#",""),
                            tv_dating_city.getText().toString(),dating_date.getText().toString(),dating_time.getText().toString(),et_input_content.getEmojiString());
                }catch (Exception e){
                    MyToast.showShortMsg("发布失败，请重试");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 图片选择结果回调
            if(resultCode==RESULT_OK){
                try {
                    // Only results with request code 188 are handled, and picker errors are
                    // swallowed, leaving the list unchanged if they occur before the first
                    // removal.
                    if(requestCode==188){
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The last element (the add entry) is dropped, the compressed paths are
                        // appended, and the entry is put back while below four. For example, one
                        // photo plus the entry with two picked gives 1+2=3 photos plus the entry.
                        selectPhotoEntities.remove(selectPhotoEntities.size()-1);
                        for(LocalMedia v:selectList){
                            SelectPhotoEntity selectPhotoEntity = new SelectPhotoEntity(v.getCompressPath());
                            selectPhotoEntity.setType("");
                            selectPhotoEntities.add(selectPhotoEntity);
                        }
                        if(selectPhotoEntities.size()<4){
                            selectPhotoEntities.add(addPhoto);
                        }
                        selectPhotoAdapter.reflashData(selectPhotoEntities);
                    }
                }catch (Exception e){

                }
            }
    }

    @Override
    public void payFail() {
        // Hides the loading state and records a cancellation event; the post is not sent.
        hideLoading();
        PublicFunction.getIstance().eventAdd("约会发布支付取消","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
    }

    @Override
    public void paySuccess() {
        hideLoading();
        // Runs only when the current payment subject is SEND_POST. It stores the can-send flag as
        // true in shared preferences, then sends using the form's current values.
        if(RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.SEND_POST){
            PublicFunction.getIstance().eventAdd("约会发布支付成功","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.IS_CAN_SEND_DATIING,true);
            sendPartyPostPresenter.sendPost(selectPhotoEntities,guanjia_check.getCheck(),my_check_box.getCheck(),
                    tv_dating_tag.getText().toString().replace("#",""),
                    tv_dating_city.getText().toString(),dating_date.getText().toString(),dating_time.getText().toString(),et_input_content.getEmojiString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view and clears Glide's in-memory image cache.
        sendPartyPostPresenter.detachView();
        Glide.get(this).clearMemory();
    }

    @Override
    public void showCurrentSelectCity(String city) {
        tv_dating_city.setText(city);
    }

    /**
     * Sends the post with the values currently in the form, whatever the value of canSend is.
     */
    @Override
    public void canSendDating(Boolean canSend) {
        sendPartyPostPresenter.sendPost(selectPhotoEntities,guanjia_check.getCheck(),my_check_box.getCheck(),
                tv_dating_tag.getText().toString().replace("#",""),
                tv_dating_city.getText().toString(),dating_date.getText().toString(),dating_time.getText().toString(),et_input_content.getEmojiString());
    }

    @Override
    public void guanJiaPermissionGetSuccess(Boolean b) {
        // Stores the flag from the presenter; the guanjia click handler checks user info directly
        // instead.
        isCanGuanJiaClick = b;
    }
}
