// Stand-in for Baidu location's BDLocation: one location fix, as the LocationClient stand-in makes
// it from the location setting (plain fields, so it survives Gson as the app stores it).
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String coorType;
    int locType;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /** 161: a network fix, as Baidu numbers them. */
    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
