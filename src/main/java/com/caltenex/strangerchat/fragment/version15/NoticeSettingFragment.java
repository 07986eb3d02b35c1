package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.utils.NotificationUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SettingsCompat;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.suke.widget.SwitchButton;

/**
 * 设置页中的"通知"(notice)与"隐私"(private)两组设置
 */
public class NoticeSettingFragment extends BaseFragment {

    private static final String ARG_TYPE = "type";
    /**
     * The switch keys are the uid of the user logged in now (the switch's name when nobody is),
     * then the switch's own name, so each user and each switch has its own stored value.
     */
    private static final String MSG_AUDIO_KEY = "MSG_AUDIO_SWITCH";
    private static final String CALL_AUDIO_KEY = "CALL_AUDIO_SWITCH";
    private static final String VIBRATE_KEY = "VIBRATE_SWITCH";
    private static final String QIANGLIAO_NOTICE_KEY = "LIANMAI_NOTCIE_SWITCH";

    TextView notice_permission_status;
    TextView float_permission_status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        String type = getArguments() == null ? "notice" : getArguments().getString(ARG_TYPE, "notice");
        notice_permission_status = mRootView.findViewById(R.id.notice_permission_status);
        float_permission_status = mRootView.findViewById(R.id.float_permission_status);
        if (type.equals("private")) {
            mRootView.findViewById(R.id.notice_setting_container).setVisibility(View.GONE);
            mRootView.findViewById(R.id.float_permission_container).setOnClickListener(v -> SettingsCompat.manageDrawOverlays(getContext()));
            mRootView.findViewById(R.id.app_permission_container).setOnClickListener(v -> SettingsCompat.goDefalut(getContext()));
        } else {
            mRootView.findViewById(R.id.private_setting_container).setVisibility(View.GONE);
            initSwitch(R.id.msg_audio_switch, MSG_AUDIO_KEY);
            initSwitch(R.id.call_audio_switch, CALL_AUDIO_KEY);
            initSwitch(R.id.vibrate_switch, VIBRATE_KEY);
            initSwitch(R.id.qiangliao_notice_switch, QIANGLIAO_NOTICE_KEY);
            mRootView.findViewById(R.id.notice_permission_container).setOnClickListener(v -> NotificationUtils.getInstance().goSettingPermission());
        }
        return mRootView;
    }

    public static NoticeSettingFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        NoticeSettingFragment fragment = new NoticeSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the stored switches into the runtime flags the ring tone and vibration code checks.
     * Every switch is on until the user turns it off.
     */
    public static void loadNoticeSetting() {
        RuntimeVariableUtils.getInstace().isSwicthMsgAudio = SharedPrefencesUtils.getInstance().getValue(key(MSG_AUDIO_KEY), true);
        RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio = SharedPrefencesUtils.getInstance().getValue(key(CALL_AUDIO_KEY), true);
        RuntimeVariableUtils.getInstace().isSwicthVibrate = SharedPrefencesUtils.getInstance().getValue(key(VIBRATE_KEY), true);
        RuntimeVariableUtils.getInstace().isQiangLiaoNoticeSwitch = SharedPrefencesUtils.getInstance().getValue(key(QIANGLIAO_NOTICE_KEY), true);
    }

    private static String key(String name) {
        UserInfoEntity me = UserLoginUtils.getInstance().userInfoEntity;
        return (me != null ? me.getUid() : name) + name;
    }

    private void initSwitch(int id, String name) {
        final String key = key(name);
        SwitchButton switchButton = mRootView.findViewById(id);
        switchButton.setChecked(SharedPrefencesUtils.getInstance().getValue(key, true));
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            SharedPrefencesUtils.getInstance().saveData(key, isChecked);
            loadNoticeSetting();
        });
    }

    /**
     * The permission rows are refreshed on every return, since the user changes them in the
     * system settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        notice_permission_status.setText(NotificationUtils.getInstance().isHavePermission() ? "已开启" : "去开启");
        float_permission_status.setText(SettingsCompat.canDrawOverlays(getContext()) ? "已开启" : "去开启");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_notice_setting;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
