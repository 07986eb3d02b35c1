package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.fragment.HomePageFragment;

/**
 * "看看"容器：承载推荐、附近、在线等用户列表
 */
public class KanKanContainerFragment extends BaseFragment {

    /**
     * Guard for the switch-sex action. The user lists clear it while a request is in flight and
     * set it again when their data arrives, so a second switch cannot start mid-load.
     */
    public static Boolean isClickSwitchSex = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        return mRootView;
    }

    public static KanKanContainerFragment newInstance() {
        Bundle args = new Bundle();
        KanKanContainerFragment fragment = new KanKanContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstLoad() {
        // The lists are only built once the page is first seen.
        getChildFragmentManager().beginTransaction().replace(R.id.kankan_container, HomePageFragment.newInstance()).commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_kan_kan_container;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
