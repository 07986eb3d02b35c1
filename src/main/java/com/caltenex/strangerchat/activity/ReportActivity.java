/*
 * Lets the user report another user by picking one of six reasons, typing free text for the sixth,
 * attaching up to three photos and submitting through ReportPresenter. The reported user arrives
 * as a Serializable in the intent's "bundle" extra and fills the header name. Three pieces of
 * state are shared between the handlers. reson holds the label of the chosen preset reason, and
 * type is 0 for a preset reason and 1 for the free-text one. piclist holds the chosen photo paths;
 * both the picker result and a long press change it and then call setReportImg. A global layout
 * listener adjusts the edit text's bottom padding as the keyboard opens and closes.
 */
package com.caltenex.strangerchat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.ReportPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.presenter.ReportPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RecyclerItemClickListener;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.ReportView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends MvpBaseFragmentActivity implements ReportView {
    @BindView(a = R.id.select_photo_container)
    RecyclerView gridView;
    @BindView(a = R.id.report_name)
    TextView reportname;
    @BindView(a = R.id.report_uploadpic)
    ImageView selectImg;
    @BindView(a = R.id.report_Edit)
    FrameLayout report_Edit;
    @BindView(a = R.id.report_edit_text)
    EmojiEditText report_edit_text;
    @BindView(a = R.id.other_report_edit_num)
    TextView other_report_edit_num;
    @BindView(a = R.id.report_parent_layout)
    LinearLayout parentLayout;
    /**
     * Stays null when the intent has no bundle or no entry, and commit then passes null to the
     * presenter.
     */
    private UserInfoEntity tragetUserInfoEntity;
    private List<String> piclist;
    private ReportPhotoAdapter reportPhotoAdapter;
    DividerItemDecoration dividerItemDecoration;
    private Context mContex;
    private ReportPresenter reportPresenter;
    private InputMethodManager inputMethodManager;
    /**
     * Text of the selected preset reason's label, read from the view in setChoose; it keeps its
     * last preset value while type is 1.
     */
    private String reson;
    /**
     * 0 means a preset reason is chosen and 1 means case6 with free text; click reads it to decide
     * which arguments upLoad gets.
     */
    private int type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_user);
        reportPresenter = new ReportPresenter();
        mContex=this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // attachView receives both the context and this activity as its ReportView.
        reportPresenter.attachView(mContex,this);
        ButterKnife.a(this);
        // setInputView and initData read the annotated view fields, so they come after the
        // ButterKnife call.
        setInputView();
        initData();
    }
    private  void initData(){
        // Case1 is preselected, so reson and type already hold a valid choice if the user submits
        // without tapping a reason.
        setChoose(R.id.report_case1);
        // Starts empty, so the add button shows and both the click handler and the long-press
        // handler see a non-null list.
        piclist=new ArrayList<>();
        Bundle intent= getIntent().getBundleExtra("bundle");
        if (intent!=null){
            tragetUserInfoEntity= (UserInfoEntity) intent.getSerializable("targetUserInfoEntity");
            if (tragetUserInfoEntity!=null){
                initmView(tragetUserInfoEntity);
            }
        }
        // A horizontal divider matches the horizontal layout manager below, which lays the
        // thumbnails out as one row.
        dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        dividerItemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.recycleview_diver_default_width));
        gridView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gridView.addItemDecoration(dividerItemDecoration);
        gridView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press removes that photo, and setReportImg then hides the row when none
                // are left or shows the add button again when fewer than three remain.
                piclist.remove(position);
                setReportImg(piclist);
            }
        }));
        report_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 60; for example, 12 characters give "12/60".
                other_report_edit_num.setText(s.length()+"/60");
            }
        });
    }

    @OnClick(a = {R.id.report_back,R.id.report_commit,R.id.report_uploadpic,R.id.report_case1_container,R.id.report_case2_container,R.id.report_case3_container,R.id.report_case4_container,R.id.report_case5_container,R.id.report_case6_container})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.report_case1_container:
                setChoose(R.id.report_case1);
                break;
            case R.id.report_case2_container:
                setChoose(R.id.report_case2);
                break;

            case R.id.report_case3_container:
                setChoose(R.id.report_case3);
                break;
            case R.id.report_case4_container:
                setChoose(R.id.report_case4);
                break;
            case R.id.report_case5_container:
                setChoose(R.id.report_case5);
                break;
            case R.id.report_case6_container:
                setChoose(R.id.report_case6);
                break;
            case R.id.report_back://返回
                finish();
                break;
            case R.id.report_commit://提交
                // Type 0 sends the preset label with empty detail text, and type 1 sends a fixed
                // reason string with the typed text from getEmojiString.
                if (type==0){
                    reportPresenter.upLoad(reson, "", piclist, tragetUserInfoEntity);
                }else {
                    reportPresenter.upLoad("其他",  report_edit_text.getEmojiString(), piclist, tragetUserInfoEntity);
                }
                break;
            case R.id.report_uploadpic://添加照片
                // The shared selection type is set first, because onActivityResult accepts picker
                // results only while it is REPORT_PHOTO.
                RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.REPORT_PHOTO;
                // Passes the number of free slots out of three; for example, one photo already
                // chosen gives 2.
                goSelectMULTIPLEPhoto(3-piclist.size());
                break;
        }

    }
    /**
     * Walks two parallel arrays in which index i pairs a check icon with a reason label. The label
     * matching id gets the selected icon and highlight colour, and the other labels are reset. An
     * id that matches none resets all six and leaves reson and type unchanged.
     */
    private void setChoose(int id) {
        int[] choose=new int[]{R.id.choose1,R.id.choose2,R.id.choose3,R.id.choose4,R.id.choose5,R.id.choose6};
        int[] rshowids=new int[]{R.id.report_case1,R.id.report_case2,R.id.report_case3,R.id.report_case4,R.id.report_case5,R.id.report_case6};
        for (int i = 0; i < rshowids.length; i++) {
            if (rshowids[i]==id){
                // Case6 is the free-text reason, so it opens the edit box instead of storing a
                // label in reson.
                if (rshowids[i]!=R.id.report_case6){
                    ((ImageView)findViewById(choose[i])).setImageResource(R.mipmap.date_publish_ico_check_sel);
                    ((TextView)findViewById(rshowids[i])).setTextColor(0xffc79f7c);
                    reson=((TextView)findViewById(rshowids[i])).getText().toString();
                    // Moving back to a preset reason hides the edit box and the keyboard; any
                    // typed text stays in the field but is not sent while type is 0.
                    report_Edit.setVisibility(View.GONE);
                    if (inputMethodManager!=null){
                        inputMethodManager.hideSoftInputFromWindow(report_edit_text.getWindowToken(),0);
                    }
                    type=0;
                }else {
                    ((ImageView)findViewById(choose[i])).setImageResource(R.mipmap.date_publish_ico_check_sel);
                    ((TextView)findViewById(rshowids[i])).setTextColor(0xffc79f7c);
                    type=1;
                    report_Edit.setVisibility(View.VISIBLE);
                    report_edit_text.setFocusable(true);
                    report_edit_text.setFocusableInTouchMode(true);
                    report_edit_text.requestFocus();
                    if (inputMethodManager!=null){
                        // toggleSoftInput flips the keyboard state, which opens the keyboard when
                        // it is closed.
                        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // A tap on the parent layout then hides the keyboard; the listener is set
                    // again each time case6 is chosen and stays after switching back.
                    parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputMethodManager.hideSoftInputFromWindow(report_edit_text.getWindowToken(),0);
                        }
                    });
                }
            }else {
                ((ImageView)findViewById(choose[i])).setImageResource(R.mipmap.date_publish_ico_check_nor);
                ((TextView)findViewById(rshowids[i])).setTextColor(0xff333333);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold: selection type REPORT_PHOTO, RESULT_OK and request code 188.
        // Anything else is left to the superclass call above.
        if (RuntimeVariableUtils.getInstace().currentSelect == RuntimeVariableUtils.PhotoSelectType.REPORT_PHOTO
                && resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty list is swapped for a new one before the new paths are appended.
            if(piclist==null||piclist.size()==0){
                piclist=new ArrayList<>();
            }
            for (int i = 0; i < selectList.size(); i++) {
                piclist.add(selectList.get(i).getPath());
                if(piclist.size()>3){
                    break;
                }
            }
            setReportImg(piclist);
        }
    }

    @Override
    public void setReportImg(List<String> list) {
        // Empty is the state left after the last photo is long-pressed away, so the row hides and
        // the add button returns.
        if(list.size()==0){
            gridView.setVisibility(View.GONE);
            selectImg.setVisibility(View.VISIBLE);
        }else{
            gridView.setVisibility(View.VISIBLE);
            // The adapter is created once, from the first non-empty list; later calls pass the
            // list to vreflashView instead of replacing the adapter.
            if(reportPhotoAdapter ==null){
                reportPhotoAdapter = new ReportPhotoAdapter(list,mContex,this);
                gridView.setAdapter(reportPhotoAdapter);
            }else{
                reportPhotoAdapter.vreflashView(list);
            }
            // The add button is hidden only at exactly three photos.
            if(list.size()==3){
                selectImg.setVisibility(View.GONE);
            }else{
                selectImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initmView(UserInfoEntity entity) {
        // The header is a fixed label followed by the nickname, after it passes through
        // PublicFunction.getEmoji.
        reportname.setText("举报  " + PublicFunction.getEmoji(entity.getNickname()));
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache when the activity is destroyed.
        Glide.get(this).clearMemory();
    }
    public void setInputView() {
        View decorView = getWindow().getDecorView();
        // The listener runs on every global layout of the window, so the padding follows the
        // keyboard as it opens and closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, report_edit_text));
    }
    // Adjusts the edit text's bottom padding depending on whether the soft keyboard is shown
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View editText) {
        return () -> {
            // keyboardHeight is the screen height minus the bottom of the visible frame. For
            // example, a 1920 px screen with a visible bottom at 1200 gives 720, which takes the
            // keyboard branch; 0 means the frame reaches the bottom of the screen.
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int displayHeight = rect.bottom;
            int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            int keyboardHeight = height - displayHeight;
            if (keyboardHeight != 0) {
                if (editText.getPaddingBottom() != keyboardHeight) {
                    // The bottom padding is 100dp minus the text height from getInputHeight, but
                    // never below 30dp. For example, a text height of 18dp gives 82dp, and a
                    // height of 80dp gives 20dp, which falls back to 30dp.
                    if ((DensityUtil.dip2px(100) - getInputHeight()) > DensityUtil.dip2px(30)) {
                        editText.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), (DensityUtil.dip2px(100) - getInputHeight()));
                    } else {
                        editText.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(30));
                    }
                }
            } else {
                // Resets to the 30dp bottom padding whenever the current bottom padding is not 0.
                if (editText.getPaddingBottom() != 0) {
                    editText.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(30));
                }
            }
        };
    }
    // Estimates the height taken by the entered text from its measured width
    private int getInputHeight() {
        // In dp terms, every 308dp of measured width counts as one 14dp line, and a partial line
        // counts as a full one. For example, text 400dp wide is 1 full line plus a remainder, so 2
        // lines and 28dp.
        int height = 0;
        float length = report_edit_text.getPaint ().measureText (report_edit_text.getText ().toString ());
        int len = (int) length / (DensityUtil.dip2px(308));
        height = len * DensityUtil.dip2px(14);
        if (length % DensityUtil.dip2px(308) != 0) {
            height = height + DensityUtil.dip2px(14);
        }
        // 10dp comes off any non-zero result, so the 400dp example returns 18dp; empty text
        // returns 0, which lets the caller's padding start from the full 100dp.
        return height > 0 ? height - DensityUtil.dip2px(10) : 0;
    }
}
