/*
 * Shows a list of users in a two-column staggered grid and loads its pages through
 * MyLikeLadyOrManPresenter. The screen is titled as a blacklist when the intent extra "TAG" is
 * "black" and as liked users otherwise. onCreate attaches the presenter and calls initData only
 * when TAG is non-empty. initData installs the grid, the adapter, item clicks and the refresh and
 * load-more listeners. The presenter then reports back through notifyDataSetChangedList,
 * allComplete, changeLoadingStatus, netWorkError and reflashUserOnLineStatus. The isReflash flag,
 * set by whichever listener fired last, decides whether new results rebuild the grid or go to the
 * existing adapter.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.MyLikeLadyOrManPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GridSpacingItemLikeMoudleDecoration;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.MyLikeLadyOrManView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

/*
   *   我喜欢的女生界面
   * */
public class MyLikeLadyPersonActivity extends MvpBaseFragmentActivity implements MyLikeLadyOrManView{

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_like_container)
    RecyclerView my_like_container;
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    @BindView(a = R.id.no_content)
    TextView no_content;

    /**
     * Holds the "TAG" intent extra, which is null when the extra is absent. It is passed to the
     * presenter with every request and also chooses the title and the empty-state type.
     */
    private String TAG = "";

    /**
     * Kept as a field so that a refresh rebuild can remove this exact decoration before adding a
     * new one.
     */
    GridSpacingItemLikeMoudleDecoration gridSpacingItemDecoration;

    /**
     * Stays null when TAG was empty because initData never runs. The null checks in
     * notifyDataSetChangedList and reflashUserOnLineStatus then skip the adapter work.
     */
    RecommendOtherAdapter recommendLadyAdapter;
    StaggeredGridLayoutManager staggeredGridLayoutManager; //配置layoutManager


    MyLikeLadyOrManPresenter myLikeLadyOrManPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_like_person);
        ButterKnife.a(this);
        // This is also set again in onResume, so returning to this screen records it once more as
        // the top activity.
        MyActivityUtils.topStackActivity = this;
        TAG = getIntent().getStringExtra("TAG");
        myLikeLadyOrManPresenter = new MyLikeLadyOrManPresenter();
        myLikeLadyOrManPresenter.attachView(this,this);
        myLikeLadyOrManPresenter.setContext(this);
        // With a missing or empty TAG, two refresh-layout methods are called with false and
        // initData is skipped. The screen then gets no adapter, no listeners and no first load.
        if(TAG == null || TAG.equals("")){
            smart_refresh_layout.b(false);
            smart_refresh_layout.c(false);
        }else{
            // "black" selects the blacklist title and tip. Any other non-empty value selects the
            // liked-users title and tip.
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
        // The first layout uses a spacing of dip2px(5). The rebuild after a pull-to-refresh result
        // uses dip2px(10), so the spacing widens once a refresh has completed.
        gridSpacingItemDecoration = new GridSpacingItemLikeMoudleDecoration(DensityUtil.dip2px(5));
        // The adapter starts on the presenter's getInitData() list, which is the same list that
        // item clicks index into.
        recommendLadyAdapter = new RecommendOtherAdapter(this,myLikeLadyOrManPresenter,myLikeLadyOrManPresenter.getInitData());
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps between the
        // two columns.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        my_like_container.setLayoutManager(staggeredGridLayoutManager);
        my_like_container.addItemDecoration(gridSpacingItemDecoration);
        my_like_container.setAdapter(recommendLadyAdapter);
        //点击之后查看对应的用户
        recommendLadyAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                try{
                    // When the action check passes, the tapped entity is stored in the shared
                    // RuntimeVariableUtils holder before WomenDetailsActivity starts.
                    if(PublicFunction.getIstance().checkIsCanAction()){
                        RuntimeVariableUtils.getInstace().recommendUserEntity = myLikeLadyOrManPresenter.getInitData().get(position);
                        MyActivityUtils.startActivity(MyLikeLadyPersonActivity.this, WomenDetailsActivity.class);
                    }else{
                        // When the check fails, a dialog is shown. Its callBack opens the female
                        // editor if the logged-in user's sex equals "女" and the male editor
                        // otherwise. cancel does nothing.
                        DialogUtils.getInstance().showCustomMenuDialog(MyLikeLadyPersonActivity.this, new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String item) {
                                if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
                                    MyActivityUtils.startActivity(MyLikeLadyPersonActivity.this,WomenDataEditorActivity.class);
                                }else{
                                    MyActivityUtils.startActivity(MyLikeLadyPersonActivity.this,ManDataEditorActivity.class);
                                }
                            }
                            @Override
                            public void cancel() {
                            }
                        });
                    }

                }catch (Exception e){
                    // Any exception thrown in the click path is caught here, including an
                    // out-of-range position or a null user entity. Its text is passed to af.e, so
                    // a failed tap leaves the screen unchanged.
                    af.e("跳转异常："+e.toString());
                }
            }
        });

        //下拉刷新，上拉加载事件监听
        smart_refresh_layout.f(false);
        // Load-more listener: it clears isReflash and requests Constant.LOADMORE, so the result is
        // passed to the existing adapter's refreshData.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            isReflash = false;
            myLikeLadyOrManPresenter.getRankingData(Constant.LOADMORE,TAG);
        });
        // Refresh listener: it sets isReflash and requests Constant.REFLASH, so the result
        // rebuilds the adapter, the layout manager and the decoration.
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            isReflash = true;
            myLikeLadyOrManPresenter.getRankingData(Constant.REFLASH,TAG);
        });
        smart_refresh_layout.k();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    /**
     * The flag only reflects the most recent listener. If a refresh and a load-more both fire
     * before any reply, both replies are handled according to whichever fired second.
     */
    private Boolean isReflash = false;
    @Override
    public void notifyDataSetChangedList(List<RecommendUserEntity> mfollows) {
        // The adapter is non-null only after initData has run.
        if(recommendLadyAdapter != null){
            if(isReflash){
                // Removing the old decoration first keeps exactly one spacing decoration on the
                // list. Without this step every refresh would stack another spacing.
                my_like_container.removeItemDecoration(gridSpacingItemDecoration);
                gridSpacingItemDecoration = new GridSpacingItemLikeMoudleDecoration(DensityUtil.dip2px(10));
                recommendLadyAdapter = new RecommendOtherAdapter(this,myLikeLadyOrManPresenter,mfollows);
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                my_like_container.setLayoutManager(staggeredGridLayoutManager);
                my_like_container.addItemDecoration(gridSpacingItemDecoration);
                my_like_container.setAdapter(recommendLadyAdapter);
                // A new scroll listener is added on each rebuild. It reads the
                // staggeredGridLayoutManager field, so it always acts on the manager that is
                // current at scroll time.
                my_like_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        staggeredGridLayoutManager.invalidateSpanAssignments();
                    }
                });
                //点击之后查看对应的用户
                recommendLadyAdapter.setOnItemClick((position) -> {
                    try{
                        if(PublicFunction.getIstance().checkIsCanAction()){
                            RuntimeVariableUtils.getInstace().recommendUserEntity = myLikeLadyOrManPresenter.getInitData().get(position);
                            MyActivityUtils.startActivity(this, WomenDetailsActivity.class);
                        }else{
                            DialogUtils.getInstance().showCustomMenuDialog(this, new CustomDialogCallBack<String>() {
                                @Override
                                public void callBack(String item) {
                                    if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
                                        MyActivityUtils.startActivity(MyLikeLadyPersonActivity.this,WomenDataEditorActivity.class);
                                    }else{
                                        MyActivityUtils.startActivity(MyLikeLadyPersonActivity.this,ManDataEditorActivity.class);
                                    }
                                }
                                @Override
                                public void cancel() {
                                }
                            });
                        }
                    }catch (Exception e){
                        af.e("跳转异常："+e.toString());
                    }
                });
            }else{
                recommendLadyAdapter.refreshData(mfollows);
            }
        }
        // A list with at least one user hides the status view. An empty list ends on noBlackUser
        // for the blacklist and on unlike otherwise.
        if(mfollows.size() > 0){
            empty_view.hideStatusView();
        }else{
            empty_view.showStatusView(EmptyStatusView.EmptyType.unlike);
            if(TAG.equals("black")){
                empty_view.showStatusView(EmptyStatusView.EmptyType.noBlackUser);
            }else{
                empty_view.showStatusView(EmptyStatusView.EmptyType.unlike);
            }
        }
    }
    /**
     * Set in onCreate from TAG. It is not read anywhere else on this screen.
     */
    String currentNoContentTips = "";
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
        // Pairs with the attachView call in onCreate.
        myLikeLadyOrManPresenter.detachView();
    }

    //刷新用户在线状态
    @Override
    public void reflashUserOnLineStatus() {
        // Repaints every visible row with the adapter's current data, for example after online
        // statuses change.
        if(recommendLadyAdapter != null){
            recommendLadyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void netWorkError() {
        // Acts only when the presenter's list is empty, so rows that are already shown stay
        // visible. When the device is offline the view shows netWorkError, and when it is online
        // it shows serverError.
        if(myLikeLadyOrManPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()){
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if(myLikeLadyOrManPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()){
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-records this screen as the top activity each time it returns to the foreground.
        MyActivityUtils.topStackActivity = this;
    }
}
