// Stand-in for Tencent IM's TIMElemType: the kinds of message element the stand-in carries.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom, Image, Sound, File, GroupTips, GroupSystem
}
