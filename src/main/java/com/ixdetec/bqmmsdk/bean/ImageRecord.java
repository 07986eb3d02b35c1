package com.ixdetec.bqmmsdk.bean;

/**
 * Stored image entry, found again through the hash of its url.
 */
public class ImageRecord {

    private int id;
    private int urlHash;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUrlHash() {
        return urlHash;
    }
}
