/*
 * Pairs a district, named by its province, city and district names and its id, with a price. It is
 * a plain bean with a no-argument constructor, getters and setters.
 */
package com.garberex.dida.entity;

/**
 * A district with its price.
 */
public class CityofAreaPrice {
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * The price is a double that starts at 0.0, so an unset price cannot be told apart from a real
     * zero.
     */
    private double price;
    private String areaId;

    public CityofAreaPrice() {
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
