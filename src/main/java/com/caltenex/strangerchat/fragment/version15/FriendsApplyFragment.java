/*
 * Shows a refreshable, paged list of friend requests and lets the user accept or refuse each one.
 * A FriendsApplyPresenter owns the data: the adapter and both click handlers read its
 * getDataList(). The presenter reports back through the FriendsApplyView callbacks, which refresh
 * the adapter, toggle the empty-state text and update the refresh layout. onCreateView binds the
 * views and attaches the presenter before initView, which needs both, and onDetach detaches the
 * presenter again.
 */
package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.FriendApplyListAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.FriendEntity;
import com.caltenex.strangerchat.presenter.FriendsApplyPresenter;
import com.caltenex.strangerchat.view.fviewinterface.FriendsApplyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class FriendsApplyFragment extends BaseFragment
    implements FriendsApplyView{
    public static final String TAG = "FriendsApplyFragment";

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.friends_container)
    RecyclerView friends_container;
    @BindView(a = R.id.no_content)
    TextView no_content;
    FriendApplyListAdapter friendApplyListAdapter;
    LinearLayoutManager linearLayoutManager;

    FriendsApplyPresenter friendsApplyPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(),container, false);

        ButterKnife.a(this, mRootView);
        // Created and attached before initView, because initView reads the presenter's list and
        // its handlers call the presenter.
        friendsApplyPresenter = new FriendsApplyPresenter();
        friendsApplyPresenter.attachView(getContext(),this);
        initView();
        return mRootView;
    }

    private void initView() {
        friendApplyListAdapter = new FriendApplyListAdapter(getContext(),friendsApplyPresenter.getDataList());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        friends_container.setLayoutManager(linearLayoutManager);
        friends_container.setAdapter(friendApplyListAdapter);
        // Accept sends status "1" and refuse sends "2" for the tapped row; applyActionSuccess
        // later stores that string as the row's operate status, e.g. accepting row 3 ends with
        // item 3 set to 1.
        friendApplyListAdapter.setAgreeOnItemClick(position -> {
            FriendEntity friendEntity = friendsApplyPresenter.getDataList().get(position);
            friendsApplyPresenter.applyFriendAction(friendEntity.getUid()
                    ,friendEntity.getFriendRecordId(),"1",position);
        });
        friendApplyListAdapter.setRefuseOnItemClick(position -> {
            FriendEntity friendEntity = friendsApplyPresenter.getDataList().get(position);
            friendsApplyPresenter.applyFriendAction(friendEntity.getUid()
                    ,friendEntity.getFriendRecordId(),"2",position);
        });
        smart_refresh_layout.f(false);
        // The casts to d and b choose which overload of a takes each lambda: the d listener
        // reloads from the start with REFLASH, the b listener asks for the next page with
        // LOADMORE.
        smart_refresh_layout.a((d) refreshLayout -> {
            // Each refresh calls b(true), undoing the b(false) that allComplete sets.
            smart_refresh_layout.b(true);
            friendsApplyPresenter.getData(Constant.REFLASH);
        });
        smart_refresh_layout.a((b) refreshLayout -> {
            friendsApplyPresenter.getData(Constant.LOADMORE);
        });
        smart_refresh_layout.k();
    }

    public static FriendsApplyFragment newInstance() {
        Bundle args = new Bundle();
        FriendsApplyFragment fragment = new FriendsApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<FriendEntity> dataList) {
        if (friendApplyListAdapter != null) {
            friendApplyListAdapter.refreshData(dataList);
        }
        if (dataList.size() > 0) {
            no_content.setVisibility(TextView.GONE);
        }else {
            no_content.setVisibility(TextView.VISIBLE);
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.h();
        smart_refresh_layout.g();
    }

    @Override
    public void onDetach() {
        // Pairs with attachView in onCreateView; the null check covers a detach that happens
        // before onCreateView ever ran.
        super.onDetach();
        if (friendsApplyPresenter != null) {
            friendsApplyPresenter.detachView();
        }
    }

    @Override
    public void applyActionSuccess(String status,int positon) {
        friendsApplyPresenter.getDataList().get(positon).setOperateStatus(Integer.parseInt(status));
        if (friendApplyListAdapter != null) {
            friendApplyListAdapter.refreshData(friendsApplyPresenter.getDataList());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friends_apply;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
