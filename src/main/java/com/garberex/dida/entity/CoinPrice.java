/*
 * Pairs a day, kept as a String and not parsed here, with a coin price as a double; one instance
 * stands for one day.
 */
package com.garberex.dida.entity;

/**
 * Coin price of one day.
 */
public class CoinPrice {
    private String day;
    private double price;

    public CoinPrice() {
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
