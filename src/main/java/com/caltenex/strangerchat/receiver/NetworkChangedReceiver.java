/*
 * Reacts to each broadcast it receives by reading the current state from NetWorkUtil and passing a
 * fixed message for that state to af.e. The incoming Intent is not read, and nothing is stored or
 * passed on.
 */
package com.caltenex.strangerchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;

public class NetworkChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        af.e("网络改变了---------");
        int netWorkStates = NetWorkUtil.getIstance().getNetWorkStates();
        // Only -1, 0 and 1 are matched. For any other value, no case runs and the method does
        // nothing more.
        switch (netWorkStates) {
            case -1: {
                af.e("网络断开连接了");
                break;
            }
            case 0: {
                af.e("移动网络连接了");
                break;
            }
            case 1: {
                af.e("WIFI连接了");
                break;
            }
        }
    }
}
