package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

/**
 * Revenue figures for one statement, stored through Firestore. The no-arg constructor lets
 * Firestore create instances when reading documents.
 */
public class IncomeStatementModel implements Parcelable {

  private String statement_id, sales_id, order_id;
  private double pos_revenue, order_revenue, cogs_revenue;

  /**
   * If this is null when the object is written to Firestore, the server fills in its own
   * timestamp.
   */
  @ServerTimestamp
  private Date statement_date;


  public IncomeStatementModel(){
  }
  /**
   * Reads statement_id, pos_revenue, cogs_revenue, sales_id, order_revenue, order_id in the same
   * interleaved order writeToParcel uses. statement_date is not in the parcel, so a recreated
   * instance has it null.
   */
  protected IncomeStatementModel(Parcel in) {
    this.statement_id = in.readString();
    this.pos_revenue = in.readDouble();
    this.cogs_revenue = in.readDouble();
    this.sales_id = in.readString();
    this.order_revenue = in.readDouble();
    this.order_id = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.statement_id);
    dest.writeDouble(this.pos_revenue);
    dest.writeDouble(this.cogs_revenue);
    dest.writeString(this.sales_id);
    dest.writeDouble(this.order_revenue);
    dest.writeString(this.order_id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<IncomeStatementModel> CREATOR = new Creator<IncomeStatementModel>() {
    @Override
    public IncomeStatementModel createFromParcel(Parcel in) {
      return new IncomeStatementModel(in);
    }

    @Override
    public IncomeStatementModel[] newArray(int size) {
      return new IncomeStatementModel[size];
    }
  };

  public String getStatement_id() {
    return statement_id;
  }

  public void setStatement_id(String statement_id) {
    this.statement_id = statement_id;
  }

  /**
   * Firestore maps through the accessors, so this property is stored as posRevenue, not
   * pos_revenue. The same applies to salesId and orderId.
   */
  public double getPosRevenue() {
    return pos_revenue;
  }

  public void setPosRevenue(double pos_revenue) {
    this.pos_revenue = pos_revenue;
  }

  public double getOrderRevenue() {
    return order_revenue;
  }

  public void setOrderRevenue(double order_revenue) {
    this.order_revenue = order_revenue;
  }

  public double getCogsRevenue() {
    return cogs_revenue;
  }

  public void setCogsRevenue(double cogs_revenue) {
    this.cogs_revenue = cogs_revenue;
  }

  public Date getStatement_date() {
    return statement_date;
  }

  public void setStatement_date(Date statement_date) {
    this.statement_date = statement_date;
  }

  public String getSalesId() { return sales_id; }
  public void setSalesId(String salesId) {
    this.sales_id = salesId;
  }

  public String getOrderId() { return order_id; }
  public void setOrderId(String orderid) {
    this.order_id = orderid;
  }

}
