/*
 * Lets the logged-in user manage an album grid of at most 16 photo and video entries, acting as
 * the view for MyPhotoGridPresenter. setData builds the grid from the user info cached in
 * UserLoginUtils and appends an add tile while there is room. A tap on that tile opens a menu, and
 * the chosen index is kept in currentSelectType. The picker result comes back in onActivityResult,
 * where that index decides between a multi-photo upload, a plain single upload, or a red-packet
 * upload that first asks for an amount. Each upload or delete success refetches user info, stores
 * it in UserLoginUtils and runs setData again; a failed fetch closes the screen.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.MyPhotoGridAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.presenter.MyPhotoGridPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.MyPhotoGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoGridActivity extends MvpBaseFragmentActivity implements MyPhotoGridView {

    @BindView(a = R.id.photo_container)
    MyGridView photo_container;
    @BindView(a = R.id.photo_tips)
    TextView photo_tips;

    MyPhotoGridAdapter myPhotoGridAdapter;

    private List<UMulti> uMultiList;

    MyPhotoGridPresenter myPhotoGridPresenter;
    /**
     * Example: with 5 stored entries this is 11, the limit passed to the multi-photo picker.
     */
    private int currentMaxCount = 0;//当前还能选择的长度

    UserInfoEntity userInfoEntity;
    /**
     * Compressed paths of the last multi-photo pick, with duplicates removed.
     */
    private List<String> currentNormalPhotoPath;

    private List<String> actionData;

    /**
     * Stays -1 until a menu choice is made; onActivityResult reads it to tell which upload to run.
     */
    private Integer currentSelectType = -1;

    /**
     * Add-tile entry, marked by photo type 1001 and rebuilt on every setData.
     */
    UMulti addPhotoEntity;

    private String currentMediaPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_grid);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        myPhotoGridPresenter = new MyPhotoGridPresenter();
        myPhotoGridPresenter.attachView(this, this);
        setData();
    }

    private void setData() {
        // With no cached user info the screen finishes at once.
        if (UserLoginUtils.getInstance().userInfoEntity != null) {
            addPhotoEntity = new UMulti();
            addPhotoEntity.setPhotoType(1001);
            userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
            // Only "男" gets the male tips; any other value gets the female tips, but only "女" adds
            // the two red-packet entries. So the menu has 2 or 4 items, and indices 2 and 3 can
            // only occur with "女".
            if (userInfoEntity.getSex().equals("男")) {
                photo_tips.setText(R.string.man_photo_tips);
            } else {
                photo_tips.setText(R.string.women_photo_tips);
            }
            actionData = new ArrayList<>();
            actionData.add("照片");
            actionData.add("视频");
            if (userInfoEntity.getSex().equals("女")) {
                actionData.add("红包照片");
                actionData.add("红包视频");
            }
            // setData runs again after each refetch, so the list is reused and cleared before
            // being refilled.
            if (uMultiList == null)
                uMultiList = new ArrayList<>();
            else
                uMultiList.clear();
            uMultiList.addAll(userInfoEntity.getPhotoContent());
            // Example: 15 entries get the add tile as the 16th; with 16 entries no tile is added.
            if (uMultiList.size() < 16) {
                if (!uMultiList.contains(addPhotoEntity))
                    uMultiList.add(addPhotoEntity);
            }
            myPhotoGridAdapter = new MyPhotoGridAdapter(this, uMultiList);
            photo_container.setAdapter(myPhotoGridAdapter);
            // Counted from getPhotoContent() rather than uMultiList, so the add tile takes no
            // slot.
            currentMaxCount = 16 - userInfoEntity.getPhotoContent().size();
            myPhotoGridAdapter.setAddPhotoOnItemClick((position) -> {
                PublicFunction.getIstance().eventAdd("个人中心相册点击添加", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // The lambda parameter shadows the field, so it is copied into the field below for
                // onActivityResult to read once the picker returns.
                DialogUtils.getInstance().showBottomMenuDialog(this, "选择上传方式", actionData, (currentSelectType) -> {
                    RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.UPLOAD_ALBUM;
                    this.currentSelectType = currentSelectType;
                    // Indices 1 and 3 open the same video picker; they only differ when the result
                    // comes back.
                    switch (currentSelectType) {
                        case 0:
                            goSelectMULTIPLEPhoto(currentMaxCount);
                            break;
                        case 1:
                            goSelectSingleVideo();
                            break;
                        case 2:
                            goSelectSingleNoCropPhoto(true);
                            break;
                        case 3:
                            goSelectSingleVideo();
                            break;
                    }
                });
            });
            myPhotoGridAdapter.setOnItemClick((currentClickPhotoPosition) -> {
                // The tapped position goes through RuntimeVariableUtils for
                // CatPhotoOrSetPermissionActivity to read.
                RuntimeVariableUtils.getInstace().currentClickPhotoPosition = currentClickPhotoPosition;
                MyActivityUtils.startActivity(this, CatPhotoOrSetPermissionActivity.class);
            });
        } else finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    try {
                        af.e("当前图片选择：" + PictureSelector.obtainMultipleResult(data).size());
                        // Both branches store the selection in the shared
                        // RuntimeVariableUtils.selectPhotoList.
                        RuntimeVariableUtils.getInstace().selectPhotoList = PictureSelector.obtainMultipleResult(data);
                        if (currentSelectType == 0) {
                            currentNormalPhotoPath = new ArrayList<>();
                            for (LocalMedia media : RuntimeVariableUtils.getInstace().selectPhotoList) {
                                // Deduplicates by compressed path, so the same compressed file
                                // picked twice is uploaded once.
                                if (!currentNormalPhotoPath.contains(media.getCompressPath()))
                                    currentNormalPhotoPath.add(media.getCompressPath());
                            }
                            af.e("当前图片处理过后的长度：" + currentNormalPhotoPath.size());
                            myPhotoGridPresenter.uploadMutlile(currentNormalPhotoPath);
                        }
                        if (currentSelectType == 2) {
                            // A red-packet photo uses only the first item's getPath(), not the
                            // compressed path, and is uploaded only after the amount dialog
                            // returns money.
                            currentMediaPath = RuntimeVariableUtils.getInstace().selectPhotoList.get(0).getPath();
                            DialogUtils.getInstance().showSetRedPackageMoneyDialog(this, (money -> {
                                myPhotoGridPresenter.uploadSingle(currentSelectType, money, currentMediaPath);
                            }));
                        }
                    } catch (Exception e) {
                        // Any exception is only logged, and nothing is uploaded.
                        af.e("图片选择异常：" + e.toString());
                    }
                    break;
                case 189:
                    try {
                        af.e("当前视频选择：" + PictureSelector.obtainMultipleResult(data).get(0).getPath() + "时长：" + PictureSelector.obtainMultipleResult(data).get(0).getDuration() / 1000);
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        // This is integer division: 10999 gives 10 and passes, while 11000 gives
                        // 11 and is rejected with a toast.
                        if (media.getDuration() / 1000 <= 10) {
                            RuntimeVariableUtils.getInstace().selectPhotoList = PictureSelector.obtainMultipleResult(data);
                            if (currentSelectType == 1) {
                                currentMediaPath = media.getPath();
                                // Plain video is uploaded at once with an empty amount; type 3
                                // asks for the amount first.
                                myPhotoGridPresenter.uploadSingle(currentSelectType, "", currentMediaPath);
                            }
                            if (currentSelectType == 3) {
                                currentMediaPath = media.getPath();
                                DialogUtils.getInstance().showSetRedPackageMoneyDialog(this, (money -> {
                                    myPhotoGridPresenter.uploadSingle(currentSelectType, money, currentMediaPath);
                                }));
                            }
                        } else {
                            MyToast.showShortMsg("只能选择时长10s以内的视频");
                        }
                    } catch (Exception e) {
                        af.e("视频选择异常：" + e.toString());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uMultiList != null && uMultiList.contains(addPhotoEntity))
            uMultiList.remove(addPhotoEntity);
        if (myPhotoGridPresenter != null)
            myPhotoGridPresenter.detachView();
    }

    @Override
    public void photoUploadSuccess() {
        af.e("照片上传成功开始获取信息-----------");
        // The fetched user info arrives in userInfoGetSuccess, which rebuilds the grid.
        myPhotoGridPresenter.getUserInfo();
    }

    @Override
    public void deletePhotoSuccess() {
        myPhotoGridPresenter.getUserInfo();
    }

    @Override
    public void userInfoGetSuccess(UserInfoEntity userInfoEntity) {
        // Stored before setData is called, because setData reads UserLoginUtils rather than this
        // parameter.
        UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
        setData();
    }

    @Override
    public void userInfoGetFaile() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
