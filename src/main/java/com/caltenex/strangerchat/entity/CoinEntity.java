/*
 * Describes one coin option by an Integer id, an Integer icon, an Integer money amount and an
 * image string. All four start null.
 */
package com.caltenex.strangerchat.entity;

public class CoinEntity {

    private Integer iconId;
    /**
     * Kept alongside the String iconImage; neither value is derived from the other in this class.
     */
    private Integer icon;
    private Integer money;
    private String iconImage;

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }
}
