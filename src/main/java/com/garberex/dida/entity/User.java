/*
 * Holds the signed-in user's data as a mutable bean with a no-argument constructor and a getter
 * and setter per field; unset references stay null and numbers stay zero.
 */
package com.garberex.dida.entity;

/**
 * The signed-in user.
 */
public class User {
    /**
     * A long, while UserInfo holds userId as a String, so moving a value between them needs a
     * conversion.
     */
    private long userId;
    private String headPic;
    private String username;
    private String mobile;
    /**
     * A double with no unit or range fixed here.
     */
    private double radius;
    /**
     * Shares its name with the diandiToken argument that AppSettingModel, BindBankCardModel and
     * CityCloumnEditModel put in each request map; nothing in this class sets it.
     */
    private String diandiToken;
    private String mailbox;
    private int type;
    private String version;
    /**
     * An int with no bounds set here.
     */
    private int integral;

    public User() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getDiandiToken() {
        return diandiToken;
    }

    public void setDiandiToken(String diandiToken) {
        this.diandiToken = diandiToken;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
