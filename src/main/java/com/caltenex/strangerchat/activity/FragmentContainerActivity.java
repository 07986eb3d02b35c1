/*
 * Hosts one of several screens, chosen by the "TAG" string extra. It sets the action bar title and
 * puts the matching fragment into fragment_container. onCreate reads the tag and then either runs
 * setFragment, which builds one transaction that changeFragment replaces and commits, or shows an
 * error toast and finishes when the tag is missing or empty. The activity stores itself in
 * MyActivityUtils.topStackActivity on create and on resume. On pause, the "who has seen me" screen
 * posts a refresh event, and finish records an event for the gift-target screen.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.fragment.ChatTopicsFragment;
import com.caltenex.strangerchat.fragment.SelectSendGiftTargetFragment;
import com.caltenex.strangerchat.fragment.TopicQuanQuanFragment;
import com.caltenex.strangerchat.fragment.WhoHasSeenMeFragment;
import com.caltenex.strangerchat.fragment.version15.FriendsApplyFragment;
import com.caltenex.strangerchat.fragment.version15.LiaoGuoDeRenFragment;
import com.caltenex.strangerchat.fragment.version15.MyCommentFragment;
import com.caltenex.strangerchat.fragment.version15.NoticeSettingFragment;
import com.caltenex.strangerchat.fragment.voice.ActivityFragment;
import com.caltenex.strangerchat.fragment.voice.AddChattedTopicFragment;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 用来装入特定Fragment的容器Activity，只有特定的Fragment在此Activity中加载的时候才有效
 */

public class FragmentContainerActivity extends MvpBaseFragmentActivity {
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    // 判断当前Fragment
    private String currentType = "";
    FragmentManager fragmentManager;
    /**
     * setFragment creates a new transaction and changeFragment commits it. A transaction can be
     * committed only once, so changeFragment must run at most once per setFragment.
     */
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;

        // A missing extra gives null. Both null and "" end the activity.
        currentType = getIntent().getStringExtra("TAG");
        if (currentType != null && !currentType.equals("")) {
            setFragment();
        } else {
            MyToast.showShortMsg("数据异常");
            finish();
        }
    }


    private void setFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // An unknown tag matches no case, so the title is not set, the transaction is never
        // committed, and the container stays empty.
        switch (currentType) {
            case "LiaoGuoDeRenFragment":
                // 聊过的人
                my_action_bar.setTitle("聊过的人");
                changeFragment(LiaoGuoDeRenFragment.newInstance());
                break;
            case "FriendsApplyFragment":
                // 好友申请
                my_action_bar.setTitle("好友申请");
                changeFragment(FriendsApplyFragment.newInstance());
                break;
            case "ChatTopicsFragment":
                my_action_bar.setTitle("创建话题");
                changeFragment(ChatTopicsFragment.newInstance());
                break;
            case "ActivityFragment":
                my_action_bar.setTitle("活动");
                changeFragment(ActivityFragment.newInstance());
                break;
            case "NoticeSettingFragment": // 推送信息
                my_action_bar.setTitle("通知");
                // This case and the next use the same fragment class and differ only in the
                // argument passed to newInstance.
                changeFragment(NoticeSettingFragment.newInstance("notice"));
                break;
            case "NoticeSettingFragment2": // 隐私信息
                my_action_bar.setTitle("隐私");
                changeFragment(NoticeSettingFragment.newInstance("private"));
                break;
            case "MyCommentFragment": // 我的评价
                my_action_bar.setTitle("我的评价");
                changeFragment(MyCommentFragment.newInstance());
                break;
            case "WhoHasSeenMeFragment": // 谁看过我
                my_action_bar.setTitle("谁看过我");
                changeFragment(WhoHasSeenMeFragment.newInstance());
                break;
            case "AddChattedTopicFragment": // 添加话题
                my_action_bar.setTitle("添加话题");
                changeFragment(AddChattedTopicFragment.newInstance());
                break;
            case "SelectSendGiftTargetFragment": // 发送礼物，选择送礼物的目标
                my_action_bar.setTitle("选择对象");
                changeFragment(SelectSendGiftTargetFragment.newInstance());
                break;
            case "TopicQuanQuanFragment":
                // The content extra can be null. It is used as both the title and the fragment
                // argument, and any exception here finishes the activity.
                String content="";
                try {
                    content = getIntent().getStringExtra("content");
                    my_action_bar.setTitle(content); // 实际是topic的名字
                    changeFragment(TopicQuanQuanFragment.newInstance("TOPIC", content));
                } catch (Exception e) {
                    finish();
                }
                break;
        }
    }

    private void changeFragment(Fragment fragment) {
        // Replace whatever is in the fragment_container view with this fragment
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time this screen goes to the background, an event is posted on the default EventBus
        // so subscribers can refresh its unread count.
        if (currentType.equals("WhoHasSeenMeFragment")) {
            // 及时 刷新 谁看过我 的未读数
            EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashCatMeUnreadCount","ReflashCatMeUnreadCount"));
        }
    }

    @Override
    public void finish() {
        // The try covers a null currentType, which happens when onCreate calls finish because the
        // TAG extra was missing.
        try {
            if (currentType.equals("SelectSendGiftTargetFragment")) {
                PublicFunction.getIstance().eventAdd("赠送礼物对象返回按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            }
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on resume so the field points at this activity once it is back on top.
        MyActivityUtils.topStackActivity = this;
    }

}
