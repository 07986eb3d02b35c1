/*
 * Shows the logged-in user's profile for editing and hands the edited values to
 * WomenDataEditorPresenter. onCreate attaches the presenter, sets the save action on the action
 * bar and fills the choice lists. It then copies the profile from UserLoginUtils into the views,
 * and finishes the screen if there is none. Clicks on user_head or the five row containers start
 * goSelectSingleCropPhoto or open a selection dialog whose choice is written straight into a text
 * view, and a chosen cropped photo is handled in onActivityResult. The presenter is called only
 * from the save action, which reads every field at that moment.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.presenter.WomenDataEditorPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WomenDataEditorView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息编辑
 */
public class EditUserInfoActivity extends MvpBaseFragmentActivity implements WomenDataEditorView {

    /**
     * Created and attached in onCreate before the save action exists, and detached in onDestroy.
     */
    WomenDataEditorPresenter womenDataEditorPresenter;

    @BindView(a = R.id.user_head)
    ImageView user_head;
    @BindView(a = R.id.et_user_name)
    EmojiEditText et_user_name;
    @BindView(a = R.id.user_age)
    TextView user_age;
    @BindView(a = R.id.user_weight)
    TextView user_weight;
    @BindView(a = R.id.user_occu)
    TextView user_occu;
    @BindView(a = R.id.user_location)
    TextView user_location;
    @BindView(a = R.id.user_introduce)
    EmojiEditText user_introduce;
    @BindView(a = R.id.user_height)
    TextView user_height;
    @BindView(a = R.id.et_user_qq)
    EditText et_user_qq;
    @BindView(a = R.id.et_user_wechat)
    EditText et_user_wechat;

    /**
     * Filled once by initSingledata, with exclusive upper bounds: ages 18岁 to 49岁 (32 entries),
     * heights 150cm to 189cm (40) and weights 30kg to 119kg (90). These suffixes match the ones
     * setUserInfo adds and the save action strips.
     */
    List<String> ageData = new ArrayList<>();
    List<String> heightData = new ArrayList<>();
    List<String> weightData = new ArrayList<>();


    /**
     * Occupation choices from the nvshishenfen array, used when the stored sex is not "男";
     * otherwise manOccuData is used.
     */
    List<String> occuData = new ArrayList<>();
    UserInfoEntity userInfoEntity;



    /**
     * Path of the accepted cropped photo. It and isEditPhoto keep their initial values until
     * onActivityResult accepts a crop of at least 500 by 500 pixels, and both go to the presenter
     * on save.
     */
    private String selectPhoto = "";
    private Boolean isEditPhoto = false;


    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;


    /**
     * Order matters: the layout comes first because everything after uses its views, and the lists
     * are built before setUserInfo, which may finish the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.a(this);
        // Set here and again in onResume, so the reference points at this screen whenever it is
        // resumed.
        MyActivityUtils.topStackActivity = this;

        womenDataEditorPresenter = new WomenDataEditorPresenter();
        womenDataEditorPresenter.attachView(this, this);

        // On save, the unit suffixes are stripped so the presenter gets bare numbers; for example
        // "25岁" becomes "25" and "170cm" becomes "170". This screen edits no tags, style, dating
        // or bust fields: they go as null, which the request leaves out, so the stored ones stay.
        my_action_bar.setRightTextClick(v -> {
            PublicFunction.getIstance().eventAdd("编辑资料页点击保存","",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

            womenDataEditorPresenter.checkAndUpdateInfo(isEditPhoto,selectPhoto,et_user_name.getEmojiString(),et_user_wechat.getText().toString(),et_user_qq.getText().toString()
                    ,user_age.getText().toString().replace("岁",""),user_weight.getText().toString().replace("kg",""),user_height.getText().toString().replace("cm",""),user_occu.getText().toString(),user_location.getText().toString(),user_introduce.getEmojiString()
                    ,null,null,null,null,null,null,null,null);
        });

        initSingledata();
        setUserInfo();
    }


    private void setUserInfo(){
        if(UserLoginUtils.getInstance().userInfoEntity!=null){
            userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
            et_user_name.setEmojiText(userInfoEntity.getNickname());
            // Each number gets the unit its dialog list uses, so loaded and picked values look
            // alike; for example, an age of 25 shows as 25岁 and the save action turns it back into
            // 25.
            user_age.setText(userInfoEntity.getAge()+"岁");
            // A missing value is shown as an empty field.
            et_user_qq.setText(userInfoEntity.getQq()==null?"":""+userInfoEntity.getQq());
            et_user_wechat.setText(userInfoEntity.getWeixin()==null?"":""+userInfoEntity.getWeixin());
            ImageLoadUtils.loadNormalPhoto(this,userInfoEntity.getHeadImg(),user_head);

            user_weight.setText(userInfoEntity.getWeight()+"kg");
            user_occu.setText(userInfoEntity.getCareer());
            user_location.setText(userInfoEntity.getHaunt());
            user_height.setText(userInfoEntity.getHeight()+"cm");
            user_introduce.setEmojiText(userInfoEntity.getIntroduction());

        }else {
            // Without a logged-in profile the screen is finished and its fields are left unfilled.
            finish();
        }

    }

    /**
     * Appends to the lists rather than replacing them, and is called only from onCreate; a second
     * call would duplicate every entry.
     */
    private void initSingledata(){
        for(int i=18;i<50;i++){
            ageData.add(i+"岁");
        }

        for(int i=150;i<190;i++){
            heightData.add(i+"cm");
        }


        String occuString[] = getResources().getStringArray(R.array.nvshishenfen);
        for(String str : occuString){
            occuData.add(str);
        }

        for(int i=30;i<120;i++){
            weightData.add(i+"kg");
        }

        String didianStrs[] = getResources().getStringArray(R.array.chumodidian);
        for(String str : didianStrs){
            chuMoDiDianData.add(str);
        }

        String manoccuStrs[] = getResources().getStringArray(R.array.nanshi_zhiye);
        for(String str : manoccuStrs){
            manOccuData.add(str);
        }
    }

