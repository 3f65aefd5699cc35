/*
 * Holds one completed trade of a city: who paid and who received, each with a name, an avatar and
 * an amount, plus where the city lies, the commission and when the trade happened. It is a plain
 * bean with a no-argument constructor and a getter and setter per field, with no logic or checks.
 * Any value a caller sets is returned unchanged.
 */
package com.garberex.dida.entity;

/**
 * One trade of a city.
 */
public class CityofCityExchange {
    private String fromUserName;
    private String fromHeadPic;
    /**
     * Amount on the paying side, while toMoney is the receiving side. The two are stored
     * independently, so nothing here keeps them consistent with commiss.
     */
    private double fromMoney;
    private String toUserName;
    private String toHeadPic;
    private double toMoney;
    private String province;
    private String city;
    private String areaName;
    /**
     * City identifier kept as a String, the same type the other city classes here use for cityId.
     */
    private String cityId;
    private double commiss;
    /**
     * Creation time as a long; the unit is not fixed here, and it reads 0 when never set.
     */
    private long createTime;

    public CityofCityExchange() {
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
