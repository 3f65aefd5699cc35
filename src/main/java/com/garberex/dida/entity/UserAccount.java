/*
 * Keeps the account's cash, coin and qq values as Strings, so amounts arrive as text and must be
 * parsed before any arithmetic.
 */
package com.garberex.dida.entity;

/**
 * The user's account.
 */
public class UserAccount {
    private String cash;
    private String coin;
    private String qq;

    public UserAccount() {
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
