/*
 * Holds one expense as nine private fields behind a public no-argument constructor and a getter
 * and setter for each, so an object can be built empty and then filled field by field. Nothing
 * checks a value: any field may be null, amount may be zero or negative, and each setter simply
 * replaces what was there.
 */
package com.quameria.loko.models;

import java.util.Date;

/**
 * A shop expense, added to the Firestore "Expenses" collection and listed by shopId and date.
 */
public class Expense {
    private String shopId;
    /**
     * The underscore also appears in getSeller_id and setSeller_id, so any mapping that derives
     * property names from the accessors sees seller_id, not sellerId.
     */
    private String seller_id;
    private String category;
    private String description;
    private String paidTo;
    private String paidFor;
    private String refNo;
    private double amount;
    private Date date;

    public Expense() {
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaidTo() {
        return paidTo;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public String getPaidFor() {
        return paidFor;
    }

    public void setPaidFor(String paidFor) {
        this.paidFor = paidFor;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Lists every field in declaration order; text fields are wrapped in single quotes while
     * amount and date are printed bare, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "Expense{" +
                "shopId='" + shopId + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", category='" + category + '\'' +
                ", description='" + description + '\'' +
                ", paidTo='" + paidTo + '\'' +
                ", paidFor='" + paidFor + '\'' +
                ", refNo='" + refNo + '\'' +
                ", amount=" + amount +
                ", date=" + date +
                '}';
    }
}
