package com.valnezo.sdk.f.layout;

import com.valnezo.api.callback.IntArrayCallback;

/**
 * One laid-out slot in a ScrollLayout. The package-private setters and shift methods are meant for
 * the layout only.
 */
public abstract class LayoutItem<T extends IntArrayCallback> {

  // horizontal offset added to the bounds when hit-testing
  protected int index;
  // bounds of the item in the scroll direction
  protected float start;
  protected float end;
  // cross-axis start of the item
  protected int layer;
  // cross-axis end of the item
  protected int span;
  // data that is rendered in this item
  private T data;

  public abstract void measure();

  public T getData() {
    return data;
  }

  void setData(T data) {
    this.data = data;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public float getStart() {
    return start;
  }

  public void setStart(float start) {
    this.start = start;
  }

  void shiftStart(float distance) {
    this.start += distance;
  }

  public float getEnd() {
    return end;
  }

  public void setEnd(float end) {
    this.end = end;
  }

  void shiftEnd(float distance) {
    this.end += distance;
  }

  public void setLayer(int layer) {
    this.layer = layer;
  }

  public void setSpan(int span) {
    this.span = span;
  }

  public abstract boolean isVisible();

  public abstract void recycle();

  public abstract void detach();
}
