/*
 * Holds the user's own topic as a MyTalkBean, which has a text and an int status, alongside a list
 * of topic strings. Every field is null or zero until a setter fills it.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

/**
 * 聊天话题封装对象
 */
public class ChatTopicsEntity {

    private MyTalkBean myTalk;
    private List<String> talkContent;

    public MyTalkBean getMyTalk() {
        return myTalk;
    }

    public void setMyTalk(MyTalkBean myTalk) {
        this.myTalk = myTalk;
    }

    public List<String> getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(List<String> talkContent) {
        this.talkContent = talkContent;
    }

    public static class MyTalkBean {

        private String talk;
        /**
         * This is a primitive int, so an unset status reads 0 and is never null.
         */
        private int status;

        public String getTalk() {
            return talk;
        }

        public void setTalk(String talk) {
            this.talk = talk;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
