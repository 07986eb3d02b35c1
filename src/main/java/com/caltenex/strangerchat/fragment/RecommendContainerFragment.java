/*
 * Hosts one recommendation list in its own child container and picks it by the current sex value.
 * When the login singleton has user info, onCreateView takes the child fragment manager, resets
 * the home-page city to "全国" and places RecommendManFragment for "男" or RecommendWomenFragment
 * otherwise. switchSex makes that same choice again later. addFragment swaps children with a
 * replace transaction, so R.id.fragmen_container holds one child at a time.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class RecommendContainerFragment extends BaseFragment {
    FragmentTransaction fragmentTransaction;  //fragmentTransaction对象
    FragmentManager fragmentManager;       //fragmentManager对象

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend_container;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        // Without user info no child is added and fragmentManager stays unassigned.
        if (UserLoginUtils.getInstance().userInfoEntity != null) {
            // The child fragment manager is used, so the child is placed in this fragment's
            // own fragment stack.
            fragmentManager = getChildFragmentManager();
            // Every time the view is created, the home-page city goes back to "全国".
            RuntimeVariableUtils.getInstace().currentHomePageSelectCity = "全国";
            if (RuntimeVariableUtils.getInstace().currentSex.equals("男")) {
                addFragment(RecommendManFragment.newInstance());
            } else {
                addFragment(RecommendWomenFragment.newInstance());
            }
        }
        return mRootView;
    }

    /**
     * 创建新的实例
     */
    public static RecommendContainerFragment newInstance() {
        Bundle args = new Bundle();
        RecommendContainerFragment fragment = new RecommendContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void switchSex() {
        af.e("当前切换过后的性别：" + RuntimeVariableUtils.getInstace().currentSex);
        // Reads currentSex again, so it must be updated in RuntimeVariableUtils before this is
        // called.
        if (RuntimeVariableUtils.getInstace().currentSex.equals("男")) {
            addFragment(RecommendManFragment.newInstance());
        } else {
            addFragment(RecommendWomenFragment.newInstance());
        }
    }
    /**
     * 加载指定的Fragment
     */
    public void addFragment(Fragment fragment) {
        // A null fragment is ignored. Any exception from the transaction is caught and dropped,
        // including one raised because fragmentManager was never assigned, and the container then
        // keeps its old child.
        if (fragment != null) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();   //开启事务
                // replace removes whatever child sits in the container before adding the new one,
                // so repeated switches do not stack fragments.
                fragmentTransaction.replace(R.id.fragmen_container, fragment);  //将fragment放入容器
                fragmentTransaction.commit();    //提交事务
            } catch (Exception e) {

            }
        }
    }
}
