/*
 * Collects a request for an invitation code: city, information channel, WeChat and phone, which
 * are sent through ApplyInvitationCodePresenter. onCreateView binds the views, attaches the
 * presenter, loads the channel choices from a string-array resource and prefills the city from
 * UserLoginUtils when one is set. Every bound click goes to OnClick, which either opens a picker
 * dialog that writes its choice back into the tapped field, or submits the form, or goes back. The
 * presenter closes the screen through closeApplySence. Both close paths assume the host is a
 * LoginActivity.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.presenter.ApplyInvitationCodePresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.ApplyInvitationCodeView;

import java.util.ArrayList;
import java.util.List;

public class ApplyInvitationCodeFragment extends BaseFragment implements ApplyInvitationCodeView {
    public static String TAG= "ApplyInvitationCode";
    @BindView(a = R.id.et_user_city)
    TextView et_user_city;
    @BindView(a = R.id.et_user_channel)
    TextView et_user_channel;
    @BindView(a = R.id.et_user_wechat)
    EditText et_user_wechat;
    @BindView(a = R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(a = R.id.confirm)
    TextView confirm;
    ApplyInvitationCodePresenter applyInvitationCodePresenter;
    /**
     * Holds the choices for the channel dialog, filled from the yonghulaiyuan string array.
     */
    List<String> xinxiQuDaoData;
    public ApplyInvitationCodeFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        // A new list is made on each view creation, so recreating the view does not append the
        // resource entries twice.
        xinxiQuDaoData=new ArrayList<>();
        applyInvitationCodePresenter=new ApplyInvitationCodePresenter();
        applyInvitationCodePresenter.attachView(getActivity(),this);
        String[] yonghulaiyuan = getResources().getStringArray(R.array.yonghulaiyuan);
        for (String yonghulaiyuan1 : yonghulaiyuan) {
            xinxiQuDaoData.add(yonghulaiyuan1);
        }
        // The city is prefilled only when currentCity is non-null and non-empty; otherwise the
        // layout's default text stays.
        if(UserLoginUtils.getInstance().currentCity!=null&&!UserLoginUtils.getInstance().currentCity.equals("")){
            et_user_city.setText(UserLoginUtils.getInstance().currentCity);
        }
        return mRootView;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }


    public static ApplyInvitationCodeFragment newInstance() {
        Bundle args = new Bundle();

        ApplyInvitationCodeFragment fragment = new ApplyInvitationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_apply_invitation_code;
    }


    /**
     * These ids match the four views that the binder wires to this method. Wechat and phone have
     * no click handling.
     */
    @OnClick(a = { R.id.back_close, R.id.confirm,R.id.et_user_channel,R.id.et_user_city })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
            case R.id.confirm:
                // Reads all four fields at click time, together with the shared register id, and
                // passes them as they stand, so unfilled fields arrive as empty strings or as the
                // layout's default text.
                applyInvitationCodePresenter.applyCode(UserLoginUtils.getInstance().currentRegisterId,et_user_city.getText().toString(),et_user_channel.getText().toString(),et_user_wechat.getText().toString(),et_user_phone.getText().toString());
                break;
            case R.id.et_user_channel:
                // Single-choice dialog over xinxiQuDaoData; the callback puts the chosen entry
                // into the channel field.
                DialogUtils.getInstance().showSingleSelectDialog(getContext(), "信息渠道", xinxiQuDaoData, new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String item) {
                        et_user_channel.setText(item);
                    }
                });
                break;
            case R.id.et_user_city:
                // City picker; the callback overwrites the city text, including a value prefilled
                // in onCreateView.
                DialogUtils.getInstance().showCityPickerDialog(getActivity(), "选择城市", new BaseDialogCallBack<String>() {
                    @Override
                    public void callBack(String item) {
                        et_user_city.setText(item);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The presenter calls this once the application finishes, and it goes back the same way as
     * back_close.
     */
    @Override
    public void closeApplySence() {
        ((LoginActivity) getActivity()).GoBack();
    }

}
