package com.caltenex.strangerchat.activity;

import android.os.Bundle;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.utils.MyActivityUtils;

/**
 * 女生打招呼引导页：由管家发来的“跳转引导页”消息打开，只展示引导内容
 */
public class GirlGuideDetailsActivity extends MvpBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_guide_details);
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
