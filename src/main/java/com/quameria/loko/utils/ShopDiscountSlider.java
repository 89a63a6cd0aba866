/*
 * A plain holder with a public no-argument constructor and one getter and setter per field, so an
 * instance is built empty and filled in property by property. Nothing is checked or derived, and
 * every field stays null until its setter is called.
 */
package com.quameria.loko.utils;

import com.quameria.loko.models.ShopProduct;

/**
 * One discounted product shown in the home screen's discount slider, with the product it opens.
 * Prices and the discount are kept as the Strings the product documents hold.
 */
public class ShopDiscountSlider {
    /**
     * The product the slide opens. The String fields beside it are set separately, so nothing
     * keeps them in step with this object.
     */
    private ShopProduct shopProduct;
    private String productName;
    /**
     * Prices and the discount stay as text here. Any comparison or arithmetic must parse them
     * first, and blank or non-numeric text is stored exactly as given.
     */
    private String sellingPrice;
    private String discountPrice;
    private String discountValue;
    private String discountType;
    private String productImage;
    private String shopName;
    private String categoryName;

    /**
     * Left empty so that callers can create an instance before any value is known.
     */
    public ShopDiscountSlider() {
    }

    public ShopProduct getShopProduct() {
        return shopProduct;
    }

    public void setShopProduct(ShopProduct shopProduct) {
        this.shopProduct = shopProduct;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
