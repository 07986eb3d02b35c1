/*
 * Shows recommended users in a RecyclerView inside a SmartRefreshLayout, with RecommendPresenter
 * holding the data list and calling back through the RecommendView methods. onCreateView binds the
 * views and attaches the presenter, then initView builds the adapter and registers the
 * pull-to-refresh and load-more listeners. Each listener disables vertical scrolling and clears
 * KanKanContainerFragment.isClickSwitchSex before it requests data. The presenter callbacks set
 * isClickSwitchSex back to true, and notifyDataSetChangedList also restores scrolling. isReflash
 * tells notifyDataSetChangedList whether a fresh load should scroll back to the top.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.RecommendWomenAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.CanScrollLinearLayoutManager;
import com.caltenex.strangerchat.utils.DefaultItemDecoration;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RecommendWomenFragment extends BaseFragment implements RecommendView {
	@BindView(a = R.id.smart_refresh_layout)
	SmartRefreshLayout              smart_refresh_layout;
	@BindView(a = R.id.recommend_container)
	RecyclerView                    recommend_container;
	@BindView(a = R.id.empty_view)
	EmptyStatusView                 empty_view;
	//适配器
	RecommendWomenAdapter recommendMenAdapter;
	//分割线
	DefaultItemDecoration           dividerItemDecoration;
	//presenter
	RecommendPresenter              recommendPresenter;
	//是否是刷新数据进来的
	private Boolean isReflash = false;
	/**
	 * 自定义的运营位
	 */
	OperationalLocationView operationalLocationView;
	/**
	 * 线性布局管理器
	 */
	CanScrollLinearLayoutManager linearLayoutManager;
	@Override
	public int getContentViewId() {
		// The layout must contain the three ids that the binder looks up.
		return R.layout.fragment_recommend_man;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(getContentViewId(), container, false);
		mContext = getActivity();
		// Binding must come before initView, which uses smart_refresh_layout and
		// recommend_container right away.
		ButterKnife.a(this, mRootView);
		// The presenter is created and attached before initView because switchData reads its data
		// through getInitData.
		recommendPresenter = new RecommendPresenter();
		recommendPresenter.attachView(getActivity(),this);
		initView();
		return mRootView;
	}
	
	
	/**
	 * 初始化页面
	 */
	private void initView() {
		// The adapter and layout manager are built once here, and later data changes go through
		// refreshData instead of a new adapter.
		switchData(recommendPresenter.getInitData());
		/**
		 * 当下拉刷新的时候
		 */
		smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
			smart_refresh_layout.b(true);
			// Marks this load as a refresh, so notifyDataSetChangedList scrolls to row 0 when the
			// results arrive.
			isReflash = true;
			// Empties the presenter's data and shows it at once, so old rows disappear while the
			// new request runs.
			recommendPresenter.getInitData().clear();
			recommendMenAdapter.refreshData(recommendPresenter.getInitData());
			recommendPresenter.loadOperationlData("Recommend");
			KanKanContainerFragment.isClickSwitchSex = false;
			// Scrolling stays off until notifyDataSetChangedList turns it back on.
			linearLayoutManager.setmCanVerticalScroll(false);
			af.e("刷新正常数据*---------------------");
			// Constant.REFLASH asks for a fresh first page for the current sex, while the
			// load-more listener sends LOADMORE with the same sex.
			recommendPresenter.getRankingData(Constant.REFLASH, RuntimeVariableUtils.getInstace().currentSex);
		});
		/**
		 * 当上拉加载的时候
		 */
		smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
			// A load-more keeps the current scroll position, because isReflash false skips the
			// jump to the top.
			isReflash = false;
			KanKanContainerFragment.isClickSwitchSex = false;
			linearLayoutManager.setmCanVerticalScroll(false);
			af.e("加载推荐数据*---------------------");
			recommendPresenter.getRankingData(Constant.LOADMORE, RuntimeVariableUtils.getInstace().currentSex);
		});
		// Called once the listeners are in place; every external trigger below makes this same
		// call.
		smart_refresh_layout.k();
	}
	
	public static RecommendWomenFragment newInstance() {
		Bundle args = new Bundle();
		RecommendWomenFragment fragment = new RecommendWomenFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void initAllMembersView(Bundle savedInstanceState) {
	}
	
	@Override
	public void homePageChangeCity() {
		smart_refresh_layout.k();
	}
	
	/**
	 * 切换数据
	 */
	private void switchData(List<Object> dataList) {
		recommendMenAdapter = new RecommendWomenAdapter(getActivity(), recommendPresenter, dataList);
		linearLayoutManager = new CanScrollLinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
		recommend_container.setAdapter(recommendMenAdapter);
		recommend_container.setLayoutManager(linearLayoutManager);
		recommendMenAdapter.setOnItemClick(position -> {
			try {
				// The list holds plain Objects, so only RecommendUserEntity rows respond to a
				// click and other entries are ignored.
				if (recommendPresenter.getInitData().get(position) instanceof RecommendUserEntity) {
					//保留当前点击的数据
					RuntimeVariableUtils.getInstace().recommendUserEntity = (RecommendUserEntity) recommendPresenter.getInitData().get(position);
					// The event name is chosen by whether the user's sex equals "男", and any other
					// value logs the women's event.
					if(RuntimeVariableUtils.getInstace().recommendUserEntity.getSex().equals("男")){
						PublicFunction.getIstance().eventAdd("偶遇频道1查看男士资料","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
					}else{
						PublicFunction.getIstance().eventAdd("偶遇频道1查看女士资料", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
					}
					// Opens the user's info page by uid.
					PublicFunction.getIstance().noPermissionCatUserInfo(getActivity(), RuntimeVariableUtils.getInstace().recommendUserEntity.getUid());
				}
			} catch (Exception e) {
			}
		});
	}
	
	@Override
	public void reflashUserOnLineStatus() {
		// Guards against the adapter being null before it is notified.
		if(recommendMenAdapter!=null)
			recommendMenAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void switchSex() {
		smart_refresh_layout.k();
	}
	
	@Override
	public void filterUser() {
		smart_refresh_layout.k();
	}
	
	@Override
	public void clearFilterData() {
		smart_refresh_layout.k();
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the presenter when the view goes away.
		recommendPresenter.detachView();
	}
	
	@Override
	public void allComplete() {
		KanKanContainerFragment.isClickSwitchSex = true;
		// Reverses the b(true) call made at the start of a pull-to-refresh.
		smart_refresh_layout.b(false);
	}
	
	@Override
	public void notifyDataSetChangedList(List<Object> initData) {
		// Turns scrolling back on after either listener disabled it.
		linearLayoutManager.setmCanVerticalScroll(true);
		KanKanContainerFragment.isClickSwitchSex = true;
		try {
			if (recommendMenAdapter != null) {
				recommendMenAdapter.refreshData(initData);
				//如果是刷新,就置顶
				if (isReflash && recommendPresenter.getInitData().size() > 0) {
					// Runs only for a refresh that returned rows, so a load-more keeps its place
					// in the list.
					linearLayoutManager.scrollToPosition(0);
				}
			}
			af.e("当前列表的数据："+initData.size());
			// For example, 0 items shows the default empty status with its message, while 3 items
			// hide that status.
			if(initData.size()>0){
				empty_view.hideStatusView();
			}else{
				empty_view.showStatusView(EmptyStatusView.EmptyType.Default,"当前暂无推荐用户");
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void changeLoadingStatus() {
		KanKanContainerFragment.isClickSwitchSex = true;
		smart_refresh_layout.g();
		smart_refresh_layout.h();
	}
	
	@Override
	public void showOpernationalView(List<OperationalLocationEntity> datas) {
		try {
			//获取运营位数据
			if(operationalLocationView==null){
				af.e("获取到运营位数据："+GsonUtils.toJson(datas));
				operationalLocationView = new OperationalLocationView(getActivity());
				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
				operationalLocationView.setLayoutParams(layoutParams);
				recommendMenAdapter.setHeaderView(operationalLocationView);
				// The banner comes in above the first row: when the rows came first, it would stay above the screen.
				recommend_container.scrollToPosition(0);
				operationalLocationView.setCurrentData(datas, "推荐页运营位点击");
			}else{
				operationalLocationView.setCurrentData(datas, "推荐页运营位点击");
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void filterErrorView() {
		// After a filter error, the adapter shows the presenter's current list again.
		if(recommendMenAdapter!=null)
			recommendMenAdapter.refreshData(recommendPresenter.getInitData());
	}
	
	@Override
	public void locationSuccess() {
		smart_refresh_layout.k();
	}
	
	/**
	 * fragment是否可见
	 *
	 */
	@Override
	protected void onFragmentSeeChange(boolean seeFlag) {
		// Reloads each time the fragment becomes visible, and does nothing when it is hidden.
		if(seeFlag){
			//刷新数据
			smart_refresh_layout.k();
		}
	}
	
	@Override
	public void netWorkError() {
		// With no rows, the network-error status is shown whether or not a connection is reported,
		// and with rows nothing changes.
		if(recommendPresenter.getInitData().size()==0){
			if(!NetWorkUtil.getIstance().isNetworkConnected()){
				empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
			}
		}
		if(recommendPresenter.getInitData().size()==0){
			if(NetWorkUtil.getIstance().isNetworkConnected()){
				empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
			}
		}
	}
}
