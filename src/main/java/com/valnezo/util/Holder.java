/*
 * Immutable wrapper holding one value, possibly null, fixed at construction.
 */
package com.valnezo.util;

public class Holder<T> {
  private final T value;

  public Holder(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }
}
