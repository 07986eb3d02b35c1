/*
 * Holds one string key, NEW_MESSAGE_MAIN, whose value is its own name.
 */
package com.caltenex.strangerchat.constant;

public class EventBusMsgConstant {
  public static String NEW_MESSAGE_MAIN = "NEW_MESSAGE_MAIN";
}
