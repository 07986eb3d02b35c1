/*
 * Stores cache values as files under one directory, one file per key, with the path built from the
 * key by hashKey. put deletes any old file, makes sure the parent directories exist and lets the
 * value write itself; get reads the file back through the serializer, passing its length. Both
 * swallow errors: get then returns null and put returns quietly.
 */
package com.valnezo.db;

import android.text.TextUtils;
import android.util.Base64;

import com.valnezo.sdk.cache.entry.CacheValue;
import com.valnezo.sdk.cache.codec.Serializer;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.valnezo.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件缓存
 */
public class FileCache<V extends CacheValue> {
    private Serializer<V> serializer;
    private File directory;

    /**
     * 构造器
     * @param dir 文件路径
     * @param serializer 序列化类
     */
    public FileCache(File dir, Serializer<V> serializer) {
        this.directory = dir;
        this.serializer = serializer;
    }

    /**
     * hash文件名
     * @param key 缓存key
     * @return str 文件名
     */
    private static String hashKey(String key) {
        // The key's hash in hex is joined with the URL-safe Base64 of its bytes, so the name holds
        // no slashes of its own and two keys with one hash still get different names.
        String str = String.format("%x", key.hashCode()) + Base64.encodeToString(key.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        int l = str.length();
        String[] arr;
        if (l <= 2) {
            arr = new String[]{str};
        } else if (l <= 4) {
            arr = new String[]{str.substring(0, 2), str.substring(2)};
        } else {
            // The name is split into two 2-character directory levels, then pieces of at most 255
            // characters. For a 10-character name, s = ceil(6/255) + 2 = 3, giving "ab/cd/efghij";
            // names of 2 or fewer characters stay one segment.
            int s = (int) Math.ceil((double) (l - 4) / 255) + 2;
            arr = new String[s];
            arr[0] = str.substring(0, 2);
            arr[1] = str.substring(2, 4);
            for (int i = 2; i < s; i++) {
                int st = (i - 2) * 255 + 4;
                int ed = st + 255;
                if (ed > l) ed = l;
                arr[i] = str.substring(st, ed);
            }
        }

        return TextUtils.join("/", arr);
    }

    public V get(String key) {
        File file = getFile(key);

        long length = file.length();
        // A missing file reports length 0, so missing and empty files both return null.
        if (!file.exists() || length <= 0) {
            return null;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return serializer.deserialize(inputStream, length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    public void put(String key, V value) {
        File file = getFile(key);

        FileOutputStream outputStream = null;
        try {
            if (file.exists()) {
                FileUtils.delete(file);
            }

            File parentFile = file.getParentFile();
            // A plain file sitting where the directory should be is removed so mkdirs can create
            // the directory.
            if (!parentFile.isDirectory()) {
                parentFile.delete();
            }
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            outputStream = new FileOutputStream(file);
            value.writeTo(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

    private File getFile(String key) {
        return new File(directory + File.separator + hashKey(key));
    }
}
