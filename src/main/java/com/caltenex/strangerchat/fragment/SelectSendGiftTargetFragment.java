/*
 * Lets the user search users by name and pick one as a gift recipient, then hands the choice back
 * by event and closes the activity. onCreateView binds views, attaches a DatingSquarePresenter
 * and, in initView, sets up the list, search button, text watcher and refresh listeners. The
 * adapter is built on the presenter's result list. A refresh clears that list and asks the
 * presenter for the first page for the current input text. The DatingSquareView callbacks
 * notifyDataSetChangedList, allComplete and changeLoadingStatus update the list and the refresh
 * layout.
 */
package com.caltenex.strangerchat.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.HallSerachDataAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.presenter.DatingSquarePresenter;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.DatingSquareView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 搜索礼物接收对象
 */
public class SelectSendGiftTargetFragment extends BaseFragment implements DatingSquareView {


    //UI相关成员变量
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    /**
     * Built over the presenter's result list, which the refresh listener clears and redraws.
     */
    HallSerachDataAdapter hallSerachDataAdapter;

    @BindView(a = R.id.user_list_container)
    RecyclerView user_list_container;

    LinearLayoutManager linearLayoutManager;

    public static final String TAG = "SelectSendGiftTargetFragment";


    DividerItemDecoration dividerItemDecoration;

    @BindView(a = R.id.input_tips)
    TextView input_tips;

    @BindView(a = R.id.et_bg_bottom_bolder)
    View et_bg_bottom_bolder;

    @BindView(a = R.id.tv_go_search)
    TextView tv_go_search;

    @BindView(a = R.id.input_user_name)
    EmojiEditText input_user_name;

    InputMethodManagerUtils inputMethodManagerUtils;
    DatingSquarePresenter datingSquarePresenter;

    @Override
    public int getContentViewId() {
        // Reuses the dating-square layout, which must contain all six bound ids.
        return R.layout.fragment_dating_square;
    }


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        datingSquarePresenter = new DatingSquarePresenter();
        datingSquarePresenter.attachView(getActivity(), this);
        // Created after ButterKnife binding because it needs input_user_name, which is null until
        // bound.
        inputMethodManagerUtils = new InputMethodManagerUtils(getActivity(), input_user_name);
        initView();
        return mRootView;
    }

    //创建新的实例
    public static SelectSendGiftTargetFragment newInstance() {
        Bundle args = new Bundle();
        SelectSendGiftTargetFragment fragment = new SelectSendGiftTargetFragment();
        // The arguments are empty; no key is read back in this class.
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // The divider orientation 1 below is DividerItemDecoration.VERTICAL, matching this
        // vertical layout manager.
        linearLayoutManager = new LinearLayoutManager(getContext());
        //设置垂直布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置列表分割线
        dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        Drawable drawable = getResources().getDrawable(R.drawable.recycleview_diver_height_5);
        dividerItemDecoration.setDrawable(drawable);

        user_list_container.setLayoutManager(linearLayoutManager);
        user_list_container.addItemDecoration(dividerItemDecoration);


        //设置数据源
        hallSerachDataAdapter = new HallSerachDataAdapter(getContext(), datingSquarePresenter.getHallSerachUserEntities());

        hallSerachDataAdapter.setOnItemClick((position) -> {
            try {
                // The logged-in user's own row is refused. Any other row posts a
                // SHOW_HALL_SEND_GIFT_DIALOG event carrying that user's entity and finishes the
                // host activity. Because the post is not sticky, a subscriber has to be registered
                // when post runs.
                if (!datingSquarePresenter.getHallSerachUserEntities().get(position).getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                    //点击选中对应的对象
                    PublicFunction.getIstance().eventAdd("赠送礼物选择对象搜索点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MyMessageEvent("SHOW_HALL_SEND_GIFT_DIALOG", datingSquarePresenter.getHallSerachUserEntities().get(position)));
                    getActivity().finish();
                } else {
                    MyToast.showShortMsg("不能赠送礼物给自己哦");
                }
            } catch (Exception e) {
                // Any failure in the check, such as a position outside the list or a null uid, is
                // logged and the tap is ignored.
                af.e("点击事件异常：" + e.toString());
            }
        });

        user_list_container.setAdapter(hallSerachDataAdapter);

        tv_go_search.setOnClickListener((v) -> {
            inputMethodManagerUtils.hideKeyBoard();
            smart_refresh_layout.k();
        });

        input_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text shows the search button and a #8B68F2 bottom border. Emptying the
                // field hides the button and turns the border #eeeeee, while input_tips stays
                // hidden once text has been entered.
                if (s.length() > 0) {
                    smart_refresh_layout.b(true);
                    smart_refresh_layout.c(true);
                    input_tips.setVisibility(View.GONE);
                    tv_go_search.setVisibility(View.VISIBLE);
                    et_bg_bottom_bolder.setBackgroundColor(Color.parseColor("#8B68F2"));
                } else {
                    smart_refresh_layout.b(false);
                    smart_refresh_layout.c(false);
                    tv_go_search.setVisibility(View.GONE);
                    et_bg_bottom_bolder.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
            }
        });

        /**
         * 默认不可向上滑动加载更多
         */
        smart_refresh_layout.f(false);


        //刷新数据加载列表
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            // The results are cleared and redrawn before the search so old matches vanish. The
            // search text is read from the field at this moment.
            datingSquarePresenter.getHallSerachUserEntities().clear();
            hallSerachDataAdapter.refreshData(datingSquarePresenter.getHallSerachUserEntities());
            datingSquarePresenter.serachUser(Constant.REFLASH, input_user_name.getEmojiString());
        });

        //加载更多数据
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            // Reads the field again, so editing the text between pages sends the next page request
            // with the new text.
            datingSquarePresenter.serachUser(Constant.LOADMORE, input_user_name.getEmojiString());
        });
    }


    @Override
    public void allComplete() {
        //关闭加载更多数据
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<HallSerachUserEntity> datas) {
        if (hallSerachDataAdapter != null) {
            hallSerachDataAdapter.refreshData(datas);
        }
        // Toasts for any empty list handed over, so a search with no match shows the no-user
        // message.
        if (datas.size() == 0) {
            MyToast.showShortMsg("无该用户，请重新输入", 1500);
        }
    }


    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.h();
        smart_refresh_layout.g();// 结束刷新和加载
    }


}
