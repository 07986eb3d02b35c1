/*
 * First registration step, where the user picks a sex. Creating the view replaces the shared
 * RuntimeVariableUtils.registerManInfoEntity with a new, empty one. A sex tap writes the choice
 * into both currentRegisterSex and that entity, then pushes NewFillALLUserInfoFragment, which can
 * read it from the same singleton. back_close asks LoginActivity to go back.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

/**
 * 用户选择用户性别
 */
public class UserSelectSexFragment extends BaseFragment {

    public static String TAG = "SelectUserSex";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        // Runs every time this view is created, so any registration data held in the previous
        // entity is discarded.
        RuntimeVariableUtils.getInstace().registerManInfoEntity = new RegisterManInfoEntity();
        return mRootView;
    }

    @OnClick(a = {R.id.iv_select_lady, R.id.iv_select_men, R.id.back_close})
    public void OnClick(View v) {
        // The sex is stored before the next fragment is added, so the value is already in the
        // singleton when NewFillALLUserInfoFragment is created.
        switch (v.getId()) {
            case R.id.iv_select_lady:
                // The same value goes into two places: the runtime currentRegisterSex field and
                // the entity that collects the registration data.
                RuntimeVariableUtils.getInstace().currentRegisterSex = "女";
                RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserSex("女");
                ((LoginActivity) getActivity()).addFragment(NewFillALLUserInfoFragment.newInstance(), NewFillALLUserInfoFragment.TAG);
                break;
            case R.id.iv_select_men:
                RuntimeVariableUtils.getInstace().currentRegisterSex = "男";
                RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserSex("男");
                ((LoginActivity) getActivity()).addFragment(NewFillALLUserInfoFragment.newInstance(), NewFillALLUserInfoFragment.TAG);
                break;
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_select_sex;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Arguments are set to an empty Bundle, so the fragment carries no per-instance parameters.
     */
    public static UserSelectSexFragment newInstance() {

        Bundle args = new Bundle();

        UserSelectSexFragment fragment = new UserSelectSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
