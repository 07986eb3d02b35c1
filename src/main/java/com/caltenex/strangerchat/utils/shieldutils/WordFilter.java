package com.caltenex.strangerchat.utils.shieldutils;

import android.content.Context;

import com.blankj.utilcode.util.af;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * 敏感词过滤：启动时从assets读取敏感词表（每行一个词）
 */
public class WordFilter {

    private static final String WORDS_FILE = "shieldwords.txt";

    /**
     * 敏感词集合
     */
    private static final Set<String> words = new HashSet<>();

    /**
     * 加载敏感词表，没有词表时集合为空
     */
    public static void init(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(WORDS_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    words.add(line.trim());
                }
            }
            af.e("敏感词加载完成：" + words.size());
        } catch (Exception e) {
            af.e("敏感词加载失败：" + e.toString());
        }
    }
}
