/*
 * Encrypts and decrypts strings with AES, using the caller's key string bytes directly as the key,
 * and builds random lowercase alphanumeric strings. encrypt passes the cipher bytes through d.f,
 * and decrypt applies d.b before deciphering. The two methods therefore work only as a pair with
 * the same key.
 */
package com.caltenex.strangerchat.utils;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.d.a.a.d;

public class AesEncryptUtils {
	
	/*
	 * AES 密钥可以是128、192或256位，也就是16字节、24字节或32字节
	 */
	private static final String ALGORITHMSTR = "AES";

	public static String encrypt(String content,String KEY) throws Exception{
			KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHMSTR);
			kgen.init(128);
			Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
			// The key's bytes must be 16, 24 or 32 long or init throws; plain "AES" uses the
			// provider's default mode and padding.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), ALGORITHMSTR)); // 初始化
			byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
			return d.f(result);
	}

    public static String decrypt(String content,String KEY) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHMSTR);
        kgen.init(128);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), ALGORITHMSTR));
        byte[] result = cipher.doFinal(d.b(content));
        return new String(result);
    }
	
	 public static String getRandomString(int length){
         String str="abcdefghijklmnopqrstuvwxyz0123456789";
         Random random=new SecureRandom();
         StringBuffer sb=new StringBuffer();
         // Each of the length characters is drawn from the 36 symbols, and a length of zero or
         // less returns an empty string.
         for(int i=0;i<length;i++){
             int number=random.nextInt(str.length());
             sb.append(str.charAt(number));
         }
         return sb.toString();
     }
	
}
