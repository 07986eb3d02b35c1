/*
 * Lets the user pick one chat topic from a list sent by the server, or close the topic already
 * set. onCreateView binds the views, attaches a ChatTopicsFragmentPresenter and asks it for the
 * topic data. The ChatTopicsFragmentView callbacks then drive the screen: tagDataGetSuccess fills
 * the single-select TagFlowLayout through setTagData, and tagSetSuccess or tagDataGetFaile
 * finishes the host activity. Tag clicks and the initial data update shared fields: currentTag
 * holds the chosen text, lastTag the saved topic, and currentActionStatus the action the confirm
 * button sends, "0" to close and "1" to create.
 */
package com.caltenex.strangerchat.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ChatTopicsEntity;
import com.caltenex.strangerchat.presenter.ChatTopicsFragmentPresenter;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.fviewinterface.ChatTopicsFragmentView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatTopicsFragment extends BaseFragment implements ChatTopicsFragmentView{
    public static final String TAG = "ChatTopicsFragment";
    @BindView(a = R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    /**
     * Created in onCreateView; onDetach null-checks it in case the view was never created.
     */
    ChatTopicsFragmentPresenter chatTopicsFragmentPresenter;
    com.zhy.view.flowlayout.c tagAdapter;
    private List<String> tagData;
    /**
     * Text of the selected tag that the confirm button uploads; empty when nothing is selected.
     */
    String currentTag = "";
    @BindView(a = R.id.confirm_chat_topics)
    Button confirm_chat_topics;
    /**
     * "0" means the confirm button closes the saved topic, "1" means it creates currentTag. It is
     * set by setTagData and by the tag click listener.
     */
    private String currentActionStatus = "";
    /**
     * Topic already saved, compared with currentTag to decide between closing and creating.
     */
    private String lastTag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the presenter is asked for data, because setTagData writes to
        // tag_flow_layout and confirm_chat_topics.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        chatTopicsFragmentPresenter = new ChatTopicsFragmentPresenter();
        chatTopicsFragmentPresenter.attachView(getActivity(), this);
        chatTopicsFragmentPresenter.getTagData();
        return mRootView;
    }


    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ChatTopicsFragment newInstance() {
        Bundle args = new Bundle();
        ChatTopicsFragment fragment = new ChatTopicsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {

        return R.layout.fragment_chat_topics;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick(a = {R.id.confirm_chat_topics, R.id.tv_help})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_chat_topics:
                try{
                    // A tap before the topic data has loaded does nothing.
                    if (chatTopicsFragmentPresenter.getChatTopicsEntity() != null) {
                        // With the max select count set to 1 this set holds at most one position.
                        // Negative positions are skipped because setTagData can seed -1 when the
                        // saved topic is missing from tagData. If nothing is selected, currentTag
                        // keeps its previous value.
                        Set<Integer> selectPosSet = tag_flow_layout.getSelectedList();
                        for (Integer pos : selectPosSet) {
                            if (pos >= 0) {
                                currentTag = tagData.get(pos);
                            }
                        }
                        af.e("当前选择：" + GsonUtils.toJson(selectPosSet), currentTag);
                        // Sends whatever the last tag click or setTagData left. For example, "1"
                        // with a newly tapped tag, or "0" with the saved topic when closing.
                        chatTopicsFragmentPresenter.uploadMyChatTopic(currentActionStatus, currentTag);

                        // Each action records its own click event; only "0" and "1" are checked.
                        if(currentActionStatus.equals("0")){
                            PublicFunction.getIstance().eventAdd("关闭聊天话题按钮点击","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }

                        if(currentActionStatus.equals("1")){
                            PublicFunction.getIstance().eventAdd("创建聊天话题按钮点击","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                    }
                }
                catch(Exception e){
                    MyToast.showShortMsg("操作失败，请稍后重试");
                }
                break;

            case R.id.tv_help:
                // Records the help click and opens WebViewActivity on a fixed help page.
                PublicFunction.getIstance().eventAdd("创建聊天话题说明按钮点击","",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getActivity(), WebViewActivity.class, "http://cdn.chatapp.example/help/qlsmH5.html");
                break;
        }
    }


    /**
     * Builds the tag adapter and sets the initial button state from the loaded entity. Any
     * exception, including a null getMyTalk, shows a data error message and finishes the host
     * activity.
     */
    private void setTagData(ChatTopicsEntity chatTopicsEntity) {
        try{
            lastTag = chatTopicsEntity.getMyTalk().getTalk();
            // When the list is null, no adapter or button state is set up and the confirm button
            // keeps its layout defaults.
            tagData = chatTopicsEntity.getTalkContent();
            af.e("聊天话题标签：" + chatTopicsEntity.getMyTalk().getTalk(), chatTopicsEntity.getMyTalk().getStatus());
            Set<Integer> selectedPosSet = new HashSet<>();
            if (tagData != null) {
                tagAdapter = new com.zhy.view.flowlayout.c<String>(tagData) {
                    @Override
                    public View getView(com.zhy.view.flowlayout.b parent, int position, String s) {
                        TextView tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.chat_topic_setting_tag_flow_layout_item, tag_flow_layout, false);
                        tag.setText(s);
                        return tag;
                    }

                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onSelected(int position, View v) {
                        v.setBackgroundResource(R.drawable.shape_chat_topic_tag_select_bg);
                        TextView textView = (TextView) v;
                        textView.setTextSize(16);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void unSelected(int position, View view) {
                        TextView textView = (TextView) view;
                        textView.setTextSize(16);
                        view.setBackgroundResource(R.drawable.shape_chat_topic_tag_unselect_bg);
                        textView.setTextColor(Color.parseColor("#333333"));
                    }
                };
                // Status 1 with a non-empty saved topic preselects that topic and turns the button
                // into an enabled close action. Status 1 with an empty topic leaves the selection
                // empty and the button untouched. Any other status shows a disabled grey create
                // button.
                if (chatTopicsEntity.getMyTalk().getStatus() == 1) {
                    if (!chatTopicsEntity.getMyTalk().getTalk().equals("")) {
                        // indexOf returns -1 if the saved topic is no longer in the list; OnClick
                        // ignores that position.
                        selectedPosSet.add(tagData.indexOf(chatTopicsEntity.getMyTalk().getTalk()));
                        confirm_chat_topics.setText("关闭话题");
                        currentActionStatus = "0";
                        confirm_chat_topics.setTextColor(Color.parseColor("#F54141"));
                        confirm_chat_topics.setBackgroundResource(R.drawable.shape_white_bg);
                    }
                } else {
                    confirm_chat_topics.setText("创建话题");
                    currentActionStatus = "0";
                    confirm_chat_topics.setBackgroundResource(R.drawable.shape_ccc_bg);
                    confirm_chat_topics.setEnabled(false);
                    confirm_chat_topics.setTextColor(Color.parseColor("#888888"));
                    currentTag = "";
                }
                // The initial selection and the one-tag limit are set before the adapter is handed
                // to the layout.
                tagAdapter.setSelectedList(selectedPosSet);
                tag_flow_layout.setMaxSelectCount(1);
                tag_flow_layout.setAdapter(tagAdapter);
                // Re-evaluates the button after every tap from the layout's current selection.
                // With saved topic "Music" at status 1, tapping "Film" gives an enabled create
                // button with status "1", and tapping "Music" again gives close with "0". A tap
                // that leaves nothing selected gives a disabled button with status "0" and an
                // empty currentTag.
                tag_flow_layout.setOnTagClickListener((view, position, parent) -> {
                    if (tag_flow_layout.getSelectedList().size() > 0) {
                        for (Integer pos : tag_flow_layout.getSelectedList()) {
                            currentTag = tagData.get(pos);
                        }
                        // Uses the status from the entity passed to setTagData, not any later
                        // server state.
                        if (chatTopicsEntity.getMyTalk().getStatus() == 1) {
                            if (lastTag.equals(currentTag)) {
                                confirm_chat_topics.setText("关闭话题");
                                currentActionStatus = "0";
                                confirm_chat_topics.setTextColor(Color.parseColor("#F54141"));
                                confirm_chat_topics.setEnabled(true);
                                confirm_chat_topics.setBackgroundResource(R.drawable.shape_white_bg);
                            } else {
                                confirm_chat_topics.setText("创建话题");
                                confirm_chat_topics.setTextColor(Color.parseColor("#ffffff"));
                                confirm_chat_topics.setEnabled(true);
                                currentActionStatus = "1";
                                confirm_chat_topics.setBackgroundResource(R.drawable.shape_chat_topic_tag_select_bg);
                            }
                        } else {
                            confirm_chat_topics.setText("创建话题");
                            confirm_chat_topics.setTextColor(Color.parseColor("#ffffff"));
                            confirm_chat_topics.setEnabled(true);
                            currentActionStatus = "1";
                            confirm_chat_topics.setBackgroundResource(R.drawable.shape_chat_topic_tag_select_bg);
                        }

                    } else {
                        confirm_chat_topics.setText("创建话题");
                        currentActionStatus = "0";
                        confirm_chat_topics.setBackgroundResource(R.drawable.shape_ccc_bg);
                        confirm_chat_topics.setEnabled(false);
                        confirm_chat_topics.setTextColor(Color.parseColor("#888888"));
                        currentTag = "";
                    }
                    return false;
                });
            }
        }
        catch(Exception e){
            af.e(e.toString());
            MyToast.showShortMsg("数据异常");
            getActivity().finish();
        }
    }

    @Override
    public void tagSetSuccess() {
        getActivity().finish();
    }

    @Override
    public void tagSetFaile() {

    }

    @Override
    public void tagDataGetSuccess(ChatTopicsEntity chatTopicsEntity) {
        setTagData(chatTopicsEntity);
    }

    @Override
    public void tagDataGetFaile() {
        getActivity().finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (chatTopicsFragmentPresenter != null) {
            chatTopicsFragmentPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideLoading is only called while the fragment still has a context.
        if (isAttachedContext()) {
            hideLoading();
        }
    }
}
