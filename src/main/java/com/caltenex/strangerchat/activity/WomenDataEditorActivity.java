/*
 * Shows the logged-in user's profile in editable rows and lets her change each row through a
 * picker dialog or a text field, then sends every row to the presenter when she saves. setUserInfo
 * fills the rows once from the shared UserLoginUtils entity. OnClick opens a dialog per row, and
 * each dialog callback only rewrites that row's text. The save case then reads all row texts back
 * and passes them to checkAndUpdateInfo. Multi-choice values travel as one string joined by a
 * double tab. The head photo is picked in another screen, checked in onActivityResult, and passed
 * to save through isEditPhoto and selectPhoto.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.SelfAdaptionRelativeLayout;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.presenter.WomenDataEditorPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyStringUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WomenDataEditorView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.c;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements WomenDataEditorView so the presenter attached in onCreate can push a chosen date area
 * back through setSelectCity.
 */
public class WomenDataEditorActivity extends MvpBaseFragmentActivity implements WomenDataEditorView {
    @BindView(a = R.id.base_info_container)
    LinearLayout base_info_container;
    @BindView(a = R.id.select_photo_container)
    SelfAdaptionRelativeLayout select_photo_container;
    @BindView(a = R.id.dating_info_container)
    LinearLayout dating_info_container;
    @BindView(a = R.id.make_friend_info_container)
    LinearLayout make_friend_info_container;
    @BindView(a = R.id.select_user_head)
    CircleImageView select_user_head;
    @BindView(a = R.id.head_image_bg)
    ImageView head_image_bg;
    @BindView(a = R.id.women_data_editor_username)
    EmojiEditText women_data_editor_username;
    @BindView(a = R.id.user_age_container)
    MenuItemLineButton user_age_container;
    @BindView(a = R.id.user_occu_container)
    MenuItemLineButton user_occu_container;
    @BindView(a = R.id.user_height_container)
    MenuItemLineButton user_height_container;
    @BindView(a = R.id.user_weight_container)
    MenuItemLineButton user_weight_container;
    @BindView(a = R.id.user_xiongwei_container)
    MenuItemLineButton user_xiongwei_container;
    @BindView(a = R.id.user_tag_container)
    TagFlowLayout user_tag_container;
    @BindView(a = R.id.user_fengge_container)
    MenuItemLineButton user_fengge_container;
    @BindView(a = R.id.user_ganqingzhuangtai_container)
    MenuItemLineButton user_ganqingzhuangtai_container;
    @BindView(a = R.id.user_yuehuijiemu_container)
    MenuItemLineButton user_yuehuijiemu_container;
    @BindView(a = R.id.user_yuehuitiaojian_container)
    MenuItemLineButton user_yuehuitiaojian_container;
    @BindView(a = R.id.user_yuehuifanwei_container)
    MenuItemLineButton user_yuehuifanwei_container;
    @BindView(a = R.id.user_chumodidian_container)
    MenuItemLineButton user_chumodidian_container;
    @BindView(a = R.id.tv_add_tag)
    TextView tv_add_tag;
    @BindView(a = R.id.user_wechat_num)
    EditText user_wechat_num;
    @BindView(a = R.id.user_qq_num)
    EditText user_qq_num;
    @BindView(a = R.id.et_input_introduce)
    EmojiEditText et_input_introduce;
    @BindView(a = R.id.shengyu_count)
    TextView shengyu_count;
    @BindView(a = R.id.action_bar_container)
    MyActionBar action_bar_container;
    WomenDataEditorPresenter womenDataEditorPresenter;
    /**
     * Taken from the UserLoginUtils singleton in setUserInfo rather than copied, so its values are
     * what the tag and multi-select dialogs use to preselect choices each time they open.
     */
    UserInfoEntity userInfoEntity;
    /**
     * Holds the compressed path of the last photo that passed the checks in onActivityResult, and
     * stays empty until then.
     */
    private String selectPhoto = "";
    /**
     * Loaded once from resources in onCreate and offered as the choices of the haunt-place dialog.
     */
    private String[] chuMoDIDian;
    private String[] personalityLabel;//个性标签
    /**
     * Becomes true only after onActivityResult accepts a photo, and is sent with selectPhoto on
     * save.
     */
    private Boolean isEditPhoto = false;
    /**
     * Holds the personality tags joined by a double tab, in the same format the entity stores. It
     * starts from the entity and is replaced when the tag dialog returns, and the save case sends
     * it as is.
     */
    private String geXingBiaoQian = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_data_editor);
        ButterKnife.a(this);
        // Resets the photo flag so a new activity instance never reports an old photo edit.
        isEditPhoto = false;
        personalityLabel = getResources().getStringArray(R.array.nvshigerenjieshao);
        chuMoDIDian = getResources().getStringArray(R.array.chumodidian);
        womenDataEditorPresenter = new WomenDataEditorPresenter();
        // The view is attached before setUserInfo and before any click, because the save and
        // date-area cases call into the presenter; onDestroy detaches it.
        womenDataEditorPresenter.attachView(this, this);
        // Reads the uid straight from the login singleton's entity, so the profile entity must
        // already be loaded when this page opens.
        PublicFunction.getIstance().eventAdd("进入资料修改页", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

        // Fills the rows last, after the label arrays and presenter are ready.
        setUserInfo();
    }

    private void setUserInfo() {
        try {
            userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
            // The counter listener is attached before the introduction text is set at the end of
            // this method, so loading the saved text already updates the count.
            et_input_introduce.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the current length against 60, e.g. a 12-character introduction gives
                    // "12/60"; the listener only displays the count and does not trim the text.
                    shengyu_count.setText(editable.length() + "/60");
                }
            });
            // When no profile is loaded, only the counter listener is set and every row keeps its
            // layout default.
            if (userInfoEntity != null) {

                ImageLoadUtils.loadNormalPhoto(this, userInfoEntity.getHeadImg(), select_user_head);
                ImageLoadUtils.loadNormalBlurPhoto(this, userInfoEntity.getHeadImg(), head_image_bg);

                women_data_editor_username.setEmojiText(userInfoEntity.getNickname());
                // The age is turned into text with + "", so an age of 0 is shown as "0", unlike
                // height and weight below.
                user_age_container.setMenuDescribe(userInfoEntity.getAge() + "");
                user_occu_container.setMenuDescribe(userInfoEntity.getCareer());

                // A height or weight of 0 or less leaves the row at its default text instead of
                // showing a number.
                if (userInfoEntity.getHeight() > 0) {
                    user_height_container.setMenuDescribe(userInfoEntity.getHeight() + "");
                }

                if (userInfoEntity.getWeight() > 0) {
                    user_weight_container.setMenuDescribe(userInfoEntity.getWeight() + "");
                }

                // The bust row is filled only when both bust and cup are present. A bust
                // containing 保密 is shown alone; otherwise, for example, bust "85" and cup "C" show
                // "85 C". The save case splits on the space to get these two values back.
                if (userInfoEntity.getBust() != null && userInfoEntity.getCup() != null) {
                    if (userInfoEntity.getBust().contains("保密")) {
                        user_xiongwei_container.setMenuDescribe(userInfoEntity.getBust());
                    } else {
                        user_xiongwei_container.setMenuDescribe(userInfoEntity.getBust() + " " + userInfoEntity.getCup());
                    }
                }

                geXingBiaoQian = userInfoEntity.getCharacterTags();//格式 ："开朗活泼		开朗活泼		温柔体贴"
                if (!geXingBiaoQian.equals("")) {
                    // Splits on the double tab, e.g. "A\t\tB\t\tC" gives [A, B, C]. The list is
                    // copied into an ArrayList because setTagAdapter receives it as a plain List.
                    List<String> lines = new ArrayList<>(Arrays.asList(geXingBiaoQian.split("\t\t")));
                    if (lines.size() > 0) {
                        setTagAdapter(lines);
                    }
                }

                // These rows show the stored strings unchanged, so the multi-choice ones show
                // their double-tab separators as saved.
                user_fengge_container.setMenuDescribe(userInfoEntity.getStyle());
                user_ganqingzhuangtai_container.setMenuDescribe(userInfoEntity.getFeeling());
                user_yuehuijiemu_container.setMenuDescribe(userInfoEntity.getDatingContent());
                user_yuehuitiaojian_container.setMenuDescribe(userInfoEntity.getDatingCondition());
                user_yuehuifanwei_container.setMenuDescribe(userInfoEntity.getDateArea());
                user_chumodidian_container.setMenuDescribe(userInfoEntity.getHaunt());
                user_wechat_num.setText(userInfoEntity.getWeixin());
                user_qq_num.setText(userInfoEntity.getQq());
                et_input_introduce.setEmojiText(userInfoEntity.getIntroduction());
            }
        } catch (Exception e) {
            // Any exception stops the remaining rows from being filled, and its text is handed to
            // af.e; the screen still opens.
            af.e(e.toString());
        }
    }

    @OnClick(a = {2131297323, 2131297355, 2131297553, R.id.user_yuehuifanwei_container, R.id.user_age_container,
            R.id.user_height_container, R.id.user_weight_container, R.id.user_chumodidian_container,
            R.id.user_xiongwei_container, R.id.user_yuehuijiemu_container, R.id.user_yuehuitiaojian_container,
            R.id.user_fengge_container, R.id.user_ganqingzhuangtai_container, R.id.user_occu_container})
    public void OnClick(View view) {
        // Both lists are created anew on each click, so choices never build up across dialog
        // openings.
        List<String> mdata = new ArrayList<>();//弹出框填充数据
        List<String> mSelectData = new ArrayList<>();//本身已经保存的数据
        // Only the save case sends data; every other case just opens a dialog or picker and
        // updates one row's text when it returns.
        switch (view.getId()) {
            case R.id.save_the_data:
                //保存资料
                // The bust row shows "bust cup", or 保密 alone (see setUserInfo), so the two are saved
                // apart; a row without a cup sends none (null), and the stored cup stays.
                String[] xiongWei = user_xiongwei_container.getMenuDescribe().split(" ", -1);
                // The age, height and weight rows hold bare numbers here, because their dialog
                // callbacks strip the 岁, CM and KG suffixes before setting the row.
                womenDataEditorPresenter.checkAndUpdateInfo(isEditPhoto, selectPhoto, women_data_editor_username.getEmojiString(),
                        user_wechat_num.getText().toString(), user_qq_num.getText().toString(), user_age_container.getMenuDescribe(),
                        user_weight_container.getMenuDescribe(), user_height_container.getMenuDescribe(), user_occu_container.getMenuDescribe(),
                        user_chumodidian_container.getMenuDescribe(), et_input_introduce.getEmojiString(), geXingBiaoQian,
                        user_fengge_container.getMenuDescribe(), user_ganqingzhuangtai_container.getMenuDescribe(),
                        user_yuehuijiemu_container.getMenuDescribe(), user_yuehuitiaojian_container.getMenuDescribe(),
                        user_yuehuifanwei_container.getMenuDescribe(), xiongWei[0], xiongWei.length > 1 ? xiongWei[1] : null);
                break;
            case R.id.select_photo_container:
                //选择一张图片
                goSelectSingleNoCropPhoto(false);
                break;
            case R.id.user_occu_container:
                //职业
                mdata.addAll(Arrays.asList(getResources().getStringArray(R.array.nvshishenfen)));
                DialogUtils.getInstance().showSingleSelectDialog(WomenDataEditorActivity.this, "职业", mdata, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                        user_occu_container.setMenuDescribe(result);
                        // The event is recorded only while the user's getPerfect() value is 0,
                        // read from the login singleton at callback time; the same check guards
                        // every dialog below.
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                            PublicFunction.getIstance().eventAdd("职业", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                    }
                });
                break;
            case R.id.tv_add_tag:
                //个性标签
                if (userInfoEntity != null) {
                    // Preselection comes from the entity's stored tags and drops empty pieces, so
                    // an empty tag string preselects nothing. Tags chosen earlier in this visit
                    // are not preselected again.
                    for (String perLabel : userInfoEntity.getCharacterTags().split("\t\t")) {
                        if (!perLabel.equals("")) {
                            mSelectData.add(perLabel);
                        }
                    }
                }
                // The dialog opens only when the resource array was loaded in onCreate.
                if (personalityLabel != null) {
                    DialogUtils.getInstance().showMyTagFlowDialog(WomenDataEditorActivity.this, true, "个性标签",
                            personalityLabel, 3, mSelectData, new TagSelectListener() {
                                @Override
                                public void selectTag(List<String> selectMdata) {
                                    if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                                        PublicFunction.getIstance().eventAdd("个性标签", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                                Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                    }
                                    // The joined selection is kept in this field, which save
                                    // sends. Reopening the dialog still preselects from
                                    // userInfoEntity's tags, not from this value.
                                    geXingBiaoQian = MyStringUtils.join(selectMdata, "\t\t");
                                    // Redraws the tag strip with the new choices so it matches the
                                    // value that save will send.
                                    setTagAdapter(selectMdata);
                                }
                            });
                }
                break;
            case R.id.user_fengge_container:
                //穿衣风格
                String[] fenggeArray = getResources().getStringArray(R.array.nvshidabanfenge);
                if (userInfoEntity != null) {
                    // Unlike the tag case, empty pieces are kept: an empty stored style splits to
                    // [""], and that empty string goes into the preselection list.
                    for (String f : userInfoEntity.getStyle().split("\t\t")) {
                        mSelectData.add(f);
                    }
                }
                DialogUtils.getInstance().showMyTagFlowDialog(WomenDataEditorActivity.this, "风格", fenggeArray, 3,
                        mSelectData, new TagSelectListener() {
                            @Override
                            public void selectTag(List<String> selectMdata) {
                                if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                                    PublicFunction.getIstance().eventAdd("风格", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                            Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                }
                                // The row stores the choices in the same double-tab form that the
                                // entity holds, so save sends them in the stored format.
                                user_fengge_container.setMenuDescribe(MyStringUtils.join(selectMdata, "\t\t"));
                            }
                        });
                break;
            case R.id.user_ganqingzhuangtai_container:
                //感情状态
                mdata.addAll(Arrays.asList(getResources().getStringArray(R.array.ganqingzhuangtai)));
                DialogUtils.getInstance().showSingleSelectDialog(WomenDataEditorActivity.this, "感情状态", mdata, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                            PublicFunction.getIstance().eventAdd("感情状态", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        user_ganqingzhuangtai_container.setMenuDescribe(result);
                    }
                });
                break;
            case R.id.user_yuehuijiemu_container:
                //约会节目
                String[] jiemuArray = getResources().getStringArray(R.array.yuehuijiemu);
                if (userInfoEntity != null) {
                    // Preselects from the stored dating content, split on the double tab. An empty
                    // value passes one empty string, as in the style case.
                    for (String f : userInfoEntity.getDatingContent().split("\t\t")) {
                        mSelectData.add(f);
                    }
                }
                DialogUtils.getInstance().showMyTagFlowDialog(WomenDataEditorActivity.this, "约会节目", jiemuArray, 3,
                        mSelectData, new TagSelectListener() {
                            @Override
                            public void selectTag(List<String> selectMdata) {
                                if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                                    PublicFunction.getIstance().eventAdd("约会节目", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                            Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                }
                                // Joined with the double tab so the row text matches the stored
                                // format that save sends back.
                                user_yuehuijiemu_container.setMenuDescribe(MyStringUtils.join(selectMdata, "\t\t"));
                            }
                        });
                break;
            case R.id.user_yuehuitiaojian_container:
                //约会条件
                String[] tiaojianArray = getResources().getStringArray(R.array.yuehuitiaojian);
                if (userInfoEntity != null) {
                    // Preselects from the stored dating condition in the same way as the two cases
                    // above.
                    for (String f : userInfoEntity.getDatingCondition().split("\t\t")) {
                        mSelectData.add(f);
                    }
                }
                DialogUtils.getInstance().showMyTagFlowDialog(WomenDataEditorActivity.this, "约会条件", tiaojianArray, 3,
                        mSelectData, new TagSelectListener() {
                            @Override
                            public void selectTag(List<String> selectMdata) {
                                if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                                    PublicFunction.getIstance().eventAdd("约会条件", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                            Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                }
                                user_yuehuitiaojian_container.setMenuDescribe(MyStringUtils.join(selectMdata, "\t\t"));
                            }
                        });
                break;
            case R.id.user_xiongwei_container:
                //胸围
                DialogUtils.getInstance().showXiongWeiSelectDialog(WomenDataEditorActivity.this, "胸围", new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                            PublicFunction.getIstance().eventAdd("胸围", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        // The dialog result is put into the row unchanged, so it must keep the
                        // "bust cup" or 保密 form that the save case splits on the space.
                        user_xiongwei_container.setMenuDescribe(result);
                    }
                });
                break;
            case R.id.user_chumodidian_container:
                //出没地点
                DialogUtils.getInstance().showMyTagFlowDialog(WomenDataEditorActivity.this, true, "出没地点",
                        chuMoDIDian, 3,
                        null, new TagSelectListener() {
                            @Override
                            public void selectTag(List<String> selectMdata) {
                                // Builds the text in reverse with a trailing separator, e.g. [A,
                                // B] gives "B\t\tA\t\t". An empty selection gives an empty row.
                                String reString = "";
                                for (String s : selectMdata) {
                                    reString = s + "\t\t" + reString;
                                }
                                if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                                    PublicFunction.getIstance().eventAdd("出没地点", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                            Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                }
                                user_chumodidian_container.setMenuDescribe(reString);
                            }
                        });
                break;
            case R.id.user_weight_container:
                //体重
                for (int i = 30; i <= 70; i++) {
                    mdata.add(i + "KG");
                }
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(WomenDataEditorActivity.this, "体重", mdata, 15, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                            PublicFunction.getIstance().eventAdd("体重", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        // Strips the suffix so the row and the saved value are the bare number,
                        // e.g. "52KG" becomes "52".
                        user_weight_container.setMenuDescribe(result.replace("KG", "").trim());
                    }
                });
                break;
            case R.id.user_height_container:
                //身高
                for (int i = 150; i <= 190; i++) {
                    mdata.add(i + "CM");
                }
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(WomenDataEditorActivity.this, "身高", mdata, 15, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                            PublicFunction.getIstance().eventAdd("身高", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        // Keeps only the number, e.g. "168CM" becomes "168", matching how
                        // setUserInfo shows the stored height.
                        user_height_container.setMenuDescribe(result.replace("CM", "").trim());
                    }
                });
                break;
            case R.id.user_age_container:
                //年龄
                for (int i = 18; i <= 45; i++) {
                    mdata.add(i + "岁");
                }
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(WomenDataEditorActivity.this, "年龄", mdata, 7, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                            PublicFunction.getIstance().eventAdd("年龄", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        // Strips 岁 so the row holds a bare number like "25", the same form
                        // setUserInfo shows.
                        user_age_container.setMenuDescribe(result.replace("岁", "").trim());
                    }
                });
                break;
            case R.id.user_yuehuifanwei_container:
                //约会范围
                womenDataEditorPresenter.showCityPick();
                break;

        }
    }


    /**
     * 设置标签控件的内容
     */
    private void setTagAdapter(List<String> selectMdata) {
        // Collects the positions to mark as selected; with three tags it holds {0, 1, 2}.
        Set<Integer> selectPosSet = new HashSet<>();
        // A new adapter is built on each call and replaces the previous one, so the strip always
        // shows exactly the list passed in.
        final c<String> mTagAdapter = new c<String>(selectMdata) {
            @Override
            public View getView(com.zhy.view.flowlayout.b parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(WomenDataEditorActivity.this).inflate(R.layout.tag_flow_layout_item,
                        user_tag_container, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.shape_text_tag_nor_black);
                textView.setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView textView = (TextView) view;
                textView.setBackgroundResource(R.drawable.shape_text_tag_nor_black);
                textView.setTextColor(Color.parseColor("#000000"));
            }
        };

        for (int i = 0; i < selectMdata.size(); i++)//默认全部选中
        {
            selectPosSet.add(i);
        }
        mTagAdapter.setSelectedList(selectPosSet);
        // Allows at most three tags to be selected in the strip.
        user_tag_container.setMaxSelectCount(3);
        user_tag_container.setAdapter(mTagAdapter);
    }

    /**
     * 选择值回调
     */
    @Override
    public void setSelectCity(String selectData) {
        // Puts the chosen text into the date-area row as received; the save case later reads it
        // back from the row.
        user_yuehuifanwei_container.setMenuDescribe(selectData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy keeps the presenter from holding this destroyed view.
        womenDataEditorPresenter.detachView();
        // Clears Glide's memory cache, which holds the head image and blurred background loaded in
        // setUserInfo and after a photo pick.
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        // Other request codes and cancelled picks are ignored, so the photo fields keep their
        // earlier values.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() <= 0) {
                    showMessageTips("图片选择失败");
                    return;
                }
                // Only the first picked item is used, even if the result holds more.
                LocalMedia art = selectList.get(0);
                if (art == null) {
                    showMessageTips("图片选择失败");
                    return;
                }
                // Uses the compressed path, which is what selectPhoto stores and the save case
                // sends.
                String path = art.getCompressPath();

                // Rejects long images before the size check. Both checks run before any state
                // changes, so a rejected pick leaves the previous photo selected.
                if (PublicFunction.getIstance().calculationPhotoSize(art.getWidth(), art.getHeight())) {
                    showMessageTips("请不要选择长图作为头像");
                    return;
                }
                // Each side must be at least 400 pixels, e.g. 800x399 is rejected, while 400x400
                // passes this check.
                if (art.getWidth() < 400 || art.getHeight() < 400) {
                    showMessageTips("请选择质量较好的照片");
                    return;
                }
                // The flag and path are set together so save sends the new photo only after all
                // checks pass, and the preview is updated to the same path.
                isEditPhoto = true;
                selectPhoto = path;
                af.e("图片的路径：" + selectPhoto);
                ImageLoadUtils.loadNormalPhoto(this, path, select_user_head);
            } catch (Exception e) {
                // Any failure while reading the result shows a general hint and leaves the photo
                // flag and path unchanged.
                af.e(e.toString());
                MyToast.showShortMsg("请选择一张质量较好的照片");

            }
        }
    }
}
