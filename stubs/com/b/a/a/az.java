// Stand-in for Lightweight-Stream-API's function.Predicate under its obfuscated name: the real interface.
package com.b.a.a;

import com.annimon.stream.function.Predicate;

public interface az<T> extends Predicate<T> {
}
