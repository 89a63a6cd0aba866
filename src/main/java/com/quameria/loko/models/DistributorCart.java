package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One cart line for a shop ordering from a distributor. Quantities, prices, tax and totals are all
 * kept as strings. uomLists holds the alternative units this line can be ordered in, each with its
 * own SKU, tax rate and price.
 */
public class DistributorCart implements Parcelable {

    public static final Creator<DistributorCart> CREATOR = new Creator<DistributorCart>() {
        @Override
        public DistributorCart createFromParcel(Parcel in) {
            return new DistributorCart(in);
        }

        @Override
        public DistributorCart[] newArray(int size) {
            return new DistributorCart[size];
        }
    };
    private String distributorId;
    private String distributorName;
    private String shopId;
    private String shopName;
    private String orderDate;
    private String discountDesc;
    private String skuCode;
    private String brandName;
    private String brandProductTaxRate;
    private String uom;

    private ArrayList<DistributorCartUOMList> uomLists;

    private String sellingPricePerUOM;
    private String productQuantityInCart;
    private String offerQuantity;
    private String pxQty;
    private String skuTax;
    private String skuDiscounted;
    private String lineTotal;
    private String image;
    private String prodLogo;

    /**
     * Every field starts null, including uomLists.
     */
    public DistributorCart() {
    }

    /**
     * The read order must mirror writeToParcel exactly. uomLists sits between uom and
     * sellingPricePerUOM in both methods, so moving it in only one of them misreads every later
     * field.
     */
    protected DistributorCart(Parcel in) {
        distributorId = in.readString();
        distributorName = in.readString();
        shopId = in.readString();
        shopName = in.readString();
        orderDate = in.readString();
        discountDesc = in.readString();
        skuCode = in.readString();
        brandName = in.readString();
        brandProductTaxRate = in.readString();
        uom = in.readString();
        // A new list is always created, so an unparcelled cart never has a null uomLists, even
        // when a null list was written.
        uomLists = new ArrayList<DistributorCartUOMList>();
        in.readTypedList(uomLists, DistributorCartUOMList.CREATOR);
        sellingPricePerUOM = in.readString();
        productQuantityInCart = in.readString();
        offerQuantity = in.readString();
        pxQty = in.readString();
        skuTax = in.readString();
        skuDiscounted = in.readString();
        lineTotal = in.readString();
        image = in.readString();
        prodLogo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distributorId);
        dest.writeString(distributorName);
        dest.writeString(shopId);
        dest.writeString(shopName);
        dest.writeString(orderDate);
        dest.writeString(discountDesc);
        dest.writeString(skuCode);
        dest.writeString(brandName);
        dest.writeString(brandProductTaxRate);
        dest.writeString(uom);
        // The typed list is written mid-stream. DistributorCartUOMList.CREATOR must consume
        // exactly what each element wrote, or the strings that follow will be misread.
        dest.writeTypedList(uomLists);
        dest.writeString(sellingPricePerUOM);
        dest.writeString(productQuantityInCart);
        dest.writeString(offerQuantity);
        dest.writeString(pxQty);
        dest.writeString(skuTax);
        dest.writeString(skuDiscounted);
        dest.writeString(lineTotal);
        dest.writeString(image);
        dest.writeString(prodLogo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPxQty() {
        return pxQty;
    }

    public void setPxQty(String pxQty) {
        this.pxQty = pxQty;
    }

    public String getSkuTax() {
        return skuTax;
    }

    public void setSkuTax(String skuTax) {
        this.skuTax = skuTax;
    }

    public String getSkuDiscounted() {
        return skuDiscounted;
    }

    public void setSkuDiscounted(String skuDiscounted) {
        this.skuDiscounted = skuDiscounted;
    }

    public String getLineTotal() {
        return lineTotal;
    }

    public void setLineTotal(String lineTotal) {
        this.lineTotal = lineTotal;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }


    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    /**
     * Returns the stored list, not a copy, so caller edits affect this cart.
     */
    public ArrayList<DistributorCartUOMList> getUomLists() {
        return uomLists;
    }

    public void setUomLists(ArrayList<DistributorCartUOMList> uomLists) {
        this.uomLists = uomLists;
    }

    public String getSellingPricePerUOM() {
        return sellingPricePerUOM;
    }

    public void setSellingPricePerUOM(String sellingPricePerUOM) {
        this.sellingPricePerUOM = sellingPricePerUOM;
    }

    public String getProductQuantityInCart() {
        return productQuantityInCart;
    }

    /**
     * offerQuantity has no setter in this class. Firestore fills the field when a cart line is
     * read, and a Parcel when a cart is rebuilt.
     */
    public String getOfferQuantity() {
        return offerQuantity;
    }


    public void setProductQuantityInCart(String productQuantityInCart) {
        this.productQuantityInCart = productQuantityInCart;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProdLogo() {
        return prodLogo;
    }

    public void setProdLogo(String prodLogo) {
        this.prodLogo = prodLogo;
    }

    public String getBrandProductTaxRate() {
        return brandProductTaxRate;
    }

    public void setBrandProductTaxRate(String brandProductTaxRate) {
        this.brandProductTaxRate = brandProductTaxRate;
    }
}
