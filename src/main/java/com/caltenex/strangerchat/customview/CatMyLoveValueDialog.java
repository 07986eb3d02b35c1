/*
 * Dialog that lists love-value entries in a SmartRefreshLayout. The constructor builds the
 * adapter, layout manager and divider before any view exists, and onCreate attaches them once the
 * views are bound. onCreate also registers two lambdas on the refresh layout that forward to the
 * owner's callback as onReflash and onLoadMore. The owner then pushes results back through
 * notifyDataSetChangedList, allComplete and changeLoadingStatus. An empty list shows no_data_tips
 * and a non-empty one hides it.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.CatMyLoveValueAdapter;
import com.caltenex.strangerchat.entity.MyLoveValueEntity;
import com.caltenex.strangerchat.interfaces.CatMyValueReflashCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.ArrayList;
import java.util.List;

public class CatMyLoveValueDialog extends Dialog {
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_value_container)
    RecyclerView my_value_container;
    @BindView(a = R.id.no_data_tips)
    TextView no_data_tips;
    CatMyValueReflashCallBack catMyValueReflashCallBack;

    private List<MyLoveValueEntity> myLoveValueEntities;//数据源
    CatMyLoveValueAdapter catMyLoveValueAdapter;
    LinearLayoutManager linearLayoutManager;
    DividerItemDecoration dividerItemDecoration;

    public CatMyLoveValueDialog(Context context, CatMyValueReflashCallBack catMyValueReflashCallBack) {
        super(context, R.style.MyDialog);
        this.catMyValueReflashCallBack = catMyValueReflashCallBack;
        // The adapter starts over this empty list. Later data reaches it through refreshData, not
        // through this reference.
        myLoveValueEntities = new ArrayList<>();
        catMyLoveValueAdapter = new CatMyLoveValueAdapter(context, myLoveValueEntities);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 竖直方向的分割线
        dividerItemDecoration = new DividerItemDecoration(context, 1);
        // The divider's look comes from the drawable, not from a default line.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.recycleview_diver_height_5));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cat_my_love_value_layout);
        ButterKnife.a(this);
        // These calls need the bound views, which is why they run here and not in the constructor.
        my_value_container.setLayoutManager(linearLayoutManager);
        my_value_container.addItemDecoration(dividerItemDecoration);
        my_value_container.setAdapter(catMyLoveValueAdapter);
        smart_refresh_layout.f(false);
        // The casts pick which overload of a receives each lambda. The first lambda calls
        // onReflash and the second calls onLoadMore.
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            catMyValueReflashCallBack.onReflash();
        });
        smart_refresh_layout.a((b) refreshLayout -> {
            catMyValueReflashCallBack.onLoadMore();
        });
        smart_refresh_layout.k();
    }

    @OnClick(a = R.id.tv_close_dialog)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close_dialog:
                // This only dismisses the dialog; no callback is called on close.
                dismiss();
                break;
        }
    }

    /**
     * Called by the owner; it only forwards to the refresh layout.
     */
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    /**
     * Replaces the field with the caller's list and passes that same list to refreshData. For
     * example, an empty list makes no_data_tips visible before the adapter is refreshed.
     */
    public void notifyDataSetChangedList(List<MyLoveValueEntity> myLoveValueEntities) {
        if(catMyLoveValueAdapter!=null){
            this.myLoveValueEntities=myLoveValueEntities;
            if(myLoveValueEntities.size()>0){
                no_data_tips.setVisibility(View.GONE);
            }else{
                no_data_tips.setVisibility(View.VISIBLE);
            }
            catMyLoveValueAdapter.refreshData(myLoveValueEntities);
        }
    }

    /**
     * Called by the owner; it makes two calls on the refresh layout in this order.
     */
    public void changeLoadingStatus(){
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }
}
