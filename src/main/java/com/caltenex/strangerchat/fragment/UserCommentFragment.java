/*
 * Shows the comment list of a post that another screen has stored in
 * RuntimeVariableUtils.appointmentPost. onCreateView binds the views, sets up the refresh layout,
 * then reads that shared field once. Only when the post and its broadcast comment list are both
 * present does it build a CommentAdapter and attach it to the RecyclerView. It takes no arguments
 * and fetches nothing itself, so the post must be stored before the view is created.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.CommentAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 用户评论fragment
 */
public class UserCommentFragment extends BaseFragment {

    LinearLayoutManager linearLayoutManager;
    CommentAdapter appoitmentAdapter;
    AppointmentEntity.AppointmentPost appointmentPost;

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(a = R.id.recyclerView_container)
    RecyclerView recyclerView_container;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_comment;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext=getActivity();
        ButterKnife.a(this, mRootView);
        smart_refresh_layout.b(false);
        smart_refresh_layout.c(false);
        smart_refresh_layout.f(false);
        // The post is read from the shared singleton at view creation, so a later change to that
        // field is not picked up.
        appointmentPost = RuntimeVariableUtils.getInstace().appointmentPost;
        // With no stored post, the RecyclerView gets no layout manager or adapter and stays blank.
        if (appointmentPost != null) {
            initData();
        }
        return mRootView;
    }
    /**
     * The bundle is empty; this fragment takes all its data from RuntimeVariableUtils.
     */
    public static UserCommentFragment newInstance(){
        Bundle args = new Bundle();
        UserCommentFragment fragment = new UserCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A null comment list leaves the RecyclerView blank, just as a missing post does.
        if (appointmentPost.getBroadcastCommentList() != null) {
            appoitmentAdapter = new CommentAdapter(getActivity(), appointmentPost.getBroadcastCommentList());
            recyclerView_container.setLayoutManager(linearLayoutManager);
            recyclerView_container.setAdapter(appoitmentAdapter);
        }
    }
}
