/*
 * Describes the current lucky place: whether it is an area or a city, both names, the holder's
 * name and avatar, the total money as text and the time left. It is a plain bean with no logic.
 */
package com.garberex.dida.entity;

/**
 * The lucky district or city (areaOrCity 2 = city); countDown in ms.
 */
public class LuckCityInfo {
    /**
     * Tells which of cityName or areaName applies; defaults to 0 when never set.
     */
    private int areaOrCity;
    private String cityName;
    private String areaName;
    private String headPic;
    private String userName;
    /**
     * Kept as a String, unlike the double amounts in other classes here, so it must be parsed
     * before any arithmetic.
     */
    private String totalMoney;
    /**
     * For example, a value of 90000 means one minute and thirty seconds remain.
     */
    private long countDown;

    public LuckCityInfo() {
    }

    public int getAreaOrCity() {
        return areaOrCity;
    }

    public void setAreaOrCity(int areaOrCity) {
        this.areaOrCity = areaOrCity;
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

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
