package com.valnezo.api.api2.model;

import org.json.JSONObject;

/**
 * Paging block of a list response.
 */
public class Pagination {
    public final int page;
    public final int size;
    public final int total;

    public Pagination(JSONObject json) {
        page = json.optInt("p", 0);
        size = json.optInt("size", 0);
        total = json.optInt("total", -1);
    }
}
