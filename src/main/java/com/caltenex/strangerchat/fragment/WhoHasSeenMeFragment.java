/*
 * Shows a pull-to-refresh list of users who visited the current user, fed by a RankingPresenter
 * through the RankingView callbacks. onCreateView inflates the layout, binds views, then creates
 * and attaches the presenter before initView, because initView reads the presenter's list. The
 * adapter and the item-click handler both read the presenter's getInitData list, so a clicked
 * position indexes into the data that the adapter shows. Refresh and load-more listeners ask the
 * presenter for data with the REFLASH or LOADMORE constant. The presenter reports back through
 * notifyDataSetChangedList, allComplete and changeLoadingStatus. The presenter is detached in
 * onDetach.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.adapter.RankingLadyAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.entity.CatMeUserEntity;
import com.caltenex.strangerchat.presenter.RankingPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.view.fviewinterface.RankingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WhoHasSeenMeFragment extends BaseFragment implements RankingView {
    public static final String TAG = "WhoHasSeenMeFragment";
    @BindView(a = R.id.rank_container)
    RecyclerView rank_container;
    RankingPresenter rankingPresenter;
    LinearLayoutManager linearLayoutManager;
    DividerItemDecoration dividerItemDecoration;
    RankingLadyAdapter rankingLadyAdapter;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;

    public WhoHasSeenMeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // Binding must come before initView, which dereferences rank_container and
        // smart_refresh_layout.
        ButterKnife.a(this, mRootView);
        rankingPresenter = new RankingPresenter();
        rankingPresenter.attachView(getActivity(),this);
        rankingPresenter.setContext(getActivity());

        initView();
        return mRootView;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * The arguments bundle is empty; it is set only so that getArguments is non-null.
     */
    public static WhoHasSeenMeFragment newInstance() {
        Bundle args = new Bundle();

        WhoHasSeenMeFragment rankingFragment = new WhoHasSeenMeFragment();
        rankingFragment.setArguments(args);
        return rankingFragment;
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rank_container.setLayoutManager(linearLayoutManager);
        // 1 is DividerItemDecoration.VERTICAL, matching the vertical layout manager, so dividers
        // are drawn between rows.
        dividerItemDecoration=new DividerItemDecoration(getContext(),1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        // The adapter gets the presenter's own list, so later data arrives through refreshData
        // rather than through a new adapter.
        rankingLadyAdapter = new RankingLadyAdapter(getActivity(), rankingPresenter.getInitData());
        rank_container.setAdapter(rankingLadyAdapter);
        rank_container.addItemDecoration(dividerItemDecoration);
        smart_refresh_layout.f(false);
        rankingLadyAdapter.setOnItemClick(new RankingLadyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(final int position) {
                // Any exception thrown while looking up the position or starting the activity is
                // swallowed, so a click on a stale position does nothing.
                try {
                    MyActivityUtils.startActivity(getActivity(), UserInfoDetailsActivity.class,rankingPresenter.getInitData().get(position).getUid());
                }catch (Exception e){

                }

            }
        });
        // The cast tells the compiler which single-method interface the lambda implements, since
        // the overloaded method takes several listener types.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            // A refresh asks for data with REFLASH; the load-more listener below uses LOADMORE,
            // and the presenter tells the two apart.
            rankingPresenter.getRankingData(Constant.REFLASH);

        });
        //开始加载更多
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            rankingPresenter.getRankingData(Constant.LOADMORE);

        });
    }




    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranking;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching here stops the presenter from calling back into a fragment that no longer has
        // an activity.
        rankingPresenter.detachView();
    }

    /**
     * Called through RankingView when the presenter signals that all data is loaded.
     */
    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<CatMeUserEntity> list) {
        rankingLadyAdapter.refreshData(list);
        if(list.size()>0){
            empty_view.hideStatusView();
        }else {
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default, "暂时没有人访问过你的主页");
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();

    }

    /**
     * Runs on the fragment's first load rather than in onCreateView, so the first data request
     * waits until the page is first loaded.
     */
    @Override
    protected void onFragmentFirstLoad() {
        smart_refresh_layout.k();
    }
}
