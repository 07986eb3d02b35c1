package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.entity.CertifyEntity;
import com.caltenex.strangerchat.presenter.CertifyPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.CertifyView;

import java.util.ArrayList;

/**
 * 真人认证：上传一张本人照片和一段10秒内的视频，审核结果由服务器决定；也可添加官方微信人工认证
 */
public class CertifyActivity extends MvpBaseFragmentActivity implements CertifyView {
    ImageView certify_img;
    TextView certify_status;
    TextView certify_photo;
    TextView certify_video;
    TextView certify_commit;
    TextView certify_weixin;
    FrameLayout network_error;

    private CertifyPresenter certifyPresenter;
    private String photoPath = "";
    private String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify);
        certify_img = (ImageView) findViewById(R.id.certify_img);
        certify_status = (TextView) findViewById(R.id.certify_status);
        certify_photo = (TextView) findViewById(R.id.certify_photo);
        certify_video = (TextView) findViewById(R.id.certify_video);
        certify_commit = (TextView) findViewById(R.id.certify_commit);
        certify_weixin = (TextView) findViewById(R.id.certify_weixin);
        network_error = (FrameLayout) findViewById(R.id.network_error);
        MyActivityUtils.topStackActivity = this;
        certifyPresenter = new CertifyPresenter();
        certifyPresenter.attachView(this, this);
        certify_photo.setOnClickListener(v -> goSelectSingleNoCropPhoto(false));
        certify_video.setOnClickListener(v -> goSelectSingleVideo());
        certify_commit.setOnClickListener(v -> {
            if (photoPath.equals("")) {
                showMessageTips("请先选择本人照片");
            } else if (videoPath.equals("")) {
                showMessageTips("请先录制或选择认证视频");
            } else {
                certifyPresenter.uploadCertifyImage(photoPath, videoPath);
            }
        });
        network_error.setOnClickListener(v -> {
            network_error.setVisibility(View.GONE);
            initData();
        });
        initData();
    }

    private void initData() {
        certifyPresenter.getCertifyImg();
        certifyPresenter.getWeiXin();
    }

    /**
     * The base class stores the picked photo or the accepted (10 s or shorter) video in
     * selectPhotoList; it is cleared first so a refused video is not taken for the last pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        RuntimeVariableUtils.getInstace().selectPhotoList = new ArrayList<>();
        super.onActivityResult(requestCode, resultCode, data);
        if (RuntimeVariableUtils.getInstace().selectPhotoList.isEmpty()) {
            return;
        }
        if (requestCode == 188) {
            photoPath = RuntimeVariableUtils.getInstace().selectPhotoList.get(0).getCompressPath();
            ImageLoadUtils.loadNormalPhoto(this, photoPath, certify_img);
            certify_photo.setText("已选择照片");
        } else if (requestCode == 189) {
            videoPath = RuntimeVariableUtils.getInstace().selectPhotoList.get(0).getPath();
            certify_video.setText("已选择视频");
        }
    }

    @Override
    public void showNoNetWprk() {
        network_error.setVisibility(View.VISIBLE);
    }

    /**
     * A null entity means not certified yet; otherwise the uploaded photo is shown and the
     * upload entries are hidden while it is reviewed.
     */
    @Override
    public void changeCertifyView(CertifyEntity certifyEntity) {
        if (certifyEntity == null) {
            certify_status.setText("未认证，请上传本人照片和视频");
            return;
        }
        certify_status.setText("认证资料已提交");
        ImageLoadUtils.loadNormalPhoto(this, certifyEntity.getImg(), certify_img);
        certify_photo.setVisibility(View.GONE);
        certify_video.setVisibility(View.GONE);
        certify_commit.setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void changeWeixinView(String weixin) {
        certify_weixin.setText("人工认证请添加官方微信：" + weixin);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        certifyPresenter.detachView();
    }
}
