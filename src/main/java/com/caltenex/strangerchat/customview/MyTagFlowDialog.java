/*
 * Dialog that shows string tags in a flow layout and lets the user select up to maxSelectCount of
 * them. It can optionally add custom tags, and it passes the chosen strings to a
 * TagSelectListener. The constructors merge the preselected strings into the tag list. onCreate
 * builds an adapter and marks as selected every position whose text is in selectData. OnClick
 * routes the close, add, confirm-add and upload buttons. Adding a tag goes through reflashData,
 * which rebuilds the adapter, the selection and the click listener. Selection is matched by tag
 * text, so tagData and selectData must stay in step.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.b;
import com.zhy.view.flowlayout.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyTagFlowDialog extends Dialog {

    @BindView(a = R.id.tv_select_title)
    TextView tv_select_title;

    @BindView(a = R.id.alert_close)
    ImageView alert_close;

    /**
     * Layout positions are indexes into tagData, so the constructors replace it with a growable
     * copy of the tags array; Arrays.asList alone could not take inserts.
     */
    private List<String> tagData = new ArrayList<>();//传递过来的数据

    /**
     * tags must not be null, because it is copied straight into tagData. A null selectData becomes
     * an empty list; otherwise the caller's own list is kept and is later cleared and refilled by
     * reflashData.
     */
    public MyTagFlowDialog(Context context,Boolean isAddCustomTag,String title, String[] tags, int maxSelectCount, List<String> selectData, TagSelectListener tagSelectListener) {
        super(context, R.style.MyDialog);
        tagData = new ArrayList<>(Arrays.asList(tags));
        this.maxSelectCount = maxSelectCount;
        this.isAddCustomTag = isAddCustomTag;
        if(selectData == null){
            this.selectData = new ArrayList<>();
        }else {
            this.selectData = selectData;
        }
        this.title = title;
        this.tagSelectListener = tagSelectListener;
        handlerData();
    }
    /**
     * Same as the other constructor, except that isAddCustomTag stays false, so onCreate hides the
     * add-tag button.
     */
    public MyTagFlowDialog(Context context,String title, String[] tags, int maxSelectCount, List<String> selectData, TagSelectListener tagSelectListener) {
        super(context, R.style.MyDialog);
        tagData = new ArrayList<>(Arrays.asList(tags));
        this.maxSelectCount = maxSelectCount;
        if(selectData == null){
            this.selectData = new ArrayList<>();
        }else {
            this.selectData = selectData;
        }
        this.title = title;
        this.tagSelectListener = tagSelectListener;
        handlerData();
    }

    /**
     * Puts each non-empty preselected string that is not yet a tag at the front of tagData so it
     * can be shown and selected. Each is inserted at index 0, so later entries end up first: tags
     * [A, B] with selectData [C, D] give tagData [D, C, A, B].
     */
    private void handlerData() {
        for (String s :selectData){
            if(!tagData.contains(s)&&!s.equals("")){
                tagData.add(0,s);
            }
        }
    }

    @BindView(a = R.id.tv_max_select_count)
    TextView tv_max_select_count;

    @BindView(a = R.id.alert_tag_flow)
    TagFlowLayout alert_tag_flow;

    @BindView(a = R.id.add_my_tag)
    TextView add_my_tag;

    @BindView(a = R.id.confirm_add)
    TextView confirm_add;

    @BindView(a = R.id.input_tag)
    EditText input_tag;

    c tagAdapter;//标签数据适配器
    int selBackground, norBackground;//被选中时的背景、未选中时的背景
    /**
     * Positions in tagData to show as selected, rebuilt from selectData in both onCreate and
     * reflashData.
     */
    Set<Integer> selectPos;
    private int maxSelectCount = 5;//最大能够选择的条数
    private String title = "";//标题
    private Boolean isAddCustomTag = false;//是否可以添加自定义标签
    /**
     * Counts custom tags added through confirm_add in this dialog; it is compared with
     * maxSelectCount to cap additions.
     */
    int alreadyConut = 0;
    List<String> selectData;//选中的数据
    TagSelectListener tagSelectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tag_flow_dialog_layout);
        ButterKnife.a(this);
        selectPos = new HashSet<Integer>();
        if(isAddCustomTag) {
            add_my_tag.setVisibility(View.VISIBLE);
        }else {
            add_my_tag.setVisibility(View.GONE);
        }
        // Inflates one TextView per tag and restyles it when its selection changes: white text on
        // the selected drawable, dark text on the unselected one.
        tagAdapter = new c<String>(tagData) {

            @Override
            public View getView(b parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_flow_layout_item, alert_tag_flow, false);
                tv.setText(PublicFunction.getEmoji(o));
                return tv;
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onSelected(int position, View view) {
                TextView tv= (TextView) view;

                tv.setBackgroundResource(R.drawable.shape_text_tag_sel);
                tv.setTextColor(Color.parseColor("#ffffff"));
            }
            @SuppressLint("ResourceAsColor")
            @Override
            public void unSelected(int position, View view) {
                TextView tv= (TextView) view;

                tv.setBackgroundResource(R.drawable.shape_text_tag_nor_black);
                tv.setTextColor(Color.parseColor("#010101"));
            }
        };
        // Maps the selected strings to positions by text: with tagData [D, C, A, B] and selectData
        // [C, D], selectPos becomes {0, 1}.
        for (int i = 0; i < tagData.size(); i++) {
            if(selectData.contains(tagData.get(i))){
                selectPos.add(i);
            }
        }
        tagAdapter.setSelectedList(selectPos);
        alert_tag_flow.setMaxSelectCount(maxSelectCount);
        alert_tag_flow.setAdapter(tagAdapter);
        // The listener only warns. Tapping a tag that is not yet selected while the selection
        // already holds maxSelectCount items shows a toast. It returns true in every case.
        alert_tag_flow.setOnTagClickListener((view, position, parent) -> {
            int count = alert_tag_flow.getSelectedList().size();

            if(!(alert_tag_flow.getSelectedList().contains(position))&&count==maxSelectCount){
                MyToast.showShortMsg("当前选择标签已达到上限");
            }
            return true;
        });
        tv_max_select_count.setText("最多可选"+maxSelectCount+"个");
        tv_select_title.setText(title);
        // Shows the confirm button whenever the input holds at least one character and hides it
        // when the input is emptied, including by the setText("") after a tag is added.
        input_tag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    confirm_add.setVisibility(View.VISIBLE);
                } else {
                    confirm_add.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(a = {R.id.alert_close,R.id.comfirm_upload,R.id.confirm_add,R.id.add_my_tag})
    public void OnClick(View view){
        // Dispatches by view id among the four views that the binder routes here.
        switch (view.getId()){
            case R.id.alert_close:{
                DialogUtils.getInstance().hideMyTagFlowDialog();
                break;
            }
            // Nothing is added unless the input, passed through PublicFunction.getString, is
            // non-empty and does not match an existing tag.
            case R.id.confirm_add:{
                //1、判断内容是否为空
                if(!(PublicFunction.getString(input_tag.getText().toString()).equals(""))){

                    //如果标签库已经存在
                    if(tagData.contains(PublicFunction.getString(input_tag.getText().toString()))){
                        MyToast.showShortMsg("不能添加相同的标签");
                        return;
                    }

                    // Caps custom additions per dialog: with maxSelectCount 5, the sixth add shows
                    // the limit toast and the input stays open.
                    if (alreadyConut < maxSelectCount) {

                        input_tag.setVisibility(View.GONE);
                        confirm_add.setVisibility(View.GONE);
                        add_my_tag.setVisibility(View.VISIBLE);
                        // The text is read here, before the setText("") below; clearing first
                        // would pass an empty string to reflashData.
                        reflashData(PublicFunction.getString(input_tag.getText().toString()));
                        alreadyConut = alreadyConut + 1;
                        input_tag.setText("");
                    } else {
                        MyToast.showShortMsg("已达到最大可添加的标签数");
                    }
                }else {
                    MyToast.showShortMsg("请输入标签，不多于5个字");
                }
                break;
            }
            // Swaps the add button for the text input and focuses the input so a new tag can be
            // typed.
            case R.id.add_my_tag:{
                input_tag.setVisibility(View.VISIBLE);
                input_tag.setFocusable(true);
                input_tag.requestFocus();
                add_my_tag.setVisibility(View.GONE);
                confirm_add.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.comfirm_upload:{

                // With no listener the dialog just closes. Otherwise the selected positions are
                // turned back into strings through tagData. An empty selection shows a toast and
                // returns early, leaving the dialog open.
                if(tagSelectListener!=null){
                    List<String> selectTags = new ArrayList<>();
                    if(tagData!=null){

                        for (Integer index:alert_tag_flow.getSelectedList()
                                ) {
                            selectTags.add(tagData.get(index));
                        }
                        if(selectTags.size()<=0){
                            MyToast.showShortMsg("请选择标签");
                            return;
                        }
                        tagSelectListener.selectTag(selectTags);
                    }
                }
                // Reached after the listener receives its tags, and also when there is no
                // listener.
                DialogUtils.getInstance().hideMyTagFlowDialog();
                break;
            }
        }
    }

    /**
     * 刷新数据
     */
    private void reflashData(String s) {
        // Selected tags are captured by text before the insert at index 0, because the insert
        // shifts every position by one.
        try {
            // Example: tags [A, B, C] with {0, 2} selected and maxSelectCount 5. clickedTags is
            // [A, C], tagData becomes [N, A, B, C], selectData [A, C, N] and selectPos {0, 1, 3}.
            List<String> clickedTags = new ArrayList<>();
            for (Integer index : alert_tag_flow.getSelectedList()) {
                clickedTags.add(tagData.get(index));
            }
            tagData.add(0, s);
            // selectData may be the list the caller passed to the constructor, so clearing and
            // refilling it here changes that list too.
            selectData.clear();
            // The clicked tags stay selected only while the new tag still fits under
            // maxSelectCount; otherwise the new tag alone is selected.
            if (clickedTags.size() < maxSelectCount) {
                selectData.addAll(clickedTags);
            }
            selectData.add(s);
            // A new adapter is built over the grown tagData; its unselected style uses
            // shape_text_tag_nor instead of the drawable used in onCreate.
            tagAdapter = new c<String>(tagData) {

                @Override
                public View getView(b parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_flow_layout_item, alert_tag_flow, false);
                    tv.setText(PublicFunction.getEmoji(o));
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    TextView tv= (TextView) view;

                    tv.setBackgroundResource(R.drawable.shape_text_tag_sel);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                @Override
                public void unSelected(int position, View view) {
                    TextView tv= (TextView) view;

                    tv.setBackgroundResource(R.drawable.shape_text_tag_nor);
                    tv.setTextColor(Color.parseColor("#010101"));
                }
            };
            selectPos.clear();
            for (int i = 0; i < tagData.size(); i++) {
                if(selectData.contains(tagData.get(i))){
                    selectPos.add(i);
                }
            }
            tagAdapter.setSelectedList(selectPos);
            alert_tag_flow.setMaxSelectCount(maxSelectCount);
            alert_tag_flow.setAdapter(tagAdapter);
            // The tag click listener is set again with the same limit warning as in onCreate.
            alert_tag_flow.setOnTagClickListener(new TagFlowLayout.b() {
                @Override
                public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.b parent) {
                    int count = alert_tag_flow.getSelectedList().size();
                    if(!(alert_tag_flow.getSelectedList().contains(position))&&count==maxSelectCount){
                        MyToast.showShortMsg("当前选择标签已达到上限");
                    }
                    return true;
                }
            });
        }catch (Exception E){
            // Any exception while rebuilding dismisses the dialog.
            dismiss();
        }
    }
}
