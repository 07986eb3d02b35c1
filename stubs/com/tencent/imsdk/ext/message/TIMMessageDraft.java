// Stand-in for Tencent IM's TIMMessageDraft: a conversation's draft, as the app's own bytes.
package com.tencent.imsdk.ext.message;

public class TIMMessageDraft {
    private byte[] userDefinedData = new byte[0];

    public void setUserDefinedData(byte[] data) {
        userDefinedData = data;
    }

    public byte[] getUserDefinedData() {
        return userDefinedData;
    }
}
