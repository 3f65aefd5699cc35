/*
 * Carries a city's ownership state: the lord's user id, name and avatar, a lock flag and two
 * amounts. It is a plain bean with getters and setters and no checks.
 */
package com.garberex.dida.entity;

/**
 * A city and its lord. isLock 2 = locked.
 */
public class CityofCityInfo {
    private String id;
    /**
     * Numeric user id stored as a long, while id is a String; reads 0 when never set.
     */
    private long userId;
    /**
     * Int flag that defaults to 0 when never set, which differs from the locked value.
     */
    private int isLock;
    private double money;
    /**
     * A double amount stored separately from money; nothing here relates the two.
     */
    private double isLockPrice;
    private String cityName;
    private String headPic;
    private String userName;

    public CityofCityInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getIsLockPrice() {
        return isLockPrice;
    }

    public void setIsLockPrice(double isLockPrice) {
        this.isLockPrice = isLockPrice;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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
}
