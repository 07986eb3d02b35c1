/*
 * Lets the user pick a place and hands the choice back by broadcast. The place is either the
 * current address or city held in UserLoginUtils, or a Baidu SuggestionSearch hit within the
 * current city. Typing in et_input_topic sends suggestion requests whose results replace the
 * adapter's list. Tapping a result or the current-location text goes through locationSelect, which
 * broadcasts the text and finishes. When no location is known, again_location asks
 * VoiceRakingNewPresenter to start locating, and qqLocationSuccess redraws the display through
 * setLocation.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.LocationRetrievalAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.presenter.VoiceRakingNewPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.VoiceRakingNewView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationRetrievalActivity extends MvpBaseFragmentActivity implements VoiceRakingNewView {

    @BindView(a = R.id.et_input_topic)
    EditText et_input_topic;
    @BindView(a = R.id.location_container)
    RecyclerView location_container;
    @BindView(a = R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(a = R.id.location_error)
    TextView location_error;
    @BindView(a = R.id.again_location)
    TextView again_location;
    @BindView(a = R.id.et_bottom_bg)
    View et_bottom_bg;
    VoiceRakingNewPresenter voiceRakingNewPresenter;
    SuggestionSearch suggestionSearch;
    /**
     * This list starts empty and serves only as the adapter's initial list; later results reach
     * the adapter through refreshData and clearData.
     */
    private List<SuggestionResult.SuggestionInfo> suggestionInfos;
    LocationRetrievalAdapter locationRetrievalAdapter;
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this,"#00000000");
        setContentView(R.layout.activity_voice_raking_new);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        voiceRakingNewPresenter = new VoiceRakingNewPresenter();
        voiceRakingNewPresenter.attachView(this, this);
        suggestionInfos = new ArrayList<>();
        suggestionSearch =  SuggestionSearch.newInstance();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        locationRetrievalAdapter = new LocationRetrievalAdapter(this,suggestionInfos);
        location_container.setLayoutManager(linearLayoutManager);
        location_container.setAdapter(locationRetrievalAdapter);
        // Clicked suggestions take the same path as tapping the current-location text.
        locationRetrievalAdapter.setOnItemClick((item)->{
            af.e("当前选择的地点："+item);
            locationSelect(item);
        });
        suggestionSearch.setOnGetSuggestionResultListener((suggestionResult ->{
            // A null or empty result clears the list, so suggestions for an earlier keyword do not
            // stay on screen after a keyword that matches nothing.
            if(suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0){
                af.b("检索地点",suggestionResult.getAllSuggestions());
                locationRetrievalAdapter.refreshData(suggestionResult.getAllSuggestions());
            }else{
                locationRetrievalAdapter.clearData();
            }
        }));

        // This runs before the watcher is added, so the stored values decide first whether the
        // current-location row or the error and retry views are shown.
        setLocation();
        // Rejects input containing anything other than letters, digits, CJK characters and underscores
        InputFilter inputfilter = new InputFilter() {
            // The filter works on each inserted chunk. If any character in it is outside the
            // allowed set, the whole chunk is dropped by returning an empty replacement, while
            // null keeps it as typed. For example, pasting "ab!" inserts nothing and pasting "ab"
            // inserts both letters.
            Pattern pattern =Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if(matcher.find()){
                    return "";
                }
                return null;
            }
        };
        // The character filter runs before the 15-character cap, and text that passes it is then
        // cut to fit the remaining room.
        et_input_topic.setFilters(new InputFilter[]{inputfilter,new InputFilter.LengthFilter(15)});
        et_input_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text sends a fresh request limited to currentCity.
                // Clearing the box only greys et_bottom_bg, so the last results stay in the list.
                if(s.length() > 0){
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().
                            city(UserLoginUtils.getInstance().currentCity)
                            .citylimit(true)
                            .keyword(s.toString()));
                    et_bottom_bg.setBackgroundColor(Color.parseColor("#8B68F2"));
                }else{
                    et_bottom_bg.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
            }
        });
        // A known street fills the list once before any typing. street must not be null, because
        // equals is called on it.
        if(!UserLoginUtils.getInstance().street.equals("")){
            suggestionSearch.requestSuggestion(new SuggestionSearchOption().
                    city(UserLoginUtils.getInstance().currentCity)
                    .citylimit(true)
                    .keyword(UserLoginUtils.getInstance().street));
        }
    }
    /**
     * Empty text shows a toast and keeps the screen open. Any other text is broadcast with action
     * QQ_LOCATION_CALL_BACK, and the screen then finishes, which also destroys the search object.
     */
    private void locationSelect(String text) {
        if (text.equals("")) {
            MyToast.showShortMsg("当前地点选择有误，请重试");
            return;
        }
        PublicFunction.getIstance().sendBordCast(LocationRetrievalActivity.this, "com.caltenex.strangerchat.QQ_LOCATION_CALL_BACK", text);
        finish();
    }

    @OnClick(a = {R.id.again_location, R.id.tv_current_location})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.again_location:
                voiceRakingNewPresenter.startLocation();
                break;
            case R.id.tv_current_location:
                locationSelect(tv_current_location.getText().toString());
                break;
        }
    }

    @Override
    public void locationSuccess(boolean istrue) {

    }

    @Override
    public void finish() {
        // This runs on every finish, including the one in locationSelect, so the search object is
        // released whenever this screen closes through finish.
        super.finish();
        if(suggestionSearch != null)
            suggestionSearch.destroy();
    }

    @Override
    public void qqLocationSuccess() {
        super.qqLocationSuccess();
        // The location update and the LOCATIONSUCCESS broadcast need both the user info and the
        // presenter, but setLocation below runs either way to redraw the location row.
        if (UserLoginUtils.getInstance().userInfoEntity != null && voiceRakingNewPresenter != null) {
            voiceRakingNewPresenter.updateUserLocation();
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.LOCATIONSUCCESS");
        }
        setLocation();
    }

    /**
     * The priority is the address, then currentCity unless it is empty or the placeholder 未知地区,
     * else the error and retry views. For example, an empty address with currentCity set shows the
     * city. Both values must not be null, and the hidden text is cleared so no earlier place is
     * left in it.
     */
    private void setLocation() {
        if (!UserLoginUtils.getInstance().address.equals("")) {
            tv_current_location.setText(UserLoginUtils.getInstance().address);
            location_error.setVisibility(View.GONE);
            again_location.setVisibility(View.GONE);
            tv_current_location.setVisibility(View.VISIBLE);
        } else if (!UserLoginUtils.getInstance().currentCity.equals("") && !UserLoginUtils.getInstance().currentCity.equals("未知地区")) {
            tv_current_location.setText(UserLoginUtils.getInstance().currentCity);
            location_error.setVisibility(View.GONE);
            again_location.setVisibility(View.GONE);
            tv_current_location.setVisibility(View.VISIBLE);
        } else {
            location_error.setVisibility(View.VISIBLE);
            again_location.setVisibility(View.VISIBLE);
            tv_current_location.setVisibility(View.GONE);
            tv_current_location.setText("");
        }
    }
    @Override
    public void onResume() {
        // This resets the shared top-activity static each time this screen returns to the front.
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
