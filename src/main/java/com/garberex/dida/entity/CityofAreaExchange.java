/*
 * Describes one trade in a district: the sending side's name, avatar and money, the receiving
 * side's name, avatar and money, the province, city and district names with the district id, a
 * commiss amount and a createTime. It is a plain bean with a no-argument constructor, getters and
 * setters, and no logic of its own. Unset fields read as null, 0 or 0.0.
 */
package com.garberex.dida.entity;

/**
 * One trade of a district.
 */
public class CityofAreaExchange {
    private String fromUserName;
    private String fromHeadPic;
    /**
     * Money is held as double, so sums can pick up binary fractions; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Values should be rounded when they are shown.
     */
    private double fromMoney;
    private String toUserName;
    private String toHeadPic;
    private double toMoney;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * The district id is a String here, while the names beside it are only for display.
     */
    private String areaId;
    private double commiss;
    /**
     * createTime is a long; no conversion or unit is applied in this class.
     */
    private long createTime;

    public CityofAreaExchange() {
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromHeadPic() {
        return fromHeadPic;
    }

    public void setFromHeadPic(String fromHeadPic) {
        this.fromHeadPic = fromHeadPic;
    }

    public double getFromMoney() {
        return fromMoney;
    }

    public void setFromMoney(double fromMoney) {
        this.fromMoney = fromMoney;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public double getToMoney() {
        return toMoney;
    }

    public void setToMoney(double toMoney) {
        this.toMoney = toMoney;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public double getCommiss() {
        return commiss;
    }

    public void setCommiss(double commiss) {
        this.commiss = commiss;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
