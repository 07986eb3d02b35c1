package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.MyEvaluateAdapter;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.entity.DetailsEvaluationEntity;
import com.caltenex.strangerchat.entity.GetDetailsEvalutionEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.WomenDetailsModel;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价：别人对我的评价及次数
 */
public class MyCommentFragment extends BaseFragment {

    ListView my_comment_container;
    TextView no_content;
    MyEvaluateAdapter myEvaluateAdapter;
    List<DetailsEvaluationEntity> evaluationEntityList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        my_comment_container = mRootView.findViewById(R.id.my_comment_container);
        no_content = mRootView.findViewById(R.id.no_content);
        myEvaluateAdapter = new MyEvaluateAdapter(getContext(), evaluationEntityList);
        my_comment_container.setAdapter(myEvaluateAdapter);
        getMyEvaluation();
        return mRootView;
    }

    public static MyCommentFragment newInstance() {
        Bundle args = new Bundle();
        MyCommentFragment fragment = new MyCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The evaluations of a user are asked for with that user's own uid and sex; here both are the
     * logged-in user's.
     */
    private void getMyEvaluation() {
        UserInfoEntity me = UserLoginUtils.getInstance().userInfoEntity;
        if (me == null) {
            return;
        }
        showLoading();
        new WomenDetailsModel().getEvalution(me.getUid(), me.getSex(), me.getUid(), new BaseCallBack<GetDetailsEvalutionEntity>() {
            @Override
            public void onSuccess(GetDetailsEvalutionEntity entity) {
                if (!checkActivityAttached()) {
                    return;
                }
                hideLoading();
                evaluationEntityList.clear();
                evaluationEntityList.addAll(entity.getContent());
                myEvaluateAdapter.notifyDataSetChanged();
                no_content.setVisibility(evaluationEntityList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                showError(msg);
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showError(String msg) {
        if (checkActivityAttached()) {
            hideLoading();
            showMessageTips(msg);
            no_content.setVisibility(evaluationEntityList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_comment;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
