package com.garberex.dida.entity;

/**
 * Bank found for a card number.
 */
public class BankCard {
    private String title;

    public BankCard() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
