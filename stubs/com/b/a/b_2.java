// Stand-in for Lightweight-Stream-API's Collectors under its obfuscated name: hands on to the real one.
package com.b.a;

import com.annimon.stream.Collector;
import com.annimon.stream.Collectors;

import java.util.List;

public class b_2 {
    /** toList */
    public static <T> Collector<T, ?, List<T>> a() {
        return Collectors.toList();
    }
}
