/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.caltenex.strangerchat.entity;

public class SignItemEntity {
}
