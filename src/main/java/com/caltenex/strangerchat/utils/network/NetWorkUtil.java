package com.caltenex.strangerchat.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具，单例模式，使用前需调用initNetWork
 */
public class NetWorkUtil {
    private static volatile NetWorkUtil netWorkUtil;
    private ConnectivityManager connectivityManager;

    private NetWorkUtil() {
    }

    public static NetWorkUtil getIstance() {
        if (netWorkUtil == null) {
            synchronized (NetWorkUtil.class) {
                if (netWorkUtil == null) {
                    netWorkUtil = new NetWorkUtil();
                }
            }
        }
        return netWorkUtil;
    }

    /**
     * 初始化网络工具
     */
    public void initNetWork(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkInfo getActiveNetwork() {
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 网络是否可用
     */
    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetwork();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 当前网络状态
     * @return -1：无网络，0：移动网络，1：WIFI（及其他非移动网络）
     */
    public int getNetWorkStates() {
        NetworkInfo networkInfo = getActiveNetwork();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }
        return networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 1;
    }

    /**
     * 移动网络的类型（TelephonyManager.NETWORK_TYPE_*），无网络时为NETWORK_TYPE_UNKNOWN
     */
    public int getNetWorkClass() {
        NetworkInfo networkInfo = getActiveNetwork();
        return networkInfo == null ? 0 : networkInfo.getSubtype();
    }
}
