/*
 * Leaves every IM group the current account has joined. exitALlGroup asks the group manager for
 * the joined-group list, and its success callback starts one quit request per group id. All of
 * those requests share the single quitGroupBack callback instance. Nothing waits for the quits to
 * finish.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;

/**
 * tim群组相关工具类
 */
public class TimGroupUtils {
    private volatile static TimGroupUtils instance;
    private Boolean isCallBack = false;

    private TimGroupUtils(){}

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static TimGroupUtils getInstance(){
        if (instance == null){
            synchronized (TimGroupUtils.class){
                if (instance == null){
                    instance = new TimGroupUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 退出所有群聊
     */
    public void exitALlGroup(){
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                af.e("获取加入群信息失败："+i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupCacheInfos) {
                af.e("当前加入过的群数量："+timGroupCacheInfos.size());
                // Each quit is started without waiting for the previous one, and an empty list
                // starts none.
                for (int j = 0;j < timGroupCacheInfos.size();j++){
                    af.e("当前加入过的群ID："+timGroupCacheInfos.get(j).getGroupId());
                    TIMGroupManager.getInstance().quitGroup(timGroupCacheInfos.get(j).getGroupId(),quitGroupBack);
                }
            }
        });
    }

    /**
     * 退出群聊回调
     */
    TIMCallBack quitGroupBack = new TIMCallBack() {
        @Override
        public void onError(int i, String s) {
            af.e("退出群组失败");
        }

        @Override
        public void onSuccess() {
            af.e("退出群组成功");
        }
    };


}
