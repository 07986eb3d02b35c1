/*
 * Plays one video whose URL is read from RuntimeVariableUtils when the screen is created. It shows
 * a preview image, sets up the player and starts playback at once. Playback is released when the
 * screen pauses, and a back press goes to the player before the activity.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

/**
 * 功能描述: 查看视频
 */

public class CatQuanQuanVideoActivity extends MvpBaseFragmentActivity {
    @BindView(a = R.id.video_container)
    JzvdStd video_container;
    /**
     * Replaced in onCreate by the shared runtime value, which may be null.
     */
    private String videoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_quan_quan_video);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        PublicFunction.getIstance().setStatusBarWhite(this,"#000000");
        videoUrl = RuntimeVariableUtils.getInstace().videoUrl;
        // Only null is rejected; an empty URL still reaches the player.
        if (videoUrl != null) {
            // The URL with a query suffix is loaded as the preview image shown before playback.
            ImageLoadUtils.loadNormalPhoto(this, videoUrl + "?vframe/jpg/offset/1", video_container.thumbImageView);
            video_container.setUp(videoUrl, "", 0);
            // Playback starts without user action.
            video_container.startVideo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees every player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player consumes the back press when it can, for example to leave fullscreen, and the
        // activity closes only otherwise.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen again as the top activity each time it returns to the front.
        MyActivityUtils.topStackActivity = this;
    }
}
