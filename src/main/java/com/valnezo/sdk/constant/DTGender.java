/*
 * Gender values with numeric codes 1 and 2, converted to the connection's GenderType.
 */
package com.valnezo.sdk.constant;

import com.valnezo.api.user.GenderType;

/**
 * 性别
 */
public enum DTGender {

	MALE(1), FEMALE(2);

	private int code;

	private DTGender(int code) {
		this.code = code;
	}

	/**
	 * 转化为连接上使用的常量
	 */
	public static GenderType toGender(DTGender gender) {
		// Null input gives null, and any code other than 1 or 2 also maps to null.
		if (gender == null) return null;
		if (gender.code == 1)
			return GenderType.MALE;
		else if (gender.code == 2) return GenderType.FEMALE;
		return null;
	}
}
