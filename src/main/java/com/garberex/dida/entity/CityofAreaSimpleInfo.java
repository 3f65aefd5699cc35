/*
 * Holds one district entry for a ranking list: its province, city and district names, its id, the
 * holder's avatar and name, and a price. It is a plain bean with getters and setters and no logic.
 * Unset strings read as null, so any view filling text or images from it meets null until the
 * setters run.
 */
package com.garberex.dida.entity;

/**
 * A district in the rankings.
 */
public class CityofAreaSimpleInfo {
    private String provinceName;
    private String cityName;
    private String areaName;
    private String headPic;
    private String userName;
    private double price;
    /**
     * The district id is a String, matching the areaId field of the other district classes here.
     */
    private String areaId;

    public CityofAreaSimpleInfo() {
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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
