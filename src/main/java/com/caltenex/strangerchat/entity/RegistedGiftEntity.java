/*
 * Holds a registered-today flag, an Integer registDay and a list of Integer silver values.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

public class RegistedGiftEntity {

    /**
     * The getter is isRegistToday and the setter is setRegistToday, and the flag defaults to
     * false.
     */
    private boolean isRegistToday;
    private Integer registDay;
    /**
     * This stays null until set, because no empty list is created.
     */
    private List<Integer> silverConfig;

    public boolean isRegistToday() {
        return isRegistToday;
    }

    public void setRegistToday(boolean registToday) {
        isRegistToday = registToday;
    }

    public List<Integer> getSilverConfig() {
        return silverConfig;
    }

    public void setSilverConfig(List<Integer> silverConfig) {
        this.silverConfig = silverConfig;
    }

    public Integer getRegistDay() {
        return registDay;
    }

    public void setRegistDay(Integer registDay) {
        this.registDay = registDay;
    }
}
