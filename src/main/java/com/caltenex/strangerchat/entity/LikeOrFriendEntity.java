/*
 * Holds two lists of strings, likeFriends and closeFriend. Both stay null until set rather than
 * starting as the empty arrays that the field comment shows.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

public class LikeOrFriendEntity {

    /**
     * likeFriends : []
     * closeFriend : []
     */

    private List<String> likeFriends;
    private List<String> closeFriend;

    public List<String> getLikeFriends() {
        return likeFriends;
    }

    public void setLikeFriends(List<String> likeFriends) {
        this.likeFriends = likeFriends;
    }

    public List<String> getCloseFriend() {
        return closeFriend;
    }

    public void setCloseFriend(List<String> closeFriend) {
        this.closeFriend = closeFriend;
    }
}
