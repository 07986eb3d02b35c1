package com.valnezo.api2;

import java.util.List;

public interface KeywordCallback {
    void onSuccess(List<String> keywords);
    void onFailure(int errorCode, String errorMsg);
}
