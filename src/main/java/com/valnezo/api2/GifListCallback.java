package com.valnezo.api2;

import com.valnezo.model.ImageResponse;

import java.util.ArrayList;

public interface GifListCallback {

    void onFailure(int status, String message);

    void onSuccess(ArrayList<ImageResponse> data);
}
