/*
 * Holds two strings, icon and silver. Silver is kept as text, so any numeric use has to parse it
 * first.
 */
package com.caltenex.strangerchat.entity;

public class NewUserGiftEntity {

    private String icon;
    private String silver;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSilver() {
        return silver;
    }

    public void setSilver(String silver) {
        this.silver = silver;
    }
}
