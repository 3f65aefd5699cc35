/*
 * Gathers the fields shown for one red packet: the sender, the grab totals, the text, pictures and
 * position, and the lists of grabbers' head pictures and comments. It is a mutable bean with a
 * no-argument constructor and a getter and setter per field; list fields stay null until set and
 * are stored and returned by reference.
 */
package com.garberex.dida.entity;

import java.util.List;

/**
 * Detail of a red packet.
 */
public class RedPakcetDetail {
    /**
     * An int here, while RedPacketParam holds regionType as a short.
     */
    private int regionType;
    /**
     * amount is a double and coinCount an int; no link between them is kept here.
     */
    private double amount;
    private int coinCount;
    /**
     * Holds head picture strings, not users; its size need not match totalGrabCount, since nothing
     * here ties the two.
     */
    private List<String> userHeadPicList;
    private List<Comment> commentList;
    private String sendUserHeadPic;
    private String sendUserName;
    private int totalGrabCount;
    private String title;
    private String message;
    /**
     * The flag and position are set separately, so position may be non-null even when showPosition
     * is false.
     */
    private boolean showPosition;
    private Position position;
    /**
     * A long, matching User.userId, while UserInfo keeps userId as a String.
     */
    private long userId;
    /**
     * Picture entries are Strings here, whereas RedPacketParam sends picture ids as Long values.
     */
    private List<String> pictureList;
    private String linkUrl;

    public RedPakcetDetail() {
    }

    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public List<String> getUserHeadPicList() {
        return userHeadPicList;
    }

    public void setUserHeadPicList(List<String> userHeadPicList) {
        this.userHeadPicList = userHeadPicList;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public String getSendUserHeadPic() {
        return sendUserHeadPic;
    }

    public void setSendUserHeadPic(String sendUserHeadPic) {
        this.sendUserHeadPic = sendUserHeadPic;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public int getTotalGrabCount() {
        return totalGrabCount;
    }

    public void setTotalGrabCount(int totalGrabCount) {
        this.totalGrabCount = totalGrabCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isShowPosition() {
        return showPosition;
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
