/*
 * Describes one change in a product's stock: the shop and product, a unit count, a unit cost kept
 * as text, a movement type, a signed coefficient and remarks. It is filled through setters after
 * the no-argument constructor, and Firestore's object mapping supplies date at write time through
 * @ServerTimestamp.
 */
package com.quameria.loko.models;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

/**
 * One stock change of a product, in the Firestore "StockMovement" collection. coefficient is +1
 * for stock coming in and -1 for stock going out. The date is filled in by the server when the
 * document is written, so every movement can be ordered by it.
 */
public class StockMovement {
    private String id;
    private String shopId;
    private String productId;
    private int quantity;
    /**
     * unitCost is text while quantity is an int, so any cost arithmetic has to parse it first.
     */
    private String unitCost;
    private String movementType;
    /**
     * Nothing here limits coefficient or quantity to a range; callers must keep the sign
     * convention themselves.
     */
    private int coefficient;
    private String remarks;
    /**
     * Firestore replaces this field with the server time only when it is null at write time; a
     * date set beforehand is stored as given.
     */
    @ServerTimestamp
    private Date date;

    public StockMovement() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getMovementType() {
        return movementType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public int getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(int coefficient) {
        this.coefficient = coefficient;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Quotes the text fields, unitCost included, and prints quantity, coefficient and date bare.
     */
    @Override
    public String toString() {
        return "StockMovement{" +
                "id='" + id + '\'' +
                ", shopId='" + shopId + '\'' +
                ", productId='" + productId + '\'' +
                ", quantity=" + quantity +
                ", unitCost='" + unitCost + '\'' +
                ", movementType='" + movementType + '\'' +
                ", coefficient=" + coefficient +
                ", remarks='" + remarks + '\'' +
                ", date=" + date +
                '}';
    }
}
