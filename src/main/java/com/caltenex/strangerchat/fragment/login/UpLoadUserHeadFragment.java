/*
 * Registration step where the user picks a head photo and then continues. onCreateView binds the
 * views, attaches an UpLoadUserHeadPresenter and asks PublicFunction for a Qiniu upload token
 * before any upload is tried. Tapping the head sets the photo-select flag in the shared
 * RuntimeVariableUtils and opens the single-photo picker. The result comes back through
 * photoSuccess, which reads the first entry of the shared selectPhotoList. Next step hands
 * selectPhoto to the presenter, which answers through goToMainSence or clearStackToLogin.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.presenter.UpLoadUserHeadPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.UpLoadUserHeadView;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传注册用户头像界面
 */
public class UpLoadUserHeadFragment extends BaseFragment implements UpLoadUserHeadView {
    public static String TAG = "UpLoadUserHeadFragment";
    @BindView(a = R.id.select_user_head)
    CircleImageView select_user_head;
    /**
     * Stays empty until a photo passes both checks in photoSuccess. Whatever it holds at that
     * moment is what next_step sends to checkDataAndUpload.
     */
    private String selectPhoto = "";
    UpLoadUserHeadPresenter upLoadUserHeadPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        upLoadUserHeadPresenter = new UpLoadUserHeadPresenter();
        // Must run before any click, because OnClick and the lifecycle callbacks reach the
        // presenter through this field.
        upLoadUserHeadPresenter.attachView(getContext(), this);
        //预先获取七牛上传凭证
        PublicFunction.getIstance().getQiNiuToken();
        return mRootView;
    }

    public static UpLoadUserHeadFragment newInstance() {
        Bundle args = new Bundle();
        UpLoadUserHeadFragment fragment = new UpLoadUserHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick(a = {R.id.select_user_head, R.id.next_step, R.id.back_close})
    public void OnClick(View v) {
        List<LocalMedia> lengthList = new ArrayList<>();
        List<LocalMedia> photoList = new ArrayList<>();
        switch (v.getId()) {
            case R.id.select_user_head:
                // Set before opening the picker. photoSuccess checks this shared flag to tell
                // whether the selection result belongs to this screen.
                RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.REGISTER_UPLOAD_HEAD;
                ((MvpBaseFragmentActivity) getActivity()).goSelectSingleNoCropPhoto(false);
                break;
            case R.id.next_step:
                //上传头像或者走登陆
                upLoadUserHeadPresenter.checkDataAndUpload(selectPhoto);
                break;
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
        }
    }

    @Override
    public void photoSuccess() {
        // Other screens can share the same selection state, so a result is accepted only when the
        // flag set in OnClick is still REGISTER_UPLOAD_HEAD.
        if (RuntimeVariableUtils.getInstace().currentSelect == RuntimeVariableUtils.PhotoSelectType.REGISTER_UPLOAD_HEAD) {
            try {
                // Only the first selected item is used. If the list is empty, the exception is
                // caught below and selectPhoto keeps its previous value.
                LocalMedia localMedia = RuntimeVariableUtils.getInstace().selectPhotoList.get(0);
                // Either side under 400 rejects the photo. For example, 380x800 fails on width,
                // and 400x400 passes this check.
                if (localMedia.getWidth() < 400 || localMedia.getHeight() < 400) {
                    showMessageTips("请选择质量较好的照片");
                    return;
                }
                // A true result from calculationPhotoSize is treated as an overly long image and
                // shown the tip in the else branch. Only a false result keeps the photo.
                if (!PublicFunction.getIstance().calculationPhotoSize(localMedia.getWidth(), localMedia.getHeight())) {
                    // The compressed path is stored, not the original. This same path is previewed
                    // in select_user_head and later uploaded.
                    selectPhoto = localMedia.getCompressPath();
                    ImageLoadUtils.loadNormalPhoto(getActivity(), selectPhoto, select_user_head);
                } else {
                    showMessageTips("请不要选择过长的图片作为头像");
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_up_load_user_head;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter along with the fragment, so its callbacks stop reaching a view
        // that is no longer attached.
        upLoadUserHeadPresenter.detachView();
    }

    //去到主界面
    @Override
    public void goToMainSence() {
        // Finishing the current activity after starting MainActivity means Back from the main
        // screen does not return to this registration page.
        MyActivityUtils.startActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    /**
     * Replaces the whole fragment stack in LoginActivity with a fresh LoginOrRegisterFragment.
     */
    @Override
    public void clearStackToLogin() {
        ((LoginActivity) getActivity()).clearStack(LoginOrRegisterFragment.newInstance(), LoginOrRegisterFragment.TAG);
    }
}
