/*
 * Shows, in a vertical list, the AlreadyEnrollEntity items for the appointment post stored in
 * RuntimeVariableUtils. A pull-to-refresh layout drives the paging. Its refresh and load-more
 * listeners ask AlreadyDianZanPresenter for data through getEnrollUser, passing Constant.REFLASH
 * or Constant.LOADMORE together with the post's bid. The presenter is attached in onCreateView and
 * detached in onDestroy. It reports back through the AlreadyDianZanView methods, and new lists go
 * to the adapter. When no post is stored, no adapter or listeners are set up and the list stays
 * empty.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.AlreadyDianZanAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.presenter.AlreadyDianZanPresenter;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.AlreadyDianZanView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.List;

public class AlreadyDianZanFragment extends BaseFragment  implements AlreadyDianZanView {
    /**
     * Filled by AlreadyDianZanFragment$$ViewBinder during ButterKnife binding and set back to null
     * when its unbinder runs.
     */
    @BindView(a = R.id.recyclerView_container)
    RecyclerView recyclerView_container;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Stays null when onCreateView finds no appointment post, which is why
     * notifyDataSetChangedList checks it.
     */
    AlreadyDianZanAdapter appoitmentAdapter;
    LinearLayoutManager linearLayoutManager;
    AlreadyDianZanPresenter alreadyDianZanPresenter;

    /**
     * Read once in onCreateView; the listeners keep using this reference even if
     * RuntimeVariableUtils later holds another post.
     */
    AppointmentEntity.AppointmentPost appointmentPost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        this.mContext = getActivity();

        // Binding has to come before the smart_refresh_layout call below, because that field is
        // null until the binder assigns it.
        ButterKnife.a(this, mRootView);
        alreadyDianZanPresenter=new AlreadyDianZanPresenter();
        // The presenter is attached before initData, so it is in place by the time the listeners
        // registered there call getEnrollUser.
        alreadyDianZanPresenter.attachView(getActivity(),this);
        smart_refresh_layout.f(false);
        appointmentPost= RuntimeVariableUtils.getInstace().appointmentPost;

        // Without a post there is no bid to request with, so initData is skipped entirely.
        if (appointmentPost!=null){
            initData();
        }
        return mRootView;
    }


    /**
     * The arguments Bundle is left empty; the fragment takes its post from RuntimeVariableUtils
     * instead.
     */
    public static AlreadyDianZanFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyDianZanFragment fragment = new AlreadyDianZanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts from the list returned by the presenter's getAlreadyEnrollEntityList.
        appoitmentAdapter=new AlreadyDianZanAdapter(getActivity(),
                alreadyDianZanPresenter.getAlreadyEnrollEntityList());

        recyclerView_container.setLayoutManager(linearLayoutManager);
        recyclerView_container.setAdapter(appoitmentAdapter);

        smart_refresh_layout.a(new com.scwang.smartrefresh.layout.g.d() {
            @Override
            public void onRefresh(@NonNull j refreshlayout) {
                smart_refresh_layout.b(true);
                // A refresh asks for data with Constant.REFLASH and the same bid used by
                // load-more.
                alreadyDianZanPresenter.getEnrollUser(Constant.REFLASH,appointmentPost.getBid());
            }
        });

        smart_refresh_layout.a(new com.scwang.smartrefresh.layout.g.b() {
            @Override
            public void onLoadMore(@NonNull j refreshlayout) {
                // Load-more sends Constant.LOADMORE with the same bid, so both requests go to one
                // post.
                alreadyDianZanPresenter.getEnrollUser(Constant.LOADMORE,appointmentPost.getBid());
            }
        });
        smart_refresh_layout.k();
    }


    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<AlreadyEnrollEntity> mData) {
        // Needed because the adapter exists only when initData ran, that is, when a post was
        // present.
        if (appoitmentAdapter!=null){
            appoitmentAdapter.refreshData(mData);
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.h();
        smart_refresh_layout.g();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreateView.
        alreadyDianZanPresenter.detachView();
    }

    @Override
    public int getContentViewId() {
        // This layout must contain views with the ids recyclerView_container and
        // smart_refresh_layout, which the ViewBinder assigns to fields.
        return R.layout.fragment_already_dian_zan;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
