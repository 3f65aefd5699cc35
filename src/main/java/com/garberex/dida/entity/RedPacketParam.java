/*
 * Collects the settings for publishing a red packet as mutable fields, one getter and setter each,
 * built empty and filled in by setters; no field is checked, so numbers and flags default to zero
 * or false and references to null until set.
 */
package com.garberex.dida.entity;

import java.util.List;

/**
 * The param of a red packet to publish.
 */
public class RedPacketParam {
    private String title;
    private String message;
    private String linkUrl;
    /**
     * A double, so amounts with cents may carry binary rounding; for example, 0.1 + 0.2 is not
     * exactly 0.3.
     */
    private double totalAmount;
    /**
     * When false, password is still stored as set; nothing here ties the two fields together.
     */
    private boolean encryption;
    private String password;
    private boolean showPosition;
    /**
     * No check here that count is positive or fits totalAmount.
     */
    private int count;
    /**
     * A short, so values above 32767 cannot be stored; RedPakcetDetail declares its regionType as
     * an int.
     */
    private short regionType;
    private Position position;
    private int payStatus;
    /**
     * The list reference is stored and returned as given, so later changes to the caller's list
     * show through this object.
     */
    private List<Long> pictureIdList;
    private double radius;

    public RedPacketParam() {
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isShowPosition() {
        return showPosition;
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public short getRegionType() {
        return regionType;
    }

    public void setRegionType(short regionType) {
        this.regionType = regionType;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public List<Long> getPictureIdList() {
        return pictureIdList;
    }

    public void setPictureIdList(List<Long> pictureIdList) {
        this.pictureIdList = pictureIdList;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
