package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

/**
 * Firestore documents may carry fields this class has no property for. This annotation makes the
 * mapper skip them instead of logging a warning for each one.
 */
@IgnoreExtraProperties
public class ShopProduct implements Parcelable {
    private String shop_name;
    private String category_id;
    private String category_name;
    /**
     * Prices, discount values and the buying price are kept as Strings. Any arithmetic on them
     * must parse first and handle null or non-numeric text.
     */
    private String discountPrice;
    private String discountValue;
    private String discountType;
    private int currentStock;
    private int openingStock;
    /**
     * The six totals have getters but no setters. Within this class they are set only when an
     * instance is rebuilt from a parcel.
     */
    private double total_cogs_order_revenue;
    private double total_order_revenue;
    private int total_item_order_count;
    private double total_cogs_sales_revenue;
    private double total_sales_revenue;
    private int total_item_sales_count;
    private boolean active;
    private boolean productDiscounted;
    private String shop_id;
    private String id;
    private String stockCode;
    private String description;
    private String image;
    private String image_thump;
    private String name;
    private String price;
    private String buyingPrice;
    private String normalPrice;
    private int posQuantity;
    private boolean featured;
    private ArrayList<String> imagePaths;
    private int numberOfRatings;
    private float ratingValue;
    private int minOffer;
    private int maxOffer;
    private int freeOffer;
    private int originalFreeOffer;
    @ServerTimestamp
    private Date offerStartDate;
    @ServerTimestamp
    private Date offerEndDate;
    @ServerTimestamp
    private Date discountStartDate;
    @ServerTimestamp
    private Date discountEndDate;
    /**
     * This field is declared last among the flags but is parceled third among the booleans, right
     * after productDiscounted. The reader depends on parcel position, not declaration order.
     */
    private boolean productOffered;

    private int productTaxable;
    private double taxRate;
    private String taxDescription;
    private double itemTax;

    /**
     * Firestore's toObject needs a public no-arg constructor to create an instance before filling
     * in its properties.
     */
    public ShopProduct() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * inserting, removing or swapping one read shifts every later value onto the wrong field.
     */
    protected ShopProduct(Parcel in) {
        shop_name = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        discountPrice = in.readString();
        discountValue = in.readString();
        discountType = in.readString();
        currentStock = in.readInt();
        openingStock = in.readInt();
        total_cogs_order_revenue = in.readDouble();
        total_order_revenue = in.readDouble();
        total_item_order_count = in.readInt();
        total_cogs_sales_revenue = in.readDouble();
        total_sales_revenue = in.readDouble();
        total_item_sales_count = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        active = in.readByte() != 0;
        productDiscounted = in.readByte() != 0;
        productOffered = in.readByte() != 0;
        shop_id = in.readString();
        id = in.readString();
        stockCode = in.readString();
        description = in.readString();
        image = in.readString();
        image_thump = in.readString();
        name = in.readString();
        price = in.readString();
        buyingPrice = in.readString();
        normalPrice = in.readString();
        posQuantity = in.readInt();
        featured = in.readByte() != 0;
        // A null list is written as a length of -1 and read back as null, so null survives the
        // round trip instead of becoming an empty list.
        imagePaths = in.createStringArrayList();
        numberOfRatings = in.readInt();
        ratingValue = in.readFloat();
        minOffer = in.readInt();
        maxOffer = in.readInt();
        freeOffer = in.readInt();
        originalFreeOffer = in.readInt();
        productTaxable = in.readInt();
        taxRate = in.readDouble();
        taxDescription = in.readString();
        itemTax = in.readDouble();
    }

    /**
     * Keep this in lockstep with ShopProduct(Parcel). The same layout is nested inside ShopSale's
     * parcel through its item list, so a change here also changes how sales are parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shop_name);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(discountPrice);
        dest.writeString(discountValue);
        dest.writeString(discountType);
        dest.writeInt(currentStock);
        dest.writeInt(openingStock);
        dest.writeDouble(total_cogs_order_revenue);
        dest.writeDouble(total_order_revenue);
        dest.writeInt(total_item_order_count);
        dest.writeDouble(total_cogs_sales_revenue);
        dest.writeDouble(total_sales_revenue);
        dest.writeInt(total_item_sales_count);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (productDiscounted ? 1 : 0));
        dest.writeByte((byte) (productOffered ? 1 : 0));
        dest.writeString(shop_id);
        dest.writeString(id);
        dest.writeString(stockCode);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(image_thump);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(buyingPrice);
        dest.writeString(normalPrice);
        dest.writeInt(posQuantity);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeStringList(imagePaths);
        dest.writeInt(numberOfRatings);
        dest.writeFloat(ratingValue);
        dest.writeInt(minOffer);
        dest.writeInt(maxOffer);
        dest.writeInt(freeOffer);
        dest.writeInt(originalFreeOffer);
        dest.writeInt(productTaxable);
        dest.writeDouble(taxRate);
        dest.writeString(taxDescription);
        dest.writeDouble(itemTax);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, including each item of a
     * ShopSale.
     */
    public static final Creator<ShopProduct> CREATOR = new Creator<ShopProduct>() {
        @Override
        public ShopProduct createFromParcel(Parcel in) {
            return new ShopProduct(in);
        }

        @Override
        public ShopProduct[] newArray(int size) {
            return new ShopProduct[size];
        }
    };

