/*
 * Screen that lists wallet cash records, lets the user choose which wallet kind to list, and shows
 * overlays for network and server errors. onCreate loads the layout, records this activity as
 * MyActivityUtils.topStackActivity, and attaches a WalletApplyCashListPresenter. Refresh and
 * load-more gestures ask that presenter for data with Constant.REFLASH or Constant.LOADMORE. The
 * presenter answers through the WalletApplyCashListView methods here: setCashList fills or resets
 * the adapter, changeListType resets paging and the adapter for a new kind, and showNoNetWork or
 * showServerError swap the list for an overlay.
 */
package com.caltenex.strangerchat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.WalletCashAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.presenter.WalletApplyCashListPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.view.aviewinterface.WalletApplyCashListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WalletApplyCashListActivity extends MvpBaseFragmentActivity implements WalletApplyCashListView {

    @BindView(a = R.id.cash_list_type)
    TextView cash_list_type;
    ArrayList<WalletCashEntity> list;

    @BindView(a = R.id.network_error)
    FrameLayout network_error;

    @BindView(a = R.id.no_list)
    FrameLayout no_list;

    WalletApplyCashListPresenter presenter;

    @BindView(a = R.id.server_error)
    FrameLayout server_error;

    WalletCashAdapter walletCashAdapter;

    @BindView(a = R.id.wallet_cash_list_container)
    ListView wallet_cash_list_container;

    @BindView(a = R.id.wallet_cash_list_refresh)
    SmartRefreshLayout wallet_cash_list_refresh;

    @BindView(a = R.id.wallet_cash_list_status_bar)
    FrameLayout wallet_cash_list_status_bar;
    /**
     * Paging state; changeListType puts page back to 1 and listSize to 0 whenever the kind
     * changes.
     */
    int page = 1;
    int rows = 20;
    int addCount = 0;
    int listSize = 0;
    /**
     * Current wallet kind; "ALL" is also what choice 1 in changeListType sets.
     */
    String type = "ALL";

    String[] TypeData = {"imgIconConsume", "videoIconConsume", "photoIconConsume", "giftIconConsume",
            "imgSilverConsume", "videoSilverConsume", "photoSilverConsume", "giftSilverConsume", "chatSilverConsume",
            "giftIconIncome", "chatIconIncome", "registIconIncome", "taskSilverIncome", "registSilverIncome",
            "income", "img", "video", "photo", "iconIncome", "rechargeIcon", "mikeConnect", "mikeConsume",
            "iconExchange", "silverIncome", "newIconIcome", "imgIconIncome", "photoIconIncome", "videoIconIncome",
            "closeFriendIncome", "chatVideoIncome"};
    /**
     * The type strings that checkType tests entries against; it starts empty.
     */
    Set<String> walletType = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallet_apply_cash_list);
        ButterKnife.a(this);
        // Set here and again in onResume, so the static field points back at this activity
        // whenever it returns to the foreground.
        MyActivityUtils.topStackActivity = this;
        presenter = new WalletApplyCashListPresenter();
        // The activity is passed for both arguments.
        presenter.attachView(this, this);
        bindView();
        initSet();
    }

    private void bindView() {
        this.wallet_cash_list_refresh.f(false);
        // The casts to d and com.scwang.smartrefresh.layout.g.b pick which overload of a receives
        // each lambda. The first asks the presenter for a refresh, the second for the next page.
        this.wallet_cash_list_refresh.a((d) refreshLayout -> {
            WalletApplyCashListActivity.this.presenter.getApplyCash(Constant.REFLASH);
        });
        this.wallet_cash_list_refresh.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            WalletApplyCashListActivity.this.presenter.getApplyCash(Constant.LOADMORE);
        });
        this.wallet_cash_list_refresh.k();
    }

    @OnClick(a = {R.id.wallet_close, R.id.cash_list_type, R.id.network_error, R.id.server_error})
    public void simpleOnClick(View view) {
        // Ids outside these four fall through and do nothing.
        switch (view.getId()) {
            case R.id.cash_list_type:
                this.presenter.showSelectDialog();
                return;
            case R.id.network_error:
                // Only the overlay is hidden; the list container that showNoNetWork set to GONE
                // stays hidden until setCashList receives a non-null list.
                this.network_error.setVisibility(View.GONE);
                return;
            case R.id.server_error:
                this.server_error.setVisibility(View.GONE);
                return;
            case R.id.wallet_close:
                finish();
                return;
        }
    }

    private void initSet() {
    }

    @Override
    public void setCashList(List<WalletCashEntity> list) {
        this.wallet_cash_list_refresh.h();
        this.wallet_cash_list_refresh.g();
        hideLoading();
        // A null list leaves every view and the adapter as they were, apart from the hideLoading
        // call above.
        if (list != null) {
            this.wallet_cash_list_refresh.setVisibility(View.VISIBLE);
            this.wallet_cash_list_container.setVisibility(View.VISIBLE);
            this.no_list.setVisibility(View.GONE);
            // After changeListType the adapter is null, so the first list of the new kind builds a
            // new WalletCashAdapter; later lists reuse it through resetAdapter.
            if (this.walletCashAdapter != null) {
                this.walletCashAdapter.resetAdapter(list);
                return;
            }
            this.walletCashAdapter = new WalletCashAdapter(list, this);
            this.wallet_cash_list_container.setAdapter(this.walletCashAdapter);
        }
    }

    private boolean checkType(WalletCashEntity entity) {
        return this.walletType.contains(entity.getType());
    }

    @Override // com.caltenex.strangerchat.view.aviewinterface.WalletApplyCashListView
    public void changeListType(int i) {
        // Paging and the adapter are reset before the kind changes, so the next setCashList
        // creates a fresh adapter instead of calling resetAdapter on the old one.
        this.page = 1;
        this.list = null;
        this.listSize = 0;
        this.walletCashAdapter = null;
        // Choice 1 sets label 全部 (all) and type ALL, 2 sets 余额 (balance) and walletMoney, 3 sets
        // 金币 (gold coins) and walletIcon, and 4 sets 银币 (silver coins) and walletSilver. Any other
        // value keeps the previous label and type but still resets the paging above.
        if (i == 1) {
            this.cash_list_type.setText("全部");
            this.type = "ALL";
        } else if (i == 2) {
            this.cash_list_type.setText("余额");
            this.type = "walletMoney";
        } else if (i == 3) {
            this.cash_list_type.setText("金币");
            this.type = "walletIcon";
        } else if (i == 4) {
            this.cash_list_type.setText("银币");
            this.type = "walletSilver";
        }
        this.wallet_cash_list_refresh.b(true);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showNoNetWork() {
        this.network_error.setVisibility(View.VISIBLE);
        this.wallet_cash_list_container.setVisibility(View.GONE);
    }

    @Override
    public void showServerError() {
        this.server_error.setVisibility(View.VISIBLE);
        this.wallet_cash_list_container.setVisibility(View.GONE);
    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension. getIdentifier returns 0 when no
        // such resource exists, and this method then returns a height of 0. Otherwise
        // getDimensionPixelSize converts to pixels, so 24dp at density 2.0 comes back as 48.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
