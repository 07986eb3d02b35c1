package com.caltenex.strangerchat.entity;

/**
 * 省市数据项
 */
public class CityDataEntity {
}
