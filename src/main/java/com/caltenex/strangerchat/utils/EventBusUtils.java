/*
 * Declares an empty public class in the utils package, with no members.
 */
package com.caltenex.strangerchat.utils;

public class EventBusUtils {

}