    public double getItemTax() {
        return itemTax;
    }

    public void setItemTax(double itemTax) {
        this.itemTax = itemTax;
    }



    /**
     * Stored as an int rather than a boolean, and both Firestore and the parcel carry it as a
     * number.
     */
    public int getProductTaxable() {
        return productTaxable;
    }

    public void setProductTaxable(int productTaxable) {
        this.productTaxable = productTaxable;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxDescription() {
        return taxDescription;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }
    public boolean isProductOffered() {
        return productOffered;
    }

    public void setProductOffered(boolean productOffered) {
        this.productOffered = productOffered;
    }

    public int getFreeOffer() {
        return freeOffer;
    }

    public void setFreeOffer(int freeOffer) {
        this.freeOffer = freeOffer;
    }


    public int getOriginalFreeOffer() {
        return originalFreeOffer;
    }

    public void setOriginalFreeOffer(int originalFreeOffer) {
        this.originalFreeOffer = originalFreeOffer;
    }

    public int getMinOffer() {
        return minOffer;
    }

    public void setMinOffer(int minOffer) {
        this.minOffer = minOffer;
    }

    public int getMaxOffer() {
        return maxOffer;
    }

    public void setMaxOffer(int maxOffer) {
        this.maxOffer = maxOffer;
    }

    public Date getOfferStartDate() {
        return offerStartDate;
    }

    public void setOfferStartDate(Date offerStartDate) {
        this.offerStartDate = offerStartDate;
    }

    public Date getOfferEndDate() {
        return offerEndDate;
    }

    public void setOfferEndDate(Date offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    public Date getDiscountStartDate() {
        return discountStartDate;
    }

    public void setDiscountStartDate(Date discountStartDate) {
        this.discountStartDate = discountStartDate;
    }

    public Date getDiscountEndDate() {
        return discountEndDate;
    }

    public void setDiscountEndDate(Date discountEndDate) {
        this.discountEndDate = discountEndDate;
    }

    public int getTotal_item_order_count() {
        return total_item_order_count;
    }

    public int getTotal_item_sales_count() {
        return total_item_sales_count;
    }

    public double getTotal_cogs_order_revenue() {
        return total_cogs_order_revenue;
    }

    public double getTotal_cogs_sales_revenue() {
        return total_cogs_sales_revenue;
    }

    public double getTotal_order_revenue() {
        return total_order_revenue;
    }

    public double getTotal_sales_revenue() {
        return total_sales_revenue;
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
        // Logs the incoming value at info level under the tag "discountPrice" before storing it.
        Timber.tag("discountPrice").i(discountType);
        this.discountType = discountType;
    }

    public boolean isProductDiscounted() {
        return productDiscounted;
    }

    public void setProductDiscounted(boolean productDiscounted) {
        this.productDiscounted = productDiscounted;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * Accessor names decide the Firestore field names, so getShop_name maps to "shop_name" and
     * isProductOffered to "productOffered". Renaming an accessor renames the stored field.
     */
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getImage_thump() {
        return image_thump;
    }

    public void setImage_thump(String image_thump) {
        this.image_thump = image_thump;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public int getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(int prodOpeningStock) {
        this.openingStock = prodOpeningStock;
    }

    public int getPosQuantity() {
        return posQuantity;
    }

    public void setPosQuantity(int posQuantity) {
        this.posQuantity = posQuantity;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public int getNumberOfRatings() {
        return numberOfRatings;
    }

    public void setNumberOfRatings(int numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    public float getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(float ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(String buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    /**
     * Lists the catalogue, stock, revenue and rating fields. The offer, discount date and tax
     * fields are not included.
     */
    @Override
    public String toString() {
        return "ShopProduct{" +
                "shop_name='" + shop_name + '\'' +
                ", category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", discountValue='" + discountValue + '\'' +
                ", discountType='" + discountType + '\'' +
                ", currentStock=" + currentStock +
                ", openingStock=" + openingStock +
                ", total_cogs_order_revenue=" + total_cogs_order_revenue +
                ", total_order_revenue=" + total_order_revenue +
                ", total_item_order_count=" + total_item_order_count +
                ", total_cogs_sales_revenue=" + total_cogs_sales_revenue +
                ", total_sales_revenue=" + total_sales_revenue +
                ", total_item_sales_count=" + total_item_sales_count +
                ", active=" + active +
                ", productDiscounted=" + productDiscounted +
                ", shop_id='" + shop_id + '\'' +
                ", id='" + id + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", image_thump='" + image_thump + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", buyingPrice='" + buyingPrice + '\'' +
                ", normalPrice='" + normalPrice + '\'' +
                ", posQuantity=" + posQuantity +
                ", featured=" + featured +
                ", imagePaths=" + imagePaths +
                ", numberOfRatings=" + numberOfRatings +
                ", ratingValue=" + ratingValue +
                '}';
    }
}
