/*
 * Process-wide singleton holding the signed-in user's profile, the login flag, the last known
 * location and registration details. These are public mutable fields that other classes read and
 * write directly. clearLoginInfo resets the in-memory user and login flag and writes empty strings
 * for the saved credentials and login-related preference keys. It leaves the location and
 * registration fields as they are.
 */
package com.caltenex.strangerchat.utils;

import com.baidu.location.BDLocation;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.UserInfoEntity;

/**
 * 用户登录状态信息类，  此类为单例模式
 */
public class UserLoginUtils {
    //用户详细信息属性
    public UserInfoEntity userInfoEntity ;
    /**
     * The volatile field together with the double null check in getInstance lets other threads see
     * a fully built instance without locking on every call.
     */
    private static volatile UserLoginUtils userLoginUtils;
    //用户登录状态属性
    public Boolean isLogin = false;
    //用户经纬度
    public double latitude = Double.MIN_VALUE;
    /**
     * Both coordinates start at Double.MIN_VALUE, which is the smallest positive double (about
     * 4.9e-324), not the most negative one.
     */
    public double longitude = Double.MIN_VALUE;
    //用户位置信息
    public String currentCity = "未知地区";
    public BDLocation currentBDLocation = null;
    //已经注册过的ID
    public String currentRegisterId = "";
    //当前已经注册过的ID是否是会员
    public Boolean currentRegisterIdisVip = false;
    //用于保存最终的定位信息
    public String address = "";
    public String street = "";//当前精确的街道
    private UserLoginUtils(){
    }

    /**
     * 获取单例对象
     * @return
     */
    public static UserLoginUtils getInstance(){
        if (userLoginUtils == null){
            synchronized (UserLoginUtils.class){
                if (userLoginUtils == null){
                    userLoginUtils = new UserLoginUtils();
                }
            }
        }
        return userLoginUtils;
    }
    /**
     * 清空本地保存的登录信息
     */
    public void clearLoginInfo(){
        userInfoEntity = null;
        isLogin = false;
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PhoneNum,"");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PassWord,"");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType,"");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.GJSAVETIME,"");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId,"");
    }
}
