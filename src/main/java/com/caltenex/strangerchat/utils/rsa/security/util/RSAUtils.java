package com.caltenex.strangerchat.utils.rsa.security.util;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.d.a.a.d;

/**
 * RSA工具：加载服务器公钥，用公钥加密，用公钥解密服务器私钥加密的数据
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 把Base64编码的公钥（X.509）转换成秘钥对象
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(d.b(publicKeyStr)));
    }

    /**
     * 用公钥加密数据
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, publicKey, data);
    }

    /**
     * 用公钥解密服务器用私钥加密的数据
     * @param data 密文
     * @param publicKeyStr Base64编码的公钥
     * @return 明文字符串
     */
    public static String decryptByPublicKey(byte[] data, String publicKeyStr) throws Exception {
        return new String(doFinal(Cipher.DECRYPT_MODE, loadPublicKey(publicKeyStr), data), "UTF-8");
    }

    /**
     * 分段处理：加密每段最多（密钥字节数-11），解密每段为密钥字节数
     */
    private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
