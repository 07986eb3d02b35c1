/*
 * Declares a model class that holds no state and defines no methods.
 */
package com.caltenex.strangerchat.model;

public class MessageCenterModel {
}
