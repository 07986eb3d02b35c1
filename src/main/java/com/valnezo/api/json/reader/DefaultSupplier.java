package com.valnezo.api.json.reader;

public interface DefaultSupplier<T> {
    T get();
}
