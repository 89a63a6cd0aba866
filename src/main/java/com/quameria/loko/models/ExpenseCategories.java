package com.quameria.loko.models;

/**
 * One entry of the Firestore "ExpenseCategories" lookup list.
 */
public class ExpenseCategories {
    private String name;

    public ExpenseCategories() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
