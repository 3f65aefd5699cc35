/*
 * Describes a card offered for sale: its name, image, lock length, price in money and in coin,
 * validity period and stock counts. It flattens itself into a Parcel so one screen can pass it to
 * another. writeToParcel and the Parcel constructor handle the ten fields in one fixed order, so a
 * new field must be added to both at the same position.
 */
package com.garberex.dida.entity;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A lock card on sale in the market. Sent between screens in Intents.
 */
public class MarketProduct implements Parcelable {
    private String id;
    private String cardName;
    private String imagePath;
    /**
     * Number of days as an int, while MyCardListResult keeps its lockedDays as a String.
     */
    private int lockedDays;
    private double price;
    private int coin;
    private int periodOfValidity;
    /**
     * The three stock counts are separate fields, and nothing here keeps numberOfAll equal to
     * numberOfSold plus numberOfRemaining (for example 100 = 30 + 70). A caller that changes one
     * count must update the others.
     */
    private int numberOfAll;
    private int numberOfSold;
    private int numberOfRemaining;

    public MarketProduct() {
    }

    /**
     * Reads the three Strings, then lockedDays as an int, price as a double, and the five
     * remaining ints, matching the write order exactly. Reading price with readInt would misalign
     * every later field.
     */
    protected MarketProduct(Parcel in) {
        id = in.readString();
        cardName = in.readString();
        imagePath = in.readString();
        lockedDays = in.readInt();
        price = in.readDouble();
        coin = in.readInt();
        periodOfValidity = in.readInt();
        numberOfAll = in.readInt();
        numberOfSold = in.readInt();
        numberOfRemaining = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances and arrays of them.
     */
    public static final Creator<MarketProduct> CREATOR = new Creator<MarketProduct>() {
        @Override
        public MarketProduct createFromParcel(Parcel in) {
            return new MarketProduct(in);
        }

        @Override
        public MarketProduct[] newArray(int size) {
            return new MarketProduct[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cardName);
        dest.writeString(imagePath);
        dest.writeInt(lockedDays);
        // price is the only double in the stream, and it must stay between lockedDays and coin to
        // match the reader.
        dest.writeDouble(price);
        dest.writeInt(coin);
        dest.writeInt(periodOfValidity);
        dest.writeInt(numberOfAll);
        dest.writeInt(numberOfSold);
        dest.writeInt(numberOfRemaining);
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

    public int getLockedDays() {
        return lockedDays;
    }

    public void setLockedDays(int lockedDays) {
        this.lockedDays = lockedDays;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPeriodOfValidity() {
        return periodOfValidity;
    }

    public void setPeriodOfValidity(int periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public int getNumberOfAll() {
        return numberOfAll;
    }

    public void setNumberOfAll(int numberOfAll) {
        this.numberOfAll = numberOfAll;
    }

    public int getNumberOfSold() {
        return numberOfSold;
    }

    public void setNumberOfSold(int numberOfSold) {
        this.numberOfSold = numberOfSold;
    }

    public int getNumberOfRemaining() {
        return numberOfRemaining;
    }

    public void setNumberOfRemaining(int numberOfRemaining) {
        this.numberOfRemaining = numberOfRemaining;
    }
}
