package com.caltenex.strangerchat.entity.eventbusmsg;

/**
 * EventBus消息：类型和携带的对象（消息实体、文字等）
 */
public class MyMessageEvent {

    private String type;
    private Object obj;

    public MyMessageEvent(String type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public String getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
