/*
 * Holds an invited user's name, avatar and a creation time, with plain getters and setters.
 */
package com.garberex.dida.entity;

/**
 * A user invited by the current user.
 */
public class InviteUser {
    private String username;
    private String headPic;
    /**
     * Boxed Long, so it stays null when never set, and unboxing it into a long while null throws
     * NullPointerException.
     */
    private Long createTime;

    public InviteUser() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
