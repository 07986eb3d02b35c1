/*
 * Lists the AlreadyEnrollEntity items for the appointment post stored in RuntimeVariableUtils, in
 * a vertical RecyclerView wrapped by a pull-to-refresh layout. The refresh and load-more listeners
 * call AlreadyRegisteredPresenter.getEnrollUser with Constant.REFLASH or Constant.LOADMORE and the
 * post's bid. The presenter answers through the AlreadyRegisteredView methods, and new lists are
 * pushed into the adapter. The presenter is attached in onCreateView and detached in onDestroy.
 * Unless a post is stored when the view is created, initData never runs, so no adapter, listeners
 * or layout settings are applied.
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
import com.caltenex.strangerchat.adapter.AlreadyRegisterAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.AlreadyRegisteredPresenter;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.AlreadyRegisteredView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.List;

public class AlreadyRegisteredFragment extends BaseFragment   implements AlreadyRegisteredView {
    /**
     * Assigned by AlreadyRegisteredFragment$$ViewBinder and set back to null when its unbinder
     * runs.
     */
    @BindView(a = R.id.recyclerView_container)
    RecyclerView recyclerView_container;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Null whenever onCreateView found no appointment post, the case notifyDataSetChangedList
     * guards against.
     */
    AlreadyRegisterAdapter appoitmentAdapter;
    LinearLayoutManager linearLayoutManager;
    AlreadyRegisteredPresenter alreadyRegisteredPresenter;

    /**
     * Taken once from RuntimeVariableUtils in onCreateView; both listeners read the bid from this
     * reference.
     */
    AppointmentEntity.AppointmentPost appointmentPost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        this.mContext = getActivity();

        // Views must be bound before initData touches recyclerView_container or
        // smart_refresh_layout, which are null until then.
        ButterKnife.a(this, mRootView);
        alreadyRegisteredPresenter=new AlreadyRegisteredPresenter();
        // Attached before initData so the presenter exists by the time any listener calls
        // getEnrollUser.
        alreadyRegisteredPresenter.attachView(getActivity(),this);
        appointmentPost= RuntimeVariableUtils.getInstace().appointmentPost;

        // A missing post means there is no bid to query, so setup is skipped and the list stays
        // empty.
        if (appointmentPost!=null){
            initData();
        }
        return mRootView;
    }


    /**
     * No arguments are put in the Bundle; the post comes from RuntimeVariableUtils instead.
     */
    public static AlreadyRegisteredFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyRegisteredFragment fragment = new AlreadyRegisteredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is built over the list returned by getAlreadyEnrollEntityList.
        appoitmentAdapter=new AlreadyRegisterAdapter(getActivity(),
                alreadyRegisteredPresenter.getAlreadyEnrollEntityList());
        appoitmentAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {

            }
        });
        recyclerView_container.setLayoutManager(linearLayoutManager);
        recyclerView_container.setAdapter(appoitmentAdapter);

        // Unlike AlreadyDianZanFragment, this layout call happens inside initData, so it only runs
        // when a post is present.
        smart_refresh_layout.f(false);

        smart_refresh_layout.a(new com.scwang.smartrefresh.layout.g.b() {
            @Override
            public void onLoadMore(@NonNull j refreshlayout) {
                // Load-more requests use Constant.LOADMORE with the post's bid.
                alreadyRegisteredPresenter.getEnrollUser(Constant.LOADMORE,appointmentPost.getBid());
            }
        });
        smart_refresh_layout.a(new com.scwang.smartrefresh.layout.g.d() {
            @Override
            public void onRefresh(@NonNull j refreshlayout) {
                smart_refresh_layout.b(true);
                // Refresh requests use Constant.REFLASH with the same bid as load-more.
                alreadyRegisteredPresenter.getEnrollUser(Constant.REFLASH,appointmentPost.getBid());
            }
        });
        // Called only after both listeners and the adapter are in place.
        smart_refresh_layout.k();
    }


    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }
    @Override
    public void notifyDataSetChangedList(List<AlreadyEnrollEntity> mData) {
        // Guards the no-post case, where initData never created the adapter.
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
        // Matches the attachView call made in onCreateView.
        alreadyRegisteredPresenter.detachView();
    }

    @Override
    public int getContentViewId() {
        // The layout must hold views with ids recyclerView_container and smart_refresh_layout for
        // the ViewBinder to assign.
        return R.layout.fragment_already_registered;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
