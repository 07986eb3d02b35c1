/*
 * Lets the user choose a topic, either from a list of hot topic strings loaded by
 * AllVoiceWheatPresenter or by typing a new one of up to 15 letters, digits, CJK ideographs or
 * underscores. Either choice is sent as a TOPIC_CALL_BACK broadcast, after which the host activity
 * finishes; typed topics are wrapped in '#'. onCreateView only binds views and attaches the
 * presenter. initView, which builds the adapter, the refresh and load-more listeners and the input
 * handling, runs from onFragmentFirstLoad. With no network, the presenter's local cache fills the
 * list.
 */
package com.caltenex.strangerchat.fragment.voice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.HotTopicAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.presenter.AllVoiceWheatPresenter;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.AllVoiceWheatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddChattedTopicFragment extends BaseFragment implements AllVoiceWheatView {

    public final static String TAG = AddChattedTopicFragment.class.getSimpleName();

    /**
     * Bound fields are package-private so the ViewBinder can set and clear them.
     */
    @BindView(a = R.id.topic_list_container)
    RecyclerView topic_list_container;

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;

    @BindView(a = R.id.et_input_topic)
    EditText et_input_topic;

    @BindView(a = R.id.tv_creat_topic)
    TextView tv_creat_topic;

    @BindView(a = R.id.input_count)
    TextView input_count;

    @BindView(a = R.id.input_boder)
    View input_boder;

    private LinearLayoutManager linearLayoutManager;

    HotTopicAdapter hotTopicAdapter;

    AllVoiceWheatPresenter allVoiceWheatPresenter;

    @Override
    public void initAllMembersView(Bundle _savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearby_voice_wheat;
    }

    public static AddChattedTopicFragment newInstance() {
        Bundle bundle = new Bundle();
        AddChattedTopicFragment fragment = new AddChattedTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        allVoiceWheatPresenter = new AllVoiceWheatPresenter();
        // Attached here, ahead of initView, whose adapter and listeners all use the presenter.
        allVoiceWheatPresenter.attachView(getContext(), this);
        return mRootView;
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topic_list_container.setLayoutManager(linearLayoutManager);
        hotTopicAdapter = new HotTopicAdapter(getActivity(), allVoiceWheatPresenter.getInitData());
        // The position indexes getInitData directly, so the adapter rows must match that list's
        // order; the topic is sent unchanged, without the '#' wrapping used for typed topics.
        hotTopicAdapter.setOnItemClick(position -> {
            try {
                PublicFunction.getIstance().eventAdd("创建圈圈话题","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                PublicFunction.getIstance().sendBordCast(getActivity(), "com.caltenex.strangerchat.TOPIC_CALL_BACK", allVoiceWheatPresenter.getInitData().get(position));
                // Finishing right after the broadcast closes the picker once the choice has been
                // handed off.
                getActivity().finish();
            }catch (Exception e){

            }
        });
        topic_list_container.setAdapter(hotTopicAdapter);
        smart_refresh_layout.f(false);

        // The casts pick which overload of a takes each lambda; refresh and load-more call the
        // same getRankingData and differ only in the REFLASH or LOADMORE flag.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            allVoiceWheatPresenter.getRankingData(Constant.REFLASH);
        });

        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            allVoiceWheatPresenter.getRankingData(Constant.LOADMORE);
        });

        //判断网络是否可用
        if (NetWorkUtil.getIstance().isNetworkConnected()) {
            af.e("加载网络话题数据---------------");
            smart_refresh_layout.k();
        } else {
            af.e("加载话题缓存数据---------------");
            // Offline, the list comes from the presenter's local cache rather than a request.
            allVoiceWheatPresenter.getLocalCacheData();
            smart_refresh_layout.c(false);
            smart_refresh_layout.b(false);
        }

        et_input_topic.addTextChangedListener(new TextWatcher() {
            //TextWatcher监听文字的变化
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // The create button's visibility follows the trimmed text, while the counter shows the
            // full length: typing "abc" shows "3/15" and the button, and clearing the box shows
            // "0/15" and hides it.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()>0) {
                    input_count.setText(s.length() + "/15");
                    tv_creat_topic.setVisibility(View.VISIBLE);
                    input_boder.setBackgroundColor(Color.parseColor("#8B68F2"));
                } else {
                    tv_creat_topic.setVisibility(View.GONE);
                    input_count.setText("0/15");
                    input_boder.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }

        });

        InputFilter inputFilter = new InputFilter() {
            // Matches any one character outside ASCII letters and digits, the CJK ideograph range
            // U+4E00 to U+9FA5, and underscore.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One disallowed character rejects the whole inserted chunk, so pasting "ab-c"
                // adds nothing; returning null keeps the source text as given.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    //含有字母、数字、汉字、下划线以外的字符时丢弃本次输入
                    return "";
                }
            }
        };
        int maxlength = 15;
        // Filters apply in array order, so the character check runs first; LengthFilter then caps
        // the text at 15 characters, matching the "/15" counter.
        et_input_topic.setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(maxlength)});
        tv_creat_topic.setOnClickListener(v -> {
            // The typed text is sent wrapped in '#', so typing "music" sends "#music#".
            PublicFunction.getIstance().sendBordCast(getActivity(), "com.caltenex.strangerchat.TOPIC_CALL_BACK", "#" + et_input_topic.getText().toString() + "#");
            getActivity().finish();
        });

    }

    /**
     * Views are built on this hook instead of in onCreateView, so hotTopicAdapter stays null until
     * BaseFragment calls it.
     */
    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.g();
        smart_refresh_layout.b(false);
    }

    /**
     * result must be non-null, as its size is read even when the adapter is still null; an empty
     * list shows the default status text.
     */
    @Override
    public void notifyDataSetChangedList(List<String> result) {
        if (hotTopicAdapter != null)
        {
            hotTopicAdapter.refreshData(result);
        }
        af.e("当前列表的数据："+result.size());
        if(result.size()>0){
            empty_view.hideStatusView();
        }else{
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default,"当前暂无热门话题");
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void onDetach() {
        allVoiceWheatPresenter.detachView();
        super.onDetach();
    }

    @Override
    public void switchWheatSex() {
        smart_refresh_layout.k();
    }

    /**
     * Becoming visible again starts nothing; the shared MediaPlayerControll player is left
     * stopped.
     */
    @Override
    protected void onFragmentSeeChange(boolean isSeen) {
        if (!isSeen) {
            //不可见时停止播放
            MediaPlayerControll.getInstance().stop();
        }
    }

    /**
     * Only an empty list changes the screen: offline shows the network-error state, and connected
     * shows the server-error state.
     */
    @Override
    public void netWorkError() {
        if (allVoiceWheatPresenter.getInitData().size()==0&&!NetWorkUtil.getIstance().isNetworkConnected())
        {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }

        if (allVoiceWheatPresenter.getInitData().size()==0&&NetWorkUtil.getIstance().isNetworkConnected())
        {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }
}
