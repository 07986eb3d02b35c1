/*
 * Holds one permission name constant, MIPUSH_RECEIVE, scoped under the app's package.
 */
package com.caltenex.strangerchat;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.caltenex.strangerchat.permission.MIPUSH_RECEIVE";
  }
}
