package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * One row pairing a distributor, a brand and one product SKU, plus that SKU's discounts. Prices,
 * tax rate and units per case are kept as strings, so callers must parse them.
 */
public class DistributorBrandsListModel implements Parcelable {
    public static final Creator<DistributorBrandsListModel> CREATOR = new Creator<DistributorBrandsListModel>() {
        @Override
        public DistributorBrandsListModel createFromParcel(Parcel in) {
            return new DistributorBrandsListModel(in);
        }

        @Override
        public DistributorBrandsListModel[] newArray(int size) {
            return new DistributorBrandsListModel[size];
        }
    };
    private String distributorID;
    private String distributorName;
    private String brandId;
    private String brandName;
    private String brandDescription;
    private String brandLogo;
    private String brandProductId;
    private String brandProductName;
    private String brandProductSellingPrice;
    private String brandProductTaxRate;
    private String brandProductUOM;
    private String brandProductSKUCode;
    private String brandProductSKUName;
    private String brandProductUnitsPerCase;
    private String brandProductBuyingPrice;
    private String brandProductSKUDescription;
    private String brandProductStockCode;
    private ArrayList<DistributorDiscounts> discountsList;

    /**
     * Leaves every field null, including discountsList, so getDiscountsList returns null until it
     * is set.
     */
    public DistributorBrandsListModel() {
    }

    /**
     * Parcel data is positional, so this order must match writeToParcel field for field.
     * Reordering or inserting a field in only one of the two methods shifts every later value into
     * the wrong field.
     */
    protected DistributorBrandsListModel(Parcel in) {
        distributorID = in.readString();
        distributorName = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        brandDescription = in.readString();
        brandLogo = in.readString();
        brandProductId = in.readString();
        brandProductName = in.readString();
        brandProductSellingPrice = in.readString();
        brandProductTaxRate = in.readString();
        brandProductUOM = in.readString();
        brandProductSKUCode = in.readString();
        brandProductSKUName = in.readString();
        brandProductUnitsPerCase = in.readString();
        brandProductBuyingPrice = in.readString();
        brandProductSKUDescription = in.readString();
        brandProductStockCode = in.readString();
        // A fresh list is always created here, so an unparcelled model never has a null
        // discountsList. A null list written by writeTypedList comes back empty.
        discountsList = new ArrayList<DistributorDiscounts>();
        in.readTypedList(discountsList, DistributorDiscounts.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distributorID);
        dest.writeString(distributorName);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandDescription);
        dest.writeString(brandLogo);
        dest.writeString(brandProductId);
        dest.writeString(brandProductName);
        dest.writeString(brandProductSellingPrice);
        dest.writeString(brandProductTaxRate);
        dest.writeString(brandProductUOM);
        dest.writeString(brandProductSKUCode);
        dest.writeString(brandProductSKUName);
        dest.writeString(brandProductUnitsPerCase);
        dest.writeString(brandProductBuyingPrice);
        dest.writeString(brandProductSKUDescription);
        dest.writeString(brandProductStockCode);
        // The list is written after all strings. Each element is laid out by DistributorDiscounts,
        // whose CREATOR must read it back the same way.
        dest.writeTypedList(discountsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this model.
     */
    public ArrayList<DistributorDiscounts> getDiscountsList() {
        return discountsList;
    }

    public void setDiscountsList(ArrayList<DistributorDiscounts> discountsList) {
        this.discountsList = discountsList;
    }



    /**
     * This getter and setter pair exposes distributorName under the property name "name". There is
     * no getDistributorName.
     */
    public String getName() {
        return distributorName;
    }

    public void setName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistributorID() {
        return distributorID;
    }

    public void setDistributorID(String distributorID) {
        this.distributorID = distributorID;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandProductId() {
        return brandProductId;
    }

    public void setBrandProductId(String brandProductId) {
        this.brandProductId = brandProductId;
    }

    public String getBrandProductName() {
        return brandProductName;
    }

    public void setBrandProductName(String brandProductName) {
        this.brandProductName = brandProductName;
    }

    public String getBrandProductSellingPrice() {
        return brandProductSellingPrice;
    }

    public void setBrandProductSellingPrice(String brandProductSellingPrice) {
        this.brandProductSellingPrice = brandProductSellingPrice;
    }


    public String getBrandProductTaxRate() {
        return brandProductTaxRate;
    }

    public void setBrandProductTaxRate(String brandProductTaxRate) {
        this.brandProductTaxRate = brandProductTaxRate;
    }

    public String getBrandProductUOM() {
        return brandProductUOM;
    }

    public void setBrandProductUOM(String brandProductUOM) {
        this.brandProductUOM = brandProductUOM;
    }



    public String getBrandProductSKUCode() {
        return brandProductSKUCode;
    }

    public void setBrandProductSKUCode(String brandProductSKUCode) {
        this.brandProductSKUCode = brandProductSKUCode;
    }

    public String getBrandProductSKUName() {
        return brandProductSKUName;
    }

    public void setBrandProductSKUName(String brandProductSKUName) {
        this.brandProductSKUName = brandProductSKUName;
    }

    public String getBrandProductSKUDescription() {
        return brandProductSKUDescription;
    }

    public void setBrandProductSKUDescription(String brandProductSKUDescription) {
        this.brandProductSKUDescription = brandProductSKUDescription;
    }

    public String getBrandProductUnitsPerCase() {
        return brandProductUnitsPerCase;
    }

    public void setBrandProductUnitsPerCase(String brandProductUnitsPerCase) {
        this.brandProductUnitsPerCase = brandProductUnitsPerCase;
    }

    public String getBrandProductBuyingPrice() {
        return brandProductBuyingPrice;
    }

    public void setBrandProductBuyingPrice(String brandProductBuyingPrice) {
        this.brandProductBuyingPrice = brandProductBuyingPrice;
    }

    public String getBrandProductStockCode() {
        return brandProductStockCode;
    }

    public void setBrandProductStockCode(String brandProductStockCode) {
        this.brandProductStockCode = brandProductStockCode;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public void setBrandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * For logging. The field order here is independent of the parcel order; tax rate comes before
     * selling price here but after it in the parcel.
     */
    @NonNull
    @Override
    public String toString() {
        return "DistributorBrandsListModel{" +
                "distributorID='" + distributorID + '\'' +
                ", distributorName='" + distributorName + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandDescription='" + brandDescription + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", brandProductId='" + brandProductId + '\'' +
                ", brandProductName='" + brandProductName + '\'' +
                ", brandProductTaxRate='" + brandProductTaxRate + '\'' +
                ", brandProductUOM='" + brandProductUOM + '\'' +
                ", brandProductSellingPrice='" + brandProductSellingPrice + '\'' +
                ", brandProductSKUCode='" + brandProductSKUCode + '\'' +
                ", brandProductSKUName='" + brandProductSKUName + '\'' +
                ", brandProductUnitsPerCase='" + brandProductUnitsPerCase + '\'' +
                ", brandProductBuyingPrice='" + brandProductBuyingPrice + '\'' +
                ", brandProductSKUDescription='" + brandProductSKUDescription + '\'' +
                ", brandProductStockCode='" + brandProductStockCode + '\'' +
                ", discountsList='" + discountsList + '\'' +
                '}';
    }
}
