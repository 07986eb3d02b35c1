package com.caltenex.strangerchat.entity;

import java.util.List;

/**
 * 约会广播
 */
public class AppointmentEntity {

    /**
     * 约会
     */
    public static class AppointmentPost {

        private String bid;
        private String uid;
        private String headImg;
        private String nickname;
        private String sex;
        private boolean vip;
        private int userStatus; // 用户审核状态
        private String content;
        private String img; // 图片，逗号分隔
        private String broadcastTag; // 约会标签
        private String date; // 约会日期
        private String datetime; // 约会时段
        private String datecity; // 约会地点
        private String createtime; // 发布时间
        private int status; // 0已结束
        private int likeCount;
        private boolean zan; // 是否已点赞
        private int commCount; // 评论数
        private int enrollCount; // 报名数
        private boolean enroll; // 是否已报名
        private List<String> enrollHeadImgs; // 报名者头像
        private List<BroadcastCommentListBean> broadcastCommentList; // 评论

        public String getBid() {
            return bid;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public boolean getVip() {
            return vip;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getBroadcastTag() {
            return broadcastTag;
        }

        public String getDate() {
            return date;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getDatecity() {
            return datecity;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean getZan() {
            return zan;
        }

        public void setZan(boolean zan) {
            this.zan = zan;
        }

        public int getCommCount() {
            return commCount;
        }

        public void setCommCount(int commCount) {
            this.commCount = commCount;
        }

        public int getEnrollCount() {
            return enrollCount;
        }

        public void setEnrollCount(int enrollCount) {
            this.enrollCount = enrollCount;
        }

        public boolean getEnroll() {
            return enroll;
        }

        public void setEnroll(boolean enroll) {
            this.enroll = enroll;
        }

        public List<String> getEnrollHeadImgs() {
            return enrollHeadImgs;
        }

        public List<BroadcastCommentListBean> getBroadcastCommentList() {
            return broadcastCommentList;
        }

        /**
         * 约会的评论
         */
        public static class BroadcastCommentListBean {

            private String uid;
            private String headImg;
            private String nickname;
            private String sex;
            private boolean vip;
            private int status;
            private String content;
            private String createtime;

            public String getUid() {
                return uid;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public boolean isVip() {
                return vip;
            }

            public int getStatus() {
                return status;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
