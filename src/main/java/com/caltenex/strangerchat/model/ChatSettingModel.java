/*
 * Declares an empty model class with no fields or methods.
 */
package com.caltenex.strangerchat.model;

public class ChatSettingModel {
}
