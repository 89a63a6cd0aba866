package com.quameria.loko.models;

/**
 * One entry of the Firestore "PaymentType" lookup list.
 */
public class PaymentType {
    private String name;

    public PaymentType() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
