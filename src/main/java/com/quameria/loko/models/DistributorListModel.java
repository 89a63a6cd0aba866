package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Distributor entry passed between Android components as a Parcelable. Every field is a nullable
 * String, and no value is checked or parsed here.
 */
public class DistributorListModel implements Parcelable {

    private String distributorName;
    private String distributorID;
    private String distributorBrandsList;
    private String distributorLocation;
    private String distributorMetaData;
  private String distributorServerUrl;

  public DistributorListModel(){

    }

    /**
     * Reads in exactly the order writeToParcel writes: ID first, then name, brands, location,
     * metadata and server URL. Reordering only one side shifts every later field into the wrong
     * slot.
     */
    protected DistributorListModel(Parcel in) {
        this.distributorID = in.readString();
        this.distributorName = in.readString();
        this.distributorBrandsList = in.readString();
        this.distributorLocation = in.readString();
        this.distributorMetaData = in.readString();
      this.distributorServerUrl = in.readString();
    }

    /**
     * This order is the contract with the Parcel constructor. ID comes before name even though
     * name is declared first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.distributorID);
        dest.writeString(this.distributorName);
        dest.writeString(this.distributorBrandsList);
        dest.writeString(this.distributorLocation);
        dest.writeString(this.distributorMetaData);
      dest.writeString(this.distributorServerUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this public static final field by its exact name to rebuild instances.
     */
    public static final Creator<DistributorListModel> CREATOR = new Creator<DistributorListModel>() {
        @Override
        public DistributorListModel createFromParcel(Parcel in) {
            return new DistributorListModel(in);
        }

        @Override
        public DistributorListModel[] newArray(int size) {
            return new DistributorListModel[size];
        }
    };

    /**
     * Returns distributorName, although the accessor is named getName and not getDistributorName.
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



    public String getDistributorBrandsList() {
        return distributorBrandsList;
    }

    public void setDistributorBrandsList(String distributorBrandsList) {
        this.distributorBrandsList = distributorBrandsList;
    }

    public String getDistributorLocation() {
        return distributorLocation;
    }

    public void setDistributorLocation(String distributorLocation) {
        this.distributorLocation = distributorLocation;
    }

    public String getDistributorMetaData() {
        return distributorMetaData;
    }

    public void setDistributorMetaData(String distributorMetaData) {
        this.distributorMetaData = distributorMetaData;
    }

  public String getDistributorServerUrl() {
    return distributorServerUrl;
  }

  public void setDistributorServerUrl(String distributorServerUrl) {
    this.distributorServerUrl = distributorServerUrl;
  }

}
