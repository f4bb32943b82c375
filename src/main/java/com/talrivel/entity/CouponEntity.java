package com.talrivel.entity;

import java.io.Serializable;

/**
 * A coupon (type 1) or voucher (type 2) of the user (Gson): amount off once the price reaches
 * limitAmount. Status 1 unused, 2 used, 3 expired, 4 void, 5 expiring soon. payPrice is an order's
 * price after it, given only where the coupon applies to that order.
 */
public class CouponEntity implements Serializable {

    private int id;
    private String title;
    /**
     * This is the amount taken off once the price reaches limitAmount. For example, amount 20 with
     * limitAmount 100 takes 20 off any price of 100 or more.
     */
    private double amount;
    private double limitAmount;
    private int status;
    private String endTime;
    /**
     * This is boxed so an absent payPrice stays null rather than 0. Check for null before
     * unboxing, or a NullPointerException follows.
     */
    private Double payPrice;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public Double getPayPrice() {
        return payPrice;
    }
}
