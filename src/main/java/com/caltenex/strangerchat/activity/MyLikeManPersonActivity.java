/*
 * Shows users in a single vertical list with a drawable divider and loads its pages through
 * MyLikeLadyOrManPresenter. The screen is titled as a blacklist when the intent extra "TAG" is
 * "black" and as liked users otherwise. onCreate attaches the presenter and calls initData only
 * for a non-empty TAG. initData sets up the list and the refresh and load-more listeners, and each
 * reply reaches notifyDataSetChangedList, where it is always passed to the existing adapter.
 * Tapping a row hands that user's uid to PublicFunction.checkIsCanCatUserInfo. An empty result
 * shows the no_content text, and a failed load with no data shows an offline or server error view.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.RecommendOtherAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.presenter.MyLikeLadyOrManPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.MyLikeLadyOrManView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

/*
   *   我喜欢的男生界面,或者是我的黑名单的界面
   * */
public class MyLikeManPersonActivity extends MvpBaseFragmentActivity implements MyLikeLadyOrManView{


    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_like_container)
    RecyclerView my_like_container;
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.no_content)
    TextView no_content;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    /**
     * Holds the "TAG" extra, or null when the extra is absent. It is sent to the presenter with
     * each request.
     */
    private String TAG = "";
    /**
     * Stays null when TAG is empty, and the later null checks rely on that.
     */
    RecommendOtherAdapter recommendMenAdapter;

    LinearLayoutManager linearLayoutManager;
    DividerItemDecoration dividerItemDecoration;

    MyLikeLadyOrManPresenter myLikeLadyOrManPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_like_person_man);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        TAG = getIntent().getStringExtra("TAG");
        myLikeLadyOrManPresenter = new MyLikeLadyOrManPresenter();
        myLikeLadyOrManPresenter.attachView(this,this);
        // A missing or empty TAG calls two refresh-layout methods with false and skips initData,
        // so nothing is ever loaded.
        if(TAG == null || TAG.equals("")){
            smart_refresh_layout.b(false);
            smart_refresh_layout.c(false);
        }else{
            if(TAG.equals("black")){
                my_action_bar.setTitle("黑名单");
                currentNoContentTips = "黑名单里空空如也";
            }else{
                my_action_bar.setTitle("我喜欢的");
                currentNoContentTips = "暂无我喜欢的数据";
            }
            initData();
        }
    }


    private void initData() {

        // The adapter and the click handler share the presenter's getInitData() list, so a tapped
        // position maps to the row shown.
        recommendMenAdapter = new RecommendOtherAdapter(this,myLikeLadyOrManPresenter,myLikeLadyOrManPresenter.getInitData());
        linearLayoutManager = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);
        // The divider drawn between rows is the recycleview_diver_height_5 drawable, not the
        // default divider.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        my_like_container.addItemDecoration(dividerItemDecoration);
        my_like_container.setAdapter(recommendMenAdapter);
        my_like_container.setLayoutManager(linearLayoutManager);

        //点击之后查看对应的用户
        recommendMenAdapter.setOnItemClick((position) -> {
            try{
                // An exception here is logged through af.e, for example from an out-of-range
                // position or a null entity. In that case the tap has no effect.
                PublicFunction.getIstance().checkIsCanCatUserInfo(this,myLikeLadyOrManPresenter.getInitData().get(position).getUid());
            }catch (Exception e){
                af.e("跳转异常："+e.toString());
            }
        });

        //下拉刷新，上拉加载事件监听
        smart_refresh_layout.f(false);
        // Both listeners differ only in the constant they pass: Constant.LOADMORE here and
        // Constant.REFLASH below. No flag is kept, so every reply takes the same refreshData path.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            myLikeLadyOrManPresenter.getRankingData(Constant.LOADMORE,TAG);
        });
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            myLikeLadyOrManPresenter.getRankingData(Constant.REFLASH,TAG);
        });
        smart_refresh_layout.k();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    String currentNoContentTips = "";
    @Override
    public void notifyDataSetChangedList(List<RecommendUserEntity> mfollows) {
        // The status view is hidden on every reply before no_content is updated. For example, 0
        // users leaves only no_content visible, and 3 users hides both views.
        empty_view.hideStatusView();
        if(recommendMenAdapter != null){
            recommendMenAdapter.refreshData(mfollows);
        }
        if(mfollows.size() > 0){
            no_content.setVisibility(View.GONE);
        }else{
            no_content.setVisibility(View.VISIBLE);
        }
    }

    //改变刷新加载状态
    @Override
    public void changeLoadingStatus() {
        //这个状态要复位，才能正常使用
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myLikeLadyOrManPresenter.detachView();
    }

    //刷新用户在线状态
    @Override
    public void reflashUserOnLineStatus() {
        if(recommendMenAdapter != null){
            recommendMenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void netWorkError() {
        // no_content is hidden first so it is not shown on top of an error view. Both error
        // branches require an empty presenter list.
        no_content.setVisibility(View.GONE);
        if(myLikeLadyOrManPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()){
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
            // Offline only: tapping the error view calls the same refresh-layout method that ends
            // initData, which gives the user a retry.
            empty_view.setOnClickListener((v) -> {
                smart_refresh_layout.k();
            });
        }
        if(myLikeLadyOrManPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()){
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-records this screen as the top activity whenever it resumes.
        MyActivityUtils.topStackActivity = this;
    }

}
