/*
 * Records one grab: the user's name and avatar, when it happened and the amount taken.
 */
package com.garberex.dida.entity;

/**
 * A user who grabbed a red packet.
 */
public class OpenUser {
    private String username;
    private String headPic;
    private long createTime;
    /**
     * Amount held as a String, so it is shown as given and must be parsed before any sum; it is
     * null when never set.
     */
    private String amount;

    public OpenUser() {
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
