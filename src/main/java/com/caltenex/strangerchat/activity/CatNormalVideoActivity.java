/*
 * Full-screen player for a single video, taken from one of two sources. If the "TAG" intent extra
 * holds a URL, that URL is played directly. If it is null or empty, the file message saved in
 * RuntimeVariableUtils supplies a uuid, and the video is played from a local .mp4 path. If w.b
 * reports true for that path, the file is set up at once; otherwise it is first fetched to that
 * path with getToFile. Playback is released in onPause and backed out through Jzvd in
 * onBackPressed.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.w;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;

import java.io.File;

public class CatNormalVideoActivity extends MvpBaseFragmentActivity {
    @BindView(a = R.id.video_container)
    JzvdStd video_container;
    /**
     * Built in onCreate as videoPath, a separator, the uuid and ".mp4"; a uuid of "abc" gives
     * videoPath/abc.mp4.
     */
    String localPath = "";
    FileMessageEntity fileMessageEntity;
    private TIMFileElem timFileElem;
    /**
     * Filled from the "TAG" extra; null or "" selects the local-file branch.
     */
    private String videoUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_cat_normal_video);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity=this;
        try{
            videoUrl=getIntent().getStringExtra("TAG");
            if(videoUrl==null||videoUrl.equals("")){
                // The loading indicator is hidden on each exit of this branch: right away when w.b
                // is true, or in either download callback.
                showLoading();
                fileMessageEntity = RuntimeVariableUtils.getInstace().fileMessageEntity;
                timFileElem = RuntimeVariableUtils.getInstace().timFileElem;
                localPath = RuntimeVariableUtils.getInstace().videoPath + File.separator + timFileElem.getUuid() + ".mp4";
                if (w.b(localPath)) {
                    ImageLoadUtils.loadNormalPhoto(CatNormalVideoActivity.this, localPath, video_container.thumbImageView);
                    video_container.setUp(localPath, "", 0);
                    video_container.setVisibility(View.VISIBLE);
                    hideLoading();
                } else {
                    timFileElem.getToFile(localPath, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // The TIMCallBack callbacks change views and finish the activity, so
                            // their work is posted to the UI thread.
                            runOnUiThread(() -> {
                                hideLoading();
                                MyToast.showShortMsg("视频加载失败");
                                finish();
                            });
                        }

                        @Override
                        public void onSuccess() {
                            runOnUiThread(() -> {
                                hideLoading();
                                MyToast.showShortMsg("视频加载成功");
                                ImageLoadUtils.loadNormalPhoto(CatNormalVideoActivity.this, localPath, video_container.thumbImageView);
                                video_container.setUp(localPath, "", 0);
                                video_container.setVisibility(View.VISIBLE);
                                // Only a finished download starts playing by itself; the other two
                                // branches only set up the player.
                                video_container.startVideo();
                            });
                        }
                    });
                }
            }else {
                // The thumbnail comes from the same URL with a frame query appended, while the
                // player gets the plain URL.
                ImageLoadUtils.loadNormalPhoto(CatNormalVideoActivity.this, videoUrl+"?vframe/jpg/offset/1", video_container.thumbImageView);
                video_container.setUp(videoUrl, "", 0);
                video_container.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() returns true, the player has used the back press and the activity
        // stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every Jzvd player is released when the screen leaves the foreground, so nothing keeps
        // playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity=this;
    }

}
