/*
 * Holds one ranking entry: the same location names, price and cityId as CityofCityPrice, plus the
 * lord's name and avatar. Each setter stores its argument as given and each getter returns it,
 * with no checks.
 */
package com.garberex.dida.entity;

/**
 * A city in the rankings.
 */
public class CityofCitySimpleInfo {
    private String provinceName;
    private String cityName;
    private String areaName;
    private String headPic;
    private String userName;
    /**
     * Double that defaults to 0.0; this class does not order entries by price.
     */
    private double price;
    private String cityId;

    public CityofCitySimpleInfo() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
