package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.presenter.ScreenPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.ScreenView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选：身高、体重、年龄和罩杯范围，全部或只看已认证，确定后通过FILTER_USER广播通知列表刷新
 */
public class ScreenActivity extends MvpBaseFragmentActivity implements ScreenView {
    TextView screen_height;
    TextView screen_weight;
    TextView screen_age;
    TextView screen_bust;
    TextView screen_all;
    TextView screen_certified;

    private ScreenPresenter screenPresenter;
    private List<String> heightData = new ArrayList<>();
    private List<String> weightData = new ArrayList<>();
    private String heightChoose = "";
    private String weightChoose = "";
    private String ageChoose = "";
    private String bustChoose = "";
    /**
     * 1: everyone, 2: only certified users.
     */
    private int currentUser = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        screen_height = (TextView) findViewById(R.id.screen_height);
        screen_weight = (TextView) findViewById(R.id.screen_weight);
        screen_age = (TextView) findViewById(R.id.screen_age);
        screen_bust = (TextView) findViewById(R.id.screen_bust);
        screen_all = (TextView) findViewById(R.id.screen_all);
        screen_certified = (TextView) findViewById(R.id.screen_certified);
        MyActivityUtils.topStackActivity = this;
        screenPresenter = new ScreenPresenter();
        screenPresenter.attachView(this, this);
        for (int i = 150; i <= 190; i++) {
            heightData.add(i + "cm");
        }
        for (int i = 35; i <= 80; i++) {
            weightData.add(i + "kg");
        }
        int[] ids = {R.id.screen_height, R.id.screen_weight, R.id.screen_age, R.id.screen_bust, R.id.screen_all,
                R.id.screen_certified, R.id.screen_commit};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this::simpleOnClick);
        }
        selectUser(1);
    }

    public void simpleOnClick(View view) {
        switch (view.getId()) {
            case R.id.screen_height:
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(this, "选择身高", heightData, 15, height -> {
                    heightChoose = height;
                    screen_height.setText("身高：" + height);
                });
                break;
            case R.id.screen_weight:
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(this, "选择体重", weightData, 10, weight -> {
                    weightChoose = weight;
                    screen_weight.setText("体重：" + weight);
                });
                break;
            case R.id.screen_age:
                screenPresenter.clickAge();
                break;
            case R.id.screen_bust:
                screenPresenter.clickBust();
                break;
            case R.id.screen_all:
                selectUser(1);
                break;
            case R.id.screen_certified:
                selectUser(2);
                break;
            case R.id.screen_commit:
                screenPresenter.screenCommit(heightChoose, weightChoose, ageChoose, bustChoose, currentUser,
                        RuntimeVariableUtils.getInstace().currentHomePageSelectCity);
                break;
            default:
                break;
        }
    }

    private void selectUser(int user) {
        currentUser = user;
        screen_all.setAlpha(user == 1 ? 1f : 0.4f);
        screen_certified.setAlpha(user == 2 ? 1f : 0.4f);
    }

    /**
     * The range is kept as "min,max", the form the age filter of the home dialog sends.
     */
    @Override
    public void setAge(String startText, String endText) {
        ageChoose = startText + "," + endText;
        screen_age.setText("年龄：" + startText + "-" + endText + "岁");
    }

    @Override
    public void setBust(String startText, String endText) {
        bustChoose = startText + "," + endText;
        screen_bust.setText("罩杯：" + startText + "-" + endText);
    }

    @Override
    public void finishiActivity() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenPresenter.detachView();
    }
}
