package com.valnezo.api2;

import com.valnezo.api.image.ImageResponse;

import java.util.ArrayList;

public interface GifListCallback {

    void onFailure(int status, String message);

    void onSuccess(ArrayList<ImageResponse> data);
}
