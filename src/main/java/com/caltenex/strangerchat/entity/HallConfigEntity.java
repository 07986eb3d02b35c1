/*
 * Holds hall settings: an on/off flag that defaults to false, three price label strings and a
 * TopHallMsgEntity for the top content.
 */
package com.caltenex.strangerchat.entity;

public class HallConfigEntity {

    private boolean hall;
    /**
     * These preset display strings are used as they stand until a setter replaces them. They are
     * plain text, and nothing here parses the amounts out of them.
     */
    private String normal = "30银币/条";
    private String color = "2金币/条";
    private String top = "100金币/条";
    private TopHallMsgEntity topContent;

    public boolean isHall() {
        return hall;
    }

    public void setHall(boolean hall) {
        this.hall = hall;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public TopHallMsgEntity getTopContent() {
        return topContent;
    }

    public void setTopContent(TopHallMsgEntity topContent) {
        this.topContent = topContent;
    }
}
