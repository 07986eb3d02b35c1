/*
 * Shows one image or video of another user inside CatOtherUserPhotoActivity, blurred or masked
 * while it is not bought. onCreateView reads the path, type and purchase flags from the arguments,
 * finds the views, sets up the VIP prompt, and passes everything to changeView. changeView can be
 * called again later to swap the media in place. Tapping locked content calls showMaskDialog on
 * the host, so the host must be a CatOtherUserPhotoActivity.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CatOtherUserPhotoActivity;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.panpf.sketch.SketchImageView;

public class OtherUserPhotoFragment extends Fragment {
    private View rootView;
    private SketchImageView imageView;
    private JzvdStd video;
    private FrameLayout maskView;
    private FrameLayout videoMask;
    private TextView openVip;
    private TextView content;
    private String imagePath;
    private int imagType;
    private int isbuy;
    private int isview;
    private CatOtherUserPhotoActivity catOtherUserPhotoActivity;

    public JzvdStd getVideo() {
        return video;
    }

    public void setVideo(JzvdStd video) {
        this.video = video;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before the view is created. A missing bundle throws here, while
        // missing int keys read as 0.
        Bundle args = getArguments();
        LogUtils.e("创建了fragment");
        imagePath = args.getString("imageID");
        imagType = args.getInt("imageType");
        isbuy = args.getInt("isbuy");
        isview = args.getInt("isview");
        LogUtils.e("创建了fragment",isbuy,imagePath);

        rootView = inflater.inflate(R.layout.other_user_photo_item, container, false);
        imageView = rootView.findViewById(R.id.user_image);
        video = rootView.findViewById(R.id.user_video);
        maskView = rootView.findViewById(R.id.photo_mask);
        videoMask = rootView.findViewById(R.id.video_mask);
        openVip = rootView.findViewById(R.id.wallet_open_vip);
        content = rootView.findViewById(R.id.wallet_open_vip_content);

        // The prompt views stay visible only for a non-VIP user whose status is 1; every other
        // user has both of them hidden.
        if (!UserLoginUtils.getInstance().userInfoEntity.isVip() &&
                UserLoginUtils.getInstance().userInfoEntity.getStatus() == 1) {
            //非vip用户保留开通vip提示
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            }
        } else {
            content.setVisibility(View.GONE);
            openVip.setVisibility(View.GONE);
        }

        changeView(imagePath, imagType, isbuy, isview);
        return rootView;
    }

    public void changeView(String imgPath, int imgType, int buy, int isview) {
        LogUtils.e(buy);
        RequestOptions options = new RequestOptions();
        // This blur (radius 50, sampling 5) is applied only to locked type 1 images and locked
        // type 5 video thumbnails.
        options.transform(new BlurTransformation(50, 5));


        // Stores the new values so the fields match what is shown when the method is called again
        // after creation.
        this.imagePath = imgPath;
        this.imagType = imgType;
        this.isview = isview;
        this.isbuy = buy;
        if (imgType == 1) {
            imageView.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            //图片
            if (buy == 1) {
                //已经买过
                Glide.with(this)
                        .load(imgPath).into(imageView);
                try {
                    // Zoom is turned on only for unlocked images; if it fails, the error is logged
                    // and the image still shows.
                    imageView.setZoomEnabled(true);
                    imageView.getZoomer().a(true);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                // Clears any listener that a locked state set on an earlier call, so an unlocked
                // image no longer opens the mask dialog.
                imageView.setOnClickListener(null);
            } else {
                // Any buy value other than 1 counts as locked: with buy 0 or 2 the image loads
                // blurred, and a tap opens the host's mask dialog.
                Glide.with(this).load(imgPath)
                        .apply(options)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CatOtherUserPhotoActivity)getActivity()).showMaskDialog();
                    }
                });
            }
        } else if (imgType == 2) {
            // Type 2 ignores buy and always shows a clear, zoomable image.
            imageView.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            Glide.with(this)
                    .load(imgPath).into(imageView);
            try {
                imageView.setZoomEnabled(true);
                imageView.getZoomer().a(true);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        } else if (imgType == 4) {
            // A type 4 video is never locked. Its thumbnail is loaded from the same path with a
            // fixed query suffix appended.
            imageView.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            Glide.with(this).load(imgPath + "?vframe/jpg/offset/1")
                    .into(video.thumbImageView);
            video.setUp(imgPath, "", 0);

        } else if (imgType == 5) {
            // Type 5 is locked only when buy is exactly 0, unlike type 1. For example, buy 2
            // leaves a type 5 video unlocked but a type 1 image blurred.
            if (buy == 0) {
                //视频未开通
                imageView.setVisibility(View.GONE);
                video.setVisibility(View.VISIBLE);

                Glide.with(this).load(imgPath + "?vframe/jpg/offset/1")
                        .apply(options)
                        .into(video.thumbImageView);
                video.setUp(imgPath, "", 0);
                videoMask.setVisibility(View.VISIBLE);
                videoMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CatOtherUserPhotoActivity)getActivity()).showMaskDialog();
                    }
                });

            } else {
                //已经开通
                imageView.setVisibility(View.GONE);
                video.setVisibility(View.VISIBLE);
                // Hides the mask and removes its listener, undoing a locked state left by an
                // earlier call.
                videoMask.setVisibility(View.GONE);
                Glide.with(this).load(imgPath + "?vframe/jpg/offset/1")
                        .into(video.thumbImageView);
                video.setUp(imgPath, "", 0);
                videoMask.setOnClickListener(null);
            }
        } else {
            // Any other type falls back to a clear, zoomable image without changing visibility, so
            // the views keep whatever state an earlier call left.
            Glide.with(this)
                    .load(imgPath).into(imageView);
            try {
                imageView.setZoomEnabled(true);
                imageView.getZoomer().a(true);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }
}
