/*
 * Wraps request bodies in a hybrid envelope. Each call makes a fresh random 16-character key,
 * AES-encrypts the body with it through AesEncryptUtils, RSA-encrypts the key with the server
 * public key, and packs both into JSON. appDecrypt reverses this: it recovers the AES key from the
 * encrypted field with the public key, then decrypts the response. init caches the PublicKey, and
 * appEncrypt loads the key itself while the cache is null.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.d.a.a.d;

public class HttpEncryptUtil  {

    //服务器公钥
    public static PublicKey rsaPublicKey;

    //初始化方法
    public static void init(){
        try {
            //把服务器公钥把字符串转换成秘钥对象
            rsaPublicKey = com.caltenex.strangerchat.utils.rsa.security.util.RSAUtils.loadPublicKey(Constant.SERVER_PUBLIC_KEY);
        } catch (Exception e) {
            af.e("秘钥加载失败："+e.toString());
        }
    }

    /**
     * 数据加密
     * @param realPostData  待加密的数据
     * @return 加密后的数据，加密错误的时候会返回空字符串
     */
    public static String appEncrypt(String realPostData) {

        try {
            //1.获取随机16位字符串，用来作为本次对称加密的key
            String key = AesEncryptUtils.getRandomString(16);
            //2.对对称密钥使用RSA进行加密，秘钥不存在时临时加载
            byte[] encryptedKey = com.caltenex.strangerchat.utils.rsa.security.util.RSAUtils.encryptData(key.getBytes(),
                    rsaPublicKey == null
                    ? com.caltenex.strangerchat.utils.rsa.security.util.RSAUtils.loadPublicKey(Constant.SERVER_PUBLIC_KEY)
                    : rsaPublicKey);
            //3.使用AES对称加密算法，将报文进行加密
            String encryptedPostData = AesEncryptUtils.encrypt(realPostData, key);
            //4.将加密好的报文处理成服务器可接收的格式
            Map<String, String> params = new HashMap<>();
            params.put("encrypted", d.f(encryptedKey));
            params.put("requestData", encryptedPostData);
            // The result is a JSON object with two string fields: "encrypted" carries the wrapped
            // key and "requestData" the encrypted body.
            return GsonUtils.toJson(params);
        } catch (Exception e) {
            af.e("加密失败："+e.toString());
        }
        // The empty string is the only failure signal, so callers must check for it before
        // sending.
        return  "";
    }

    /**
     *数据解密
     * @param realResponse 待解密的数据
     * @param encrypted 被RSA加密过后的对称密钥的Base64编码字符串
     * @return 解密后的数据，解密错误的时候会返回decode error
     */
    public static String appDecrypt(String realResponse, String encrypted) {
        try {
            // The variable named key actually holds the decrypted response text. The inner call
            // recovers the AES key from the encrypted field using the server public key.
            String key = AesEncryptUtils.decrypt(realResponse, com.caltenex.strangerchat.utils.rsa.security.util.RSAUtils.decryptByPublicKey(
                    d.b(encrypted),Constant.SERVER_PUBLIC_KEY));
            return key;
        } catch (Exception e) {
            af.e("解密失败："+e.toString());
        }
        // A literal "decode error" marks failure, and it cannot be told apart from a response
        // whose text is exactly that.
        return "decode error";
    }
}
