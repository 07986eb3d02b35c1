/*
 * A bottom-docked dialog with two tab pages, gifts and a package of gifts, shown in a
 * MyNoScrollViewPager. View fields are injected by the generated ViewBinder in onCreateView, which
 * also attaches a presenter and builds the page list. onStart sizes and positions the window, and
 * OnClick switches pages and recolors the tab labels. dismiss detaches the presenter; the
 * view-interface callbacks have empty bodies.
 */
package com.caltenex.strangerchat.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.fragment.GiftFragment;
import com.caltenex.strangerchat.fragment.PackageGiftFragment;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.presenter.GiftSendToUserDialogPresenter;
import com.caltenex.strangerchat.view.fviewinterface.GiftSendToUserDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：送礼物弹窗
 */

public class GiftSendToUserDialog extends DialogFragment implements GiftSendToUserDialogView {


    Context mContext;

    /**
     * The four annotated fields are set by the generated binder and set back to null when it
     * unbinds.
     */
    @BindView(a = R.id.go_recharge)
    TextView go_recharge;

    @BindView(a = R.id.tv_gift)
    TextView tv_gift;

    @BindView(a = R.id.tv_package)
    TextView tv_package;

    @BindView(a = R.id.gift_dialog_container)
    MyNoScrollViewPager gift_dialog_container;

    /**
     * 引用碎片管理工具
     */
    private FragmentManager fragmentManager;

    /**
     * Holds the page fragments. Its order fixes the page indices that OnClick uses: 0 is gifts and
     * 1 is package.
     */
    private List<Fragment> fragmentList;

    GiftSendToUserDialogPresenter giftSendToUserDialogPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_send_user_dialog_layout, container, false);
        // Binding must come before the next line, because gift_dialog_container is null until it
        // is injected here.
        ButterKnife.a(this, view);
        gift_dialog_container.setNoScroll(true);
        //初始化逻辑
        giftSendToUserDialogPresenter = new GiftSendToUserDialogPresenter();
        giftSendToUserDialogPresenter.attachView(mContext, this);
        fragmentList = new ArrayList<>();
        fragmentList.add(new GiftFragment());
        fragmentList.add(new PackageGiftFragment());
        // Uses the child fragment manager because the page fragments live inside this fragment,
        // not directly in the activity.
        gift_dialog_container.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        return view;
    }


    //设置Dialog显示的位置
    @Override
    public void onStart() {
        // Window settings are applied here because the dialog exists by onStart. They would have
        // no effect before the dialog is created.
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    //得到当前窗体的参数
                    WindowManager.LayoutParams attlp = window.getAttributes();
                    // Anchors the dialog to the bottom, full screen width and as tall as its
                    // content. These are applied only when both the activity and its WindowManager
                    // are non-null.
                    attlp.gravity = Gravity.BOTTOM;
                    attlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    //设置好参数之后再把它设置给窗体
                    window.setAttributes(attlp);
                }
            }
        }
    }

    @OnClick(a = {R.id.go_recharge, R.id.tv_gift, R.id.tv_package})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.go_recharge:
                break;
            case R.id.tv_gift:
                tv_gift.setTextColor(Color.parseColor("#ffffff"));
                tv_package.setTextColor(Color.parseColor("#999999"));
                gift_dialog_container.setCurrentItem(0);
                break;
            case R.id.tv_package:
                tv_gift.setTextColor(Color.parseColor("#999999"));
                tv_package.setTextColor(Color.parseColor("#ffffff"));
                gift_dialog_container.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void permissionGetSuccess(String message) {

    }

    @Override
    public void permissionGetFail(String message) {

    }

    @Override
    public void showMessageTips(String message) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTips(String msg) {

    }


    /**
     * Serves the pre-built fragments from fragmentList. FragmentPagerAdapter calls getItem only
     * when its manager holds no fragment for that position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is just the position number as a string.
            return "" + position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    @Override
    public void showData(String listBaseAdapter) {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void giftGetSuccess() {

    }

    @Override
    public void giftGetFail() {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void playRingTone() {

    }

    @Override
    public void playVibration(Activity activity) {

    }

    @Override
    public void buyMagicGiftSuccess(SoulGiftEntity giftEntity, Integer remainCount) {

    }

    BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack;

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            //解绑Presenter
            if (giftSendToUserDialogPresenter != null) {
                giftSendToUserDialogPresenter.detachView();
            }
        } catch (Exception e) {
        }
    }

}
