package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds order-level values (distributor, order id, outlet, totals, invoice, status) and SKU line
 * values in one flat object. Amounts and quantities are Strings, so any arithmetic needs parsing
 * by the caller.
 */
public class DistributorOrderHistory implements Parcelable {

    /**
     * Money values are kept as Strings exactly as set. Nothing here parses, rounds or validates
     * them.
     */
    private String distributorName, remoteOrderId, outletId, date, shopName,
        amount, tax, discount, total, invoiceNo, statusText;
    /**
     * The only int fields. They default to 0 when never set and travel as readInt/writeInt, not as
     * Strings. No range is enforced on fullOrderReceived.
     */
    private int currentStock, fullOrderReceived;
    private String skuCode, skuName, quantity, deliveredQuantity, price, lineTotal, lineTax, lineDiscount;

    public DistributorOrderHistory(){
  }

    /**
     * Twenty-one values are read in the order writeToParcel writes them: eleven order-level
     * Strings, the two ints, then eight line Strings. An unmatched insert or swap misaligns
     * everything after it and can read an int slot as a String.
     */
    protected DistributorOrderHistory(Parcel in) {
        distributorName = in.readString();
        remoteOrderId = in.readString();
        outletId = in.readString();
        date = in.readString();
        shopName = in.readString();
        amount = in.readString();
        tax = in.readString();
        discount = in.readString();
        total = in.readString();
        invoiceNo = in.readString();
        statusText = in.readString();
        currentStock = in.readInt();
        fullOrderReceived = in.readInt();
        skuCode = in.readString();
        skuName = in.readString();
        quantity = in.readString();
      deliveredQuantity = in.readString();
        price = in.readString();
        lineTotal = in.readString();
        lineTax = in.readString();
        lineDiscount = in.readString();
    }

    /**
     * deliveredQuantity sits between quantity and price here and in the constructor. Both sides
     * must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distributorName);
        dest.writeString(remoteOrderId);
        dest.writeString(outletId);
        dest.writeString(date);
        dest.writeString(shopName);
        dest.writeString(amount);
        dest.writeString(tax);
        dest.writeString(discount);
        dest.writeString(total);
        dest.writeString(invoiceNo);
        dest.writeString(statusText);
        dest.writeInt(currentStock);
        dest.writeInt(fullOrderReceived);
        dest.writeString(skuCode);
        dest.writeString(skuName);
        dest.writeString(quantity);
      dest.writeString(deliveredQuantity);
        dest.writeString(price);
        dest.writeString(lineTotal);
        dest.writeString(lineTax);
        dest.writeString(lineDiscount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DistributorOrderHistory> CREATOR = new Creator<DistributorOrderHistory>() {
        @Override
        public DistributorOrderHistory createFromParcel(Parcel in) {
            return new DistributorOrderHistory(in);
        }

        @Override
        public DistributorOrderHistory[] newArray(int size) {
            return new DistributorOrderHistory[size];
        }
    };

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public int getFullOrderReceived() {
        return fullOrderReceived;
    }

    public void setFullOrderReceived(int fullOrderReceived) {
        this.fullOrderReceived = fullOrderReceived;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getRemoteOrderId() {
        return remoteOrderId;
    }

    public void setRemoteOrderId(String remoteOrderId) {
        this.remoteOrderId = remoteOrderId;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    /**
     * Backed by the field named date.
     */
    public String getOrderDate() {
        return date;
    }

    public void setOrderDate(String date) {
        this.date = date;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Backed by amount. getTotalOrderAmount returns total, which is a separate value.
     */
    public String getOrderAmount() {
        return amount;
    }

    public void setOrderAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalOrderAmount() {
        return total;
    }

    public void setTotalOrderAmount(String total) {
        this.total = total;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

  public String getStatusText() {
    return statusText;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public String getSkuCode() {
    return skuCode;
  }

  public void setSkuCode(String skuCode) {
    this.skuCode = skuCode;
  }

  public String getSkuName() {
    return skuName;
  }

  public void setSkuName(String skuName) {
    this.skuName = skuName;
  }

  public String getDeliveredQuantity() {
    return deliveredQuantity;
  }

  public void setDeliveredQuantity(String deliveredQuantity) {
    this.deliveredQuantity = deliveredQuantity;
  }

  public String getQuantity() {
    return quantity;
  }

  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getLineTotal() {
    return lineTotal;
  }

  public void setLineTotal(String lineTotal) {
    this.lineTotal = lineTotal;
  }

  public String getLineTax() {
    return lineTax;
  }

  public void setLineTax(String lineTax) {
    this.lineTax = lineTax;
  }

  public String getLineDiscount() {
    return lineDiscount;
  }

  public void setLineDiscount(String lineDiscount) {
    this.lineDiscount = lineDiscount;
  }

  /**
   * Covers the String fields except deliveredQuantity. The two int fields are not included.
   */
  @Override
  public String toString() {
    return "DistributorOrderHistory{" +
            "distributorName='" + distributorName + '\'' +
            ", remoteOrderId='" + remoteOrderId + '\'' +
            ", outletId='" + outletId + '\'' +
            ", date='" + date + '\'' +
            ", shopName='" + shopName + '\'' +
            ", amount='" + amount + '\'' +
            ", tax='" + tax + '\'' +
            ", discount='" + discount + '\'' +
            ", total='" + total + '\'' +
            ", invoiceNo='" + invoiceNo + '\'' +
            ", statusText='" + statusText + '\'' +
            ", skuCode='" + skuCode + '\'' +
            ", skuName='" + skuName + '\'' +
            ", quantity='" + quantity + '\'' +
            ", price='" + price + '\'' +
            ", lineTotal='" + lineTotal + '\'' +
            ", lineTax='" + lineTax + '\'' +
            ", lineDiscount='" + lineDiscount + '\'' +
            '}';
  }

}
