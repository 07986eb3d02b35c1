/*
 * Backs post publishing: it gets the device location through the Baidu location SDK, uploads
 * images through QiNiuUtils, and sends the check and publish requests to the server. startLocation
 * lazily builds one LocationClient, listener and option set per instance, and writes each result's
 * city and coordinates into the UserLoginUtils singleton. The publish and the two check methods
 * read the uid from UserLoginUtils.userInfoEntity, so they need a logged-in user. They report
 * onSuccess when msg is "OK" with status 200, onFailure with the server msg otherwise, and onError
 * for parse or network problems.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.LocationCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyLocationListener;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布约会帖子业务层
 */

public class SendPartyPostModel {
    /**
     * These three are created on the first startLocation and reused afterwards; the listener
     * callback stops this same client once a city arrives.
     */
    LocationClient mLocationClient = null;
    MyLocationListener myListener = null;
    LocationClientOption option = null;

    /**
     * 启动手机网络定位
     */
    public void startLocation(Context context) {
        af.e("开始定位了------------------");

        //声明LocationClient类
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context);
        }

        if (myListener == null) {
            // The listener is built only once, and its callback runs for every location result
            // while the client is started.
            myListener = new MyLocationListener(new LocationCallBack() {
                @Override
                public void locationCallBack(BDLocation currentBDLocation) {
                    double latitude = currentBDLocation.getLatitude();    //获取纬度信息
                    double longitude = currentBDLocation.getLongitude();    //获取经度信息
                    float radius = currentBDLocation.getRadius();    //获取定位精度，默认值为0.0f
                    String coorType = currentBDLocation.getCoorType();
                    //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
                    int errorCode = currentBDLocation.getLocType();
                    String addr = currentBDLocation.getAddrStr();    //获取详细地址信息
                    String country = currentBDLocation.getCountry();    //获取国家
                    String province = currentBDLocation.getProvince();    //获取省份
                    String city = currentBDLocation.getCity();    //获取城市
                    String district = currentBDLocation.getDistrict();    //获取区县
                    String street = currentBDLocation.getStreet();    //获取街道信息
                    // City and coordinates are stored on every result, including ones where city
                    // is null; only the saved BDLocation and the stop below wait for a non-null
                    // city.
                    UserLoginUtils.getInstance().currentCity=city;
                    UserLoginUtils.getInstance().latitude=latitude;
                    UserLoginUtils.getInstance().longitude=longitude;
                    af.e("当前经纬度：" + "经度" + longitude + "纬度：" + latitude);
                    af.e("错误码：" + errorCode + "当前城市：" + addr + "国家：" + country + "省份：" + province + "城市：" + city + "区县：" + district + "街道：" + street);
                    // While city is null the client is left running, so results keep arriving at
                    // the scan interval. The first result that has a city is saved and stops the
                    // client.
                    if (city != null) {
                        UserLoginUtils.getInstance().currentBDLocation = currentBDLocation;
                        mLocationClient.stop();
                    }
                }
            });
        }

        // Options and listener registration happen only on the first call; later calls just start
        // the client again with the same settings.
        if (option == null) {
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置定位模式，默认高精度
            // LocationMode.Hight_Accuracy：高精度；// LocationMode. Battery_Saving：低功耗；// LocationMode. Device_Sensors：仅使用设备；

            option.setCoorType("bd09ll");
            // 设置返回定位结果是百度经纬度，默认值gcj02
            option.setIsNeedAddress(true);
            // 设置定位结果包含地址信息，默认不包含
            option.setScanSpan(200000);
            // 设置发起定位请求的间隔，int类型，单位ms
            // 设置是否使用gps，默认false
            // 使用高精度和仅用设备两种定位模式的，参数必须设置为true
            option.setOpenGps(true);
            // 设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
            option.setLocationNotify(true);
            // Passing false here makes the SDK's separate location process get killed on stop, the
            // opposite of the default described below.
            option.setIgnoreKillProcess(false);
            // 定位SDK内部是一个SERVICE，并放到了独立进程，
            // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.SetIgnoreCacheException(false);
            // 设置是否收集CRASH信息，默认收集
            option.setWifiCacheTimeOut(300000);
            // 设置WIFI缓存的超时时间，单位ms

            option.setEnableSimulateGps(false);
            // 设置是否需要过滤GPS仿真结果，默认需要，即参数为false

            mLocationClient.setLocOption(option);
            //注册监听函数
            mLocationClient.registerLocationListener(myListener);
        }

        // Runs on every call, including after the callback has stopped the client, so calling
        // startLocation again asks for fresh results.
        mLocationClient.start();



    }


    //发布帖子
    public void publishPost(String type, String city, String date, String time, String image, String msg, String status, final BaseCallBack<String> baseCallBack) {
        // Maps the arguments to the server's field names: city is sent as datecity, time as
        // datetime, image as img, msg as content, and type as broadcastTag.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("datecity", city);
        params.put("date", date);
        params.put("datetime", time);
        params.put("img", image);
        params.put("content", msg);
        params.put("status", status);
        params.put("broadcastTag", type);


        ClientHttpUtils.httpPost(Constant.publish, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        //非会员发布成功后，清除本地可免费发布约会的标记
                        if (!(UserLoginUtils.getInstance().userInfoEntity.isVip()) && SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.IS_CAN_SEND_DATIING, false)) {
                            // Only a non-VIP user who still holds the flag has it cleared. VIP
                            // users keep whatever value is stored.
                            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.IS_CAN_SEND_DATIING, false);
                        }
                        baseCallBack.onSuccess("发布成功");
                    } else {
                        // The server's msg text becomes the failure reason shown to the caller.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("发布约会失败,请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 上传图片
     *
     * @param fileUrls
     * @param baseCallBack
     */
    public void uploadPhoto(List<String> fileUrls, final BaseCallBack<List<String>> baseCallBack) {
        // Hands the list and the caller's callback straight to a new QiNiuUtils instance; this
        // class adds nothing to the result.
        new QiNiuUtils().uploadMultipleFile(fileUrls, baseCallBack);
    }

    /**
     * 校验是否可以发布约会
     *
     * @param date
     * @param time
     * @param baseCallBack
     */
    public void checkIsCanSendDating(String date, String time, final BaseCallBack<String> baseCallBack) {
        // Posts the same uid, date and datetime fields that publishPost sends, but to
        // Constant.checkCreate. On success the fixed text 可以发布 is returned.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("date", date);
        params.put("datetime", time);

        ClientHttpUtils.httpPost(Constant.checkCreate, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("可以发布");
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("发布约会失败,请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Same request fields and result handling as checkIsCanSendDating, but it posts to
     * Constant.checkGjBroad and returns an empty string on success.
     */
    public void checkGuanJiaIsCanSend(String date, String time, final BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("date", date);
        params.put("datetime", time);

        ClientHttpUtils.httpPost(Constant.checkGjBroad, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("");
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Parse errors reuse the publish-failure message, so the caller sees the same
                    // text here as for the other two requests.
                    baseCallBack.onError("发布约会失败,请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
