/*
 * Downloads files with the FileDownloader library into RuntimeVariableUtils.voicePath. There are
 * two kinds of download: single APK files, each under a new timestamp name and optionally with
 * progress reporting, and batches of voice .wav files run through one shared FileDownloadQueueSet.
 * initDownLoadUtils must run first, because it sets up FileDownloader and creates the queue set
 * the batch download depends on. APK downloads start only when checkNetwork approves the
 * connection, while batch downloads skip that check.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.entity.DownLoadVoiceEntity;
import com.caltenex.strangerchat.interfaces.DownLoadListener;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownLoadUtils {
    private static volatile DownLoadUtils downLoadUtils;
    private DownLoadUtils(){}

    /**
     * Static, so the context and queue set are shared by every caller and set only by
     * initDownLoadUtils.
     */
    private static Context mContext;
    private static FileDownloadQueueSet queueSet;

    public static DownLoadUtils getInstance() {
        if (downLoadUtils == null) {
            synchronized (DownLoadUtils.class) {
                if (downLoadUtils == null) {
                    downLoadUtils = new DownLoadUtils();
                }
            }
        }

        return downLoadUtils;
    }

    /**
     * queueTarget is a static field initialized when the class loads, so it already exists when
     * the queue set is built here. setup must come before any create call.
     */
    public static void initDownLoadUtils(Context mContext){
        DownLoadUtils.mContext = mContext;
        queueSet = new FileDownloadQueueSet(queueTarget);
        FileDownloader.setup(DownLoadUtils.mContext);
    }

    /**
     * Reports only failure, through a toast; progress is ignored, and completion just hands the
     * path on.
     */
    public void downloadApkFile(String fileUrl){
        if(checkNetwork()){
            // The millisecond timestamp gives each call a new file name, so repeated downloads do
            // not overwrite each other.
            String path = RuntimeVariableUtils.getInstace().voicePath + File.separator + System.currentTimeMillis() + ".apk";
            FileDownloader.getImpl()
                    .create(fileUrl)
                    .setPath(path)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            c.a(path);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            MyToast.showShortMsg("下载失败");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {

                        }

                        @Override
                        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

                        }
                    })
                    .start();
        }else {
            MyToast.showShortMsg("当前网络已断开连接");
        }

    }

    /**
     * Same download as above, but progress, success and failure are also passed to the listener.
     */
    public void downloadApkFile(String fileUrl, DownLoadListener downLoadListener){
        if(checkNetwork()){
            String path = RuntimeVariableUtils.getInstace().voicePath + File.separator + System.currentTimeMillis() + ".apk";
            FileDownloader.getImpl()
                    .create(fileUrl)
                    .setPath(path)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // A total of zero or less means the size is unknown; skipping avoids
                            // reporting NaN or Infinity from the division.
                            if (totalBytes <= 0) {
                                return;
                            }
                            // Example: 512 of 2048 bytes gives 0.25, so the listener gets "25".
                            // rint rounds half to even, so 12.5 becomes "12".
                            Double rate = (double) soFarBytes / totalBytes;
                            DecimalFormat df2 = new DecimalFormat("#");

                            downLoadListener.progress(
                                df2.format(Math.rint(rate * 100))+"");
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The listener is told before the path is passed to c.a.
                            downLoadListener.downloadSuccess(path);
                            c.a(path);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            MyToast.showShortMsg("下载失败");
                            // Failure is reported twice: by a toast and by the listener.
                            downLoadListener.downloadFail();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {

                        }

                        @Override
                        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

                        }
                    })
                    .start();
        }else {
            // This variant's offline message differs from the one without a listener.
            MyToast.showShortMsg("当前网络环境较差，请稍候再试");
        }

    }


    /**
     * Returns true on WiFi, and on mobile data unless the network class is EDGE or UNKNOWN. Any
     * other state, or no connection, returns false.
     */
    public Boolean checkNetwork(){
        if(NetWorkUtil.getIstance().isNetworkConnected()){
            // 1：WiFi，0：移动网络
            int netWorkStates = NetWorkUtil.getIstance().getNetWorkStates();
            if(netWorkStates == 1){
                return true;
            }else if(netWorkStates == 0){
                // The network class is fetched separately for each comparison and checked against
                // TelephonyManager network-type constants.
                if(NetWorkUtil.getIstance().getNetWorkClass() == TelephonyManager.NETWORK_TYPE_EDGE){
                    return false;
                }else if(NetWorkUtil.getIstance().getNetWorkClass() == TelephonyManager.NETWORK_TYPE_UNKNOWN){
                    return false;
                }else {
                    return true;
                }
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Listener for the batch queue: it only logs the URL of each completed file, so batch errors
     * pass silently.
     */
    static FileDownloadSampleListener queueTarget = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            af.e("文件下载成功："+task.getUrl());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

        }
    };



    /**
     * 传递集合进行下载，task的tag为文件ID
     */
    public void downLoadListVoiceFile(List<DownLoadVoiceEntity> list) {
        List<BaseDownloadTask> tasks = new ArrayList<>();

        for(int i = 0;i < list.size();i++){
            String path = RuntimeVariableUtils.getInstace().voicePath + File.separator +  list.get(i).getFileId() + ".wav";
            File file = new File(path);
            if(file != null){
                if(file.exists()){
                    af.e("当前文件已下载，不需要重复下载");
                }else {
                    af.e("当前文件不存在，需要下载");
                    tasks.add(FileDownloader.getImpl()
                            .create(list.get(i).getFileUrl())
                            .setPath(path)
                            .setTag(list.get(i).getFileId()));
                }
            }else {
                af.e("当前文件不存在，需要下载");
                tasks.add(FileDownloader.getImpl()
                        .create(list.get(i).getFileUrl())
                        .setPath(path)
                        .setTag(list.get(i).getFileId()));
            }
        }
        // Progress callbacks are turned off, each failed task is retried once, and all tasks run
        // in parallel once start is called.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }
}
