/*
 * Holds the user's profile, including Alipay and bank account details, as a mutable bean with a
 * no-argument constructor and a getter and setter per field; nothing is validated, and unset
 * fields stay null or zero.
 */
package com.garberex.dida.entity;

/**
 * The user's profile.
 */
public class UserInfo {
    /**
     * A String, unlike the long userId of User and RedPakcetDetail.
     */
    private String userId;
    private String headPic;
    private String username;
    private String mobile;
    /**
     * Same double type as User.radius; the two are separate copies that nothing here keeps in
     * sync.
     */
    private double radius;
    private String mailbox;
    /**
     * level and advertType are plain ints with no range fixed here.
     */
    private int level;
    private int advertType;
    private String explain;
    /**
     * alipayNo with realName, and bankNo with bankPersonName and bankName, form two separate sets
     * that can be filled independently.
     */
    private String alipayNo;
    private String realName;
    private String bankNo;
    /**
     * Kept apart from realName, so the bank account holder's name may differ from the Alipay name.
     */
    private String bankPersonName;
    private String bankName;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankPersonName() {
        return bankPersonName;
    }

    public void setBankPersonName(String bankPersonName) {
        this.bankPersonName = bankPersonName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