    /**
     * Declared below the method that fills it, but field initializers run at construction, before
     * onCreate, so the list exists when initSingledata adds to it; chuMoDiDianData works the same
     * way.
     */
    List<String> manOccuData = new ArrayList<>();

    @OnClick(a = {R.id.user_age_container,R.id.user_head,R.id.user_height_container,R.id.user_weight_container,
            R.id.user_occu_container,R.id.user_location_container})
    public void OnClick(View view){
        // Each case only updates the screen: a chosen string is written into its text view and
        // read again on save.
        switch (view.getId()){
            case R.id.user_age_container:
                DialogUtils.getInstance().showSingleSelectDialog(this,"选择年龄",ageData,content->{
                    user_age.setText(content);
                });
                break;
            case R.id.user_head:
                goSelectSingleCropPhoto();
                break;
            case R.id.user_height_container:
                // The chosen entry, such as 170cm, is written as is; save strips the cm.
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(this,"选择身高",heightData,15, height->{
                    user_height.setText(height);
                });
                break;
            case R.id.user_weight_container:
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(this,"选择体重",weightData,15,weight->{
                    user_weight.setText(weight);
                });

                break;
            case R.id.user_occu_container:
                // The list depends on the stored sex: exactly "男" picks manOccuData, and any other
                // value picks occuData.
                if(userInfoEntity.getSex().equals("男")){
                    DialogUtils.getInstance().showSingleSelectDialog(this,"选择职业",manOccuData,occu->{
                        user_occu.setText(occu);
                    });
                }else {
                    DialogUtils.getInstance().showSingleSelectDialog(this,"选择职业",occuData,occu->{
                        user_occu.setText(occu);
                    });
                }

                break;
            case R.id.user_location_container:
                // Whatever string the callback returns becomes the location text and is saved
                // unchanged.
                DialogUtils.getInstance().showDefaultTagSelectDialog(this,"出没地点",chuMoDiDianData,3,location->{
                    user_location.setText(location);
                });
                break;
        }
    }

    List<String> chuMoDiDianData = new ArrayList<>();



    @Override
    public void setSelectCity(String cityName) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results for request code 188 are read; anything else leaves the photo
        // state untouched.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 188:
                    try {
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        // An empty list or a null first entry shows a tip and leaves the switch,
                        // so any photo accepted earlier stays selected.
                        if(result.size()<=0){
                            showMessageTips("图片选择失败");
                            break;
                        }
                        LocalMedia media = result.get(0);
                        if(media==null){
                            showMessageTips("图片选择失败");
                            break;
                        }
                        af.e("当前选择的图片参数：" + GsonUtils.toJson(media));
                        // Only cropped media is taken; an uncropped result ends without a message
                        // and without changing selectPhoto.
                        if (media.isCut()) {
                            String cutLoadImagePath = media.getCutPath();

                            int widthHeight[] = getImageWidthHeight(cutLoadImagePath);
                            af.e("裁减之后的图片宽高：" + GsonUtils.toJson(widthHeight));
                            // Both sides must reach 500 pixels: an 800x450 crop fails on its
                            // height, while 600x600 passes; a file that cannot be decoded reports
                            // -1 sides and fails too.
                            if (widthHeight[0] < 500 || widthHeight[1] < 500) {
                                showMessageTips("请选择内容较清晰的照片");
                                break;
                            }

                            // The flag and path are set before the preview loads, so if the
                            // preview throws, the catch shows its toast but save still sends the
                            // new photo.
                            isEditPhoto = true;
                            selectPhoto = cutLoadImagePath;

                            af.e("图片的路径：" + selectPhoto);

                            ImageLoadUtils.loadNormalPhoto(this, cutLoadImagePath, user_head);

                        }
                    }catch (Exception e){
                        af.e("图片选择异常："+e.toString());
                        MyToast.showShortMsg("图片选择异常，请重试");
                    }
                    break;
            }
        }
    }



    //返回图片的宽高
    public  int[] getImageWidthHeight(String path) {
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and builds no
        // bitmap, so measuring a large crop needs little memory; the result is {width, height}.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return new int[]{options.outWidth, options.outHeight};
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in onCreate.
        if (womenDataEditorPresenter != null) {
            womenDataEditorPresenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

}
