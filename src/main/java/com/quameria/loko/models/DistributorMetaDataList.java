package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product-to-distributor row, parcelled as four nullable Strings.
 */
public class DistributorMetaDataList implements Parcelable {

  private String distProdName;
  private String distName;
  private String distId;
  private String distributorServerUrl;

  public DistributorMetaDataList(){

  }

  /**
   * Read order is distProdName, distId, distName, distributorServerUrl, which differs from the
   * declaration order. It must mirror writeToParcel.
   */
  protected DistributorMetaDataList(Parcel in) {
    this.distProdName = in.readString();
    this.distId = in.readString();
    this.distName = in.readString();
    this.distributorServerUrl = in.readString();
  }

  /**
   * A field added here must be added at the same position in the Parcel constructor, or all later
   * values shift.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.distProdName);
    dest.writeString(this.distId);
    dest.writeString(this.distName);
    dest.writeString(this.distributorServerUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<DistributorMetaDataList> CREATOR = new Creator<DistributorMetaDataList>() {
    @Override
    public DistributorMetaDataList createFromParcel(Parcel in) {
      return new DistributorMetaDataList(in);
    }

    @Override
    public DistributorMetaDataList[] newArray(int size) {
      return new DistributorMetaDataList[size];
    }
  };

  public String getDistProdName() {
    return distProdName;
  }

  public void setDistProdName(String distProdName) {
    this.distProdName = distProdName;
  }

  public String getDistName() {
    return distName;
  }

  public void setDistName(String distName) {
    this.distName = distName;
  }

  public String getDistId() {
    return distId;
  }

  public void setDistId(String distId) {
    this.distId = distId;
  }

  public String getDistributorServerUrl() {
    return distributorServerUrl;
  }

  public void setDistributorServerUrl(String distributorServerUrl) {
    this.distributorServerUrl = distributorServerUrl;
  }
}
