/*
 * Presenter for a list of cash and wallet records. It loads the records for a user through
 * WalletApplyCashListModel and offers a filter dialog whose choices tell the view which record
 * type to show. getApplyCash drives the loading, data, server-error and no-network states on
 * WalletApplyCashListView. showSelectDialog only reports a numeric type through changeListType and
 * leaves any reloading to the view. The dialog reuses a generic layout: it relabels the two
 * existing buttons and appends extra ones built at run time.
 */
package com.caltenex.strangerchat.presenter;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.model.WalletApplyCashListModel;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WalletApplyCashListView;

import java.util.List;

public class WalletApplyCashListPresenter extends BaseContextPresenter<WalletApplyCashListView> {
    WalletApplyCashListModel walletApplyCashListModel = new WalletApplyCashListModel();

    public void getApplyCash(int uid){
        // Loading is shown before the request with no attachment check. Every outcome except
        // onComplete hides it again; onFailure maps to the server-error state and onError to the
        // no-network state.
        getView().showLoading();
        walletApplyCashListModel.getWallteData(uid, new BaseCallBack<List<WalletCashEntity>>() {
            @Override
            public void onSuccess(List<WalletCashEntity> datas) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().setCashList(datas);
                }
            }

            @Override
            public void onFailure(String failContent) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showServerError();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showNoNetWork();
                }
            }
        });
    }

    public void showSelectDialog(){
        MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.dialog_details_more_layout, 0, R.drawable.shape_more_dialog, true, null);
        myOtherDialog.show();
        Window dialogWindow = myOtherDialog.getWindow();
        // The window is read after show(). Its width is set to Constant.width and its vertical
        // offset to zero.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = Constant.width;
        params.y=0;
        dialogWindow.setAttributes(params);
        TextView lahei = dialogWindow.findViewById(R.id.lahei);
        TextView jubao = dialogWindow.findViewById(R.id.jubao);
        TextView cancel = dialogWindow.findViewById(R.id.cancel);
        TextView dialog_tittle = dialogWindow.findViewById(R.id.dialog_tittle);
        LinearLayout button_container = dialogWindow.findViewById(R.id.button_container);

        // New options copy the layout params of the existing jubao button so they size like it
        // inside button_container. Children are appended in this order: coin, a divider, the
        // optional silver option, then a second divider.
        TextView coin = new TextView(getContext());
        coin.setLayoutParams((LinearLayout.LayoutParams) dialogWindow.findViewById(R.id.jubao).getLayoutParams());
        button_container.addView(coin);

        View lineBetween = new View(getContext());
        lineBetween.setLayoutParams((LinearLayout.LayoutParams) dialogWindow.findViewById(R.id.line_between).getLayoutParams());
        button_container.addView(lineBetween);

        // The silver option exists only when the logged-in user's sex equals "男"; choosing it
        // selects list type 4 and closes the dialog.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
            TextView silver = new TextView(getContext());
            silver.setLayoutParams((LinearLayout.LayoutParams) dialogWindow.findViewById(R.id.jubao).getLayoutParams());
            button_container.addView(silver);
            silver.setTextColor(Color.BLACK);
            silver.setWidth(jubao.getWidth());
            silver.setHeight(jubao.getHeight());
            silver.setGravity(jubao.getGravity());
            silver.setText("银币");
            silver.setTextSize(16f);
            silver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView().changeListType(4);
                    myOtherDialog.cancel();
                }
            });
        }

        View lineBetween2 = new View(getContext());
        lineBetween2.setLayoutParams((LinearLayout.LayoutParams) dialogWindow.findViewById(R.id.line_between).getLayoutParams());
        button_container.addView(lineBetween2);

        lineBetween2.setBackgroundColor(0xfff0f0f0);
        lineBetween.setBackgroundColor(0xfff0f0f0);
        jubao.setTextColor(Color.BLACK);
        lahei.setTextColor(Color.BLACK);
        coin.setTextColor(Color.BLACK);

        // Width, height and gravity are copied from jubao as it reports them at this moment, after
        // the dialog has been shown.
        coin.setWidth(jubao.getWidth());
        coin.setHeight(jubao.getHeight());
        coin.setGravity(jubao.getGravity());
        coin.setTextSize(16f);

        // Filter codes sent to the view: jubao gives type 1, lahei type 2 and coin type 3. Each
        // choice cancels the dialog, while cancel only closes it and leaves the type unchanged.
        jubao.setText("全部");
        lahei.setText("余额");
        coin.setText("金币");
        dialog_tittle.setText("请选择筛选记录");
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().changeListType(1);
                myOtherDialog.cancel();
            }
        });
        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().changeListType(2);
                myOtherDialog.cancel();
            }
        });
        coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().changeListType(3);
                myOtherDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOtherDialog.cancel();
            }
        });
    }

}
