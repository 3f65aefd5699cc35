/*
 * Plain data holder that pairs an amount value with the id identifying it, with a no-argument
 * constructor, getters and setters and no other logic.
 */
package com.garberex.dida.entity;

/**
 * A withdrawal amount offered by the server.
 */
public class Amount {
    private double amount;
    private String amountId;

    public Amount() {
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAmountId() {
        return amountId;
    }

    public void setAmountId(String amountId) {
        this.amountId = amountId;
    }
}
