/*
 * Declares an empty model class that holds no fields and defines no methods.
 */
package com.caltenex.strangerchat.model;

public class FillInMakeFriendsModel {
}
