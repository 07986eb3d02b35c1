/*
 * Keeps one location client for the app and stores each usable fix in UserLoginUtils.
 * initLocationClient builds the client, its listener and its request options once, and must run
 * before startLocation, which does nothing while the client is null. Each result either carries a
 * city, in which case it is copied into UserLoginUtils, saved as JSON, reported to the success
 * callback and a broadcast, and the client is stopped; or it carries none, in which case the last
 * saved JSON refills the same fields. The failure callback fires at most once per start, guarded
 * by isCallBack.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.interfaces.LocationSuccessCallBack;
import com.caltenex.strangerchat.interfaces.NotLocationCredentialCallBack;
import com.google.gson.JsonParser;

public class LocationUtils {
    LocationClient mLocationClient;
    MyLocationListener myListener;
    LocationClientOption option;
    /**
     * volatile together with the double-checked locking in getInstance lets other threads see a
     * fully built instance.
     */
    private static volatile LocationUtils locationUtils;
    Context mContext;
    LocationSuccessCallBack locationSuccessCallBack;
    NotLocationCredentialCallBack notLocationCredentialCallBack;
    /**
     * startLocation resets this to false and the listener sets it to true. Results keep arriving
     * every 5000 ms until the client stops, so the failure callback fires only once per start.
     */
    private Boolean isCallBack = false;

    private LocationUtils() {
    }

    /**
     * 单例模式
     */
    public static LocationUtils getInstance() {
        if (locationUtils == null) {
            synchronized (LocationUtils.class) {
                if (locationUtils == null) {
                    locationUtils = new LocationUtils();
                }
            }
        }
        return locationUtils;
    }

    public void initLocationClient(Context context) {
        try {
            af.e("开始定位了------------------");
            this.mContext = context;
            // The null checks make repeated calls reuse the same client and listener; only
            // mContext is replaced on a second call.
            if (mLocationClient == null) {
                mLocationClient = new LocationClient(context);
            }
            if (myListener == null) {
                // This runs for every result the client delivers, including repeats caused by
                // setScanSpan, until mLocationClient.stop() is reached.
                myListener = new MyLocationListener(location -> {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    float radius = location.getRadius();
                    String coorType = location.getCoorType();
                    //获取定位类型错误返回码,具体信息可参照类参考中BDLocation类中的说明
                    int errorCode = location.getLocType();
                    String addr = location.getAddrStr();
                    String country = location.getCountry();
                    String province = location.getProvince();
                    String city = location.getCity();
                    String district = location.getDistrict();
                    String street = location.getStreet();

                    /*** 当定位失败并且获取不到任何定位信息 **/
                    if (notLocationCredentialCallBack != null && errorCode == 62) {
                        // For example, three failing results in a row with code 62 call
                        // noLocationCredential only on the first.
                        if (!isCallBack) {
                            isCallBack = true;
                            notLocationCredentialCallBack.noLocationCredential(errorCode);
                        }
                    }

                    af.e("当前经纬度：经度" + longitude + "纬度：" + latitude);
                    af.e("错误码：" + errorCode + "当前城市：" + addr + "国家：" + country + "省份：" + province
                            + "城市：" + city + "区县：" + district + "街道：" + street);

                    //城市不为空则表示是存在定位信息的
                    if (city != null) {
                        // This is the only place currentBDLocation is set, and startLocation
                        // checks it to decide whether a new request is needed.
                        UserLoginUtils.getInstance().currentBDLocation = location;
                        if (locationSuccessCallBack != null) {
                            // The callback runs before currentCity, latitude, longitude, address
                            // and street are updated below, so only its city argument is current
                            // when it runs.
                            locationSuccessCallBack.locationCallBack(city);
                        }
                        UserLoginUtils.getInstance().currentCity = city;
                        UserLoginUtils.getInstance().latitude = latitude;
                        UserLoginUtils.getInstance().longitude = longitude;
                        UserLoginUtils.getInstance().address = addr;
                        UserLoginUtils.getInstance().street = street;
                        // The JSON saved here is what the else branch reads back when a later
                        // result has no city.
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.bdLocation,
                                GsonUtils.gson.toJson(location));//保存数据原本数据类型
                        // Stopping after the first result with a city ends the repeated results
                        // until startLocation starts the client again.
                        mLocationClient.stop();
                        //发送定位成功广播
                        PublicFunction.getIstance().sendBordCast(mContext, "com.caltenex.strangerchat.LOCATION_SUCCESS");
                    } else {
                        // This fallback never sets currentBDLocation, so the next startLocation
                        // call still starts the client.
                        try {
                            String bdLocationJson = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.bdLocation, "");
                            // The empty default passed to getValue means nothing was saved; a
                            // parse or read failure is swallowed by the catch, and the fields keep
                            // their old values.
                            if (!bdLocationJson.equals("")) {
                                BDLocation BDLocationAche = GsonUtils.returnEntity(new JsonParser().parse(bdLocationJson).getAsJsonObject(), BDLocation.class);
                                UserLoginUtils.getInstance().currentCity = BDLocationAche.getCity();
                                UserLoginUtils.getInstance().latitude = BDLocationAche.getLatitude();
                                UserLoginUtils.getInstance().longitude = BDLocationAche.getLongitude();
                                UserLoginUtils.getInstance().address = BDLocationAche.getAddrStr();
                                UserLoginUtils.getInstance().street = BDLocationAche.getStreet();
                                af.e("本地有定位信息----------------------------");
                            } else {
                                af.e("本地无定位信息----------------------------");
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            // setLocOption and registerLocationListener run only inside this block, so the
            // listener is registered once even if initLocationClient is called many times.
            if (option == null) {
                option = new LocationClientOption();
                //可选，设置定位模式，默认高精度
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                //可选，设置返回的坐标类型
                option.setCoorType("bd09ll");
                //可选，设置是否需要地址
                option.setIsNeedAddress(true);
                //可选，设置定位请求的时间间隔（毫秒）
                option.setScanSpan(5000);
                //可选，设置是否开启gps的定位
                option.setOpenGps(true);
                //可选，设置是否输出GPS结果通知
                option.setLocationNotify(true);
                //可选，设置stop时是否不杀死定位进程
                option.setIgnoreKillProcess(false);
                //可选，设置是否忽略缓存异常
                option.SetIgnoreCacheException(false);
                /**
                 * 可选，wifi缓存有效期，5分钟
                 * */
                option.setWifiCacheTimeOut(5 * 60 * 1000);
                //可选，设置是否允许模拟GPS结果
                option.setEnableSimulateGps(false);
                mLocationClient.setLocOption(option);
                mLocationClient.registerLocationListener(myListener);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 开始定位时只有当前没有有效定位信息的时候才会开启定位
     */
    public void startLocation() {
        try {
            // The first case restarts when there is no fix, or there is a fix without a city.
            if (UserLoginUtils.getInstance().currentBDLocation == null || UserLoginUtils.getInstance().currentBDLocation.getCity() == null) {
                if (mLocationClient != null) {
                    // Resetting isCallBack before each start lets the failure callback fire once
                    // more for the new request.
                    isCallBack = false;
                    mLocationClient.start();
                }
            } else if (UserLoginUtils.getInstance().currentBDLocation.getLatitude() == Double.MIN_VALUE
                    || UserLoginUtils.getInstance().currentBDLocation.getLongitude() == Double.MIN_VALUE) {
                if (mLocationClient != null) {
                    isCallBack = false;
                    mLocationClient.start();
                }
            } else {
                // Any other fix is kept, and no request is made.
                af.e("当前定位信息不为空，不需要重新定位");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置定位回调
     * 使用：LocationUtils.getInstance().setLocationCallBack(this);
     * 实现：LocationSuccessCallBack.locationCallBack(String city);这个接口
     */
    public void setLocationCallBack(LocationSuccessCallBack locationSuccessCallBack) {
        this.locationSuccessCallBack = locationSuccessCallBack;
    }

    /**
     * 定位失败没有定位凭证回调
     * 使用：LocationUtils.getInstance().setNotLocationCredentialCallBack(this);
     * 实现：NotLocationCredentialCallBack.noLocationCredential(int locType);这个接口
     */
    public void setNotLocationCredentialCallBack(NotLocationCredentialCallBack notLocationCredentialCallBack) {
        this.notLocationCredentialCallBack = notLocationCredentialCallBack;
    }

}
