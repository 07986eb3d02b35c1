/*
 * Shows the ranking screen: a list filled by BeckoningRankingPresenter, three head views for the
 * top entries, and a CatMyLoveValueDialog for the user's own values that is created on first use.
 * onCreate wires up the presenter, the refresh layout and the adapter, and the refresh callback
 * asks the presenter for ranking data. The presenter answers through the
 * BeckoningRankingActivityView callbacks, which update the adapter, the head views and, when it
 * exists, the dialog. The adapter starts from the presenter's own entity list, and each refresh
 * hands it the list passed to notifyDataSetChangedList.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.BeckoningRankingAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.BeckoningRankingHeadView;
import com.caltenex.strangerchat.customview.CatMyLoveValueDialog;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.entity.MyLoveValueEntity;
import com.caltenex.strangerchat.interfaces.CatMyValueReflashCallBack;
import com.caltenex.strangerchat.presenter.BeckoningRankingPresenter;
import com.caltenex.strangerchat.utils.CanScrollLinearLayoutManager;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.aviewinterface.BeckoningRankingActivityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class BeckoningRankingActivity extends MvpBaseFragmentActivity implements BeckoningRankingActivityView {
    @BindView(a = R.id.ranking_container)
    RecyclerView ranking_container;

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(a = R.id.first_ranking_headview)
    BeckoningRankingHeadView first_ranking_headview;
    @BindView(a = R.id.second_ranking_headview)
    BeckoningRankingHeadView second_ranking_headview;
    @BindView(a = R.id.third_ranking_headview)
    BeckoningRankingHeadView third_ranking_headview;

    @BindView(a = R.id.activity_ruler)
    TextView activity_ruler;

    /**
     * This is created on the first my-value click and reused afterwards; onDestroy dismisses it
     * and sets it to null.
     */
    CatMyLoveValueDialog catMyLoveValueDialog;

    BeckoningRankingPresenter beckoningRankingPresenter;

    DividerItemDecoration dividerItemDecoration;
    CanScrollLinearLayoutManager linearLayoutManager;

    BeckoningRankingAdapter beckoningRankingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beckoning_ranking);
        PublicFunction.getIstance().setStatusBar(this,"#00000000");
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        beckoningRankingPresenter = new BeckoningRankingPresenter();
        beckoningRankingPresenter.attachView(this,this);
        smart_refresh_layout.f(false);
        smart_refresh_layout.b(false);
        // The lambda given to the refresh layout calls getRankingData, and it is the only place in
        // this class that asks the presenter for ranking data.
        smart_refresh_layout.a((d) (j refreshlayout) -> {
            beckoningRankingPresenter.getRankingData();
        });
        linearLayoutManager = new CanScrollLinearLayoutManager(this);
        linearLayoutManager.setmCanVerticalScroll(false);
        // 1 = vertical orientation
        linearLayoutManager.setOrientation(1);
        ranking_container.setLayoutManager(linearLayoutManager);
        // The adapter receives the presenter's list when it is built, so it shows whatever the
        // presenter holds before the first refresh result arrives.
        beckoningRankingAdapter = new BeckoningRankingAdapter(this,beckoningRankingPresenter.getBeckoningRankingEntityList());
        ranking_container.setAdapter(beckoningRankingAdapter);
        smart_refresh_layout.k();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null so that the callback methods below, which all check it, skip
        // the dialog from then on.
        if(catMyLoveValueDialog != null){
            catMyLoveValueDialog.dismiss();
            catMyLoveValueDialog = null;
        }
        if(beckoningRankingPresenter != null){
            beckoningRankingPresenter.detachView();
        }
    }

    @OnClick(a = {R.id.back_close,R.id.cat_my_value,R.id.activity_ruler})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.activity_ruler:
                MyActivityUtils.startActivity(BeckoningRankingActivity.this,WebViewActivity.class,"http://cdn.app-host.example/event/rules.html");
                break;
            case R.id.back_close:
                finish();
                break;
            case R.id.cat_my_value:
                try {
                    // An existing dialog is only shown again when it is hidden, so repeated clicks
                    // never create a second one. The dialog's callbacks ask the presenter for the
                    // user's values with Constant.REFLASH or Constant.LOADMORE, and any exception
                    // here is only logged while the screen stays open.
                    if(catMyLoveValueDialog != null){
                        if(!catMyLoveValueDialog.isShowing()){
                            catMyLoveValueDialog.show();
                        }
                    }else{
                        catMyLoveValueDialog = new CatMyLoveValueDialog(this, new CatMyValueReflashCallBack() {
                            @Override
                            public void onReflash() {
                                beckoningRankingPresenter.getMyLoveValueData(Constant.REFLASH);
                            }

                            @Override
                            public void onLoadMore() {
                                beckoningRankingPresenter.getMyLoveValueData(Constant.LOADMORE);
                            }
                        });
                        catMyLoveValueDialog.show();
                    }
                }catch (Exception e){
                    af.e("查看情动值异常：" + e.toString());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void notifyDataSetChangedList(List<BeckoningRankingEntity> entityList) {
        try{
            af.e("当前的数据：" + entityList.size(),beckoningRankingPresenter.getTopRankingList().size());
            beckoningRankingAdapter.refreshData(entityList);
            // The head views are set only when at least three top entries exist; with two entries,
            // all three keep whatever they showed before. Index 0, 1 and 2 go to the first, second
            // and third head view. Any exception in this method, such as one from a null list, is
            // logged and swallowed.
            if(beckoningRankingPresenter.getTopRankingList().size() >= 3){
                first_ranking_headview.setUserInfo(beckoningRankingPresenter.getTopRankingList().get(0));
                second_ranking_headview.setUserInfo(beckoningRankingPresenter.getTopRankingList().get(1));
                third_ranking_headview.setUserInfo(beckoningRankingPresenter.getTopRankingList().get(2));
            }
        }catch (Exception e){
            af.e("数设置异常：" + e.toString());
        }

    }

    @Override
    public void changeLoadingStatus() {
        // The refresh layout is told about every loading-status change, while the dialog is told
        // only when it is currently showing.
        smart_refresh_layout.g();
        if(catMyLoveValueDialog != null && catMyLoveValueDialog.isShowing()){
            catMyLoveValueDialog.changeLoadingStatus();
        }
    }

    @Override
    public void allComplete() {
        if(catMyLoveValueDialog != null && catMyLoveValueDialog.isShowing()){
            catMyLoveValueDialog.allComplete();
        }
    }

    @Override
    public void notifyLoveDataSetChangedList(List<MyLoveValueEntity> entityList) {
        // Unlike allComplete, this forwards the data even while the dialog is hidden, so the
        // dialog holds current data the next time it is shown.
        if(catMyLoveValueDialog != null){
            catMyLoveValueDialog.notifyDataSetChangedList(entityList);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Setting this again on resume points topStackActivity back here when this screen returns
        // to the front.
        MyActivityUtils.topStackActivity = this;
    }
}
