// Stand-in for Lightweight-Stream-API's Stream under its obfuscated name: hands on to the real Stream.
package com.b.a;

import com.annimon.stream.Collector;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

public class p<T> {
    private final Stream<T> s;

    private p(Stream<T> s) {
        this.s = s;
    }

    /** of */
    public static <T> p<T> a(Iterable<? extends T> items) {
        return new p<T>(Stream.<T>of(items));
    }

    /** filter */
    public p<T> a(Predicate<? super T> predicate) {
        return new p<T>(s.filter(predicate));
    }

    /** collect */
    public <R, A> R a(Collector<? super T, A, R> collector) {
        return s.collect(collector);
    }
}
