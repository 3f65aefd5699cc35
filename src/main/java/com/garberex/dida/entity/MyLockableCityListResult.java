/*
 * Holds one lockable place as an id, a name and a price, all Strings, plus a selecter flag that
 * starts false and marks the chosen row.
 */
package com.garberex.dida.entity;

/**
 * A district or city a card can lock; selecter is a client-only selection flag.
 */
public class MyLockableCityListResult {
    private String mainCityId;
    private String mainCityName;
    /**
     * Price kept as a String, so it must be parsed before any arithmetic or numeric sorting.
     */
    private String mainCityPrice;
    private boolean selecter;

    public MyLockableCityListResult() {
    }

    public String getMainCityId() {
        return mainCityId;
    }

    public void setMainCityId(String mainCityId) {
        this.mainCityId = mainCityId;
    }

    public String getMainCityName() {
        return mainCityName;
    }

    public void setMainCityName(String mainCityName) {
        this.mainCityName = mainCityName;
    }

    public String getMainCityPrice() {
        return mainCityPrice;
    }

    public void setMainCityPrice(String mainCityPrice) {
        this.mainCityPrice = mainCityPrice;
    }

    public boolean isSelecter() {
        return selecter;
    }

    public void setSelecter(boolean selecter) {
        this.selecter = selecter;
    }
}
