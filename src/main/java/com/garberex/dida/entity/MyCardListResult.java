/*
 * Describes a card the user holds: its name, image, lock length, price, end of validity, the area
 * it locks and the area range type. The selecter flag starts false and marks which card in a list
 * is picked.
 */
package com.garberex.dida.entity;

/**
 * A lock card the user owns; selecter is a client-only selection flag.
 */
public class MyCardListResult {
    private String id;
    private String cardName;
    private String imagePath;
    /**
     * Kept as a String here, while MarketProduct stores the same kind of value as an int, so
     * converting between the two needs parsing.
     */
    private String lockedDays;
    private double price;
    /**
     * End of validity as a long; the unit is not fixed here, and it reads 0 when never set.
     */
    private long endTimeOfValidity;
    private String lockAreaName;
    private String areaRangeType;
    private boolean selecter;

    public MyCardListResult() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLockedDays() {
        return lockedDays;
    }

    public void setLockedDays(String lockedDays) {
        this.lockedDays = lockedDays;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getEndTimeOfValidity() {
        return endTimeOfValidity;
    }

    public void setEndTimeOfValidity(long endTimeOfValidity) {
        this.endTimeOfValidity = endTimeOfValidity;
    }

    public String getLockAreaName() {
        return lockAreaName;
    }

    public void setLockAreaName(String lockAreaName) {
        this.lockAreaName = lockAreaName;
    }

    public String getAreaRangeType() {
        return areaRangeType;
    }

    public void setAreaRangeType(String areaRangeType) {
        this.areaRangeType = areaRangeType;
    }

    /**
     * Named with is, following bean conventions for a boolean field.
     */
    public boolean isSelecter() {
        return selecter;
    }

    public void setSelecter(boolean selecter) {
        this.selecter = selecter;
    }
}
