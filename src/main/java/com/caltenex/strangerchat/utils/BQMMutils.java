/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.caltenex.strangerchat.utils;

public class BQMMutils {
}
