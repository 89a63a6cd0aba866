package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One timeline entry for a distributor order. The date is held as a String, so nothing here parses
 * it or orders entries by time.
 */
public class DistributorOrderTimelineModel implements Parcelable {

  private String timelineDate, timelineMessage, timelineUser, timelineStatus;


  public DistributorOrderTimelineModel(){
  }

  /**
   * Reads date, message, user and status in the same order writeToParcel writes them.
   */
  protected DistributorOrderTimelineModel(Parcel in) {
    this.timelineDate = in.readString();
    this.timelineMessage = in.readString();
    this.timelineUser = in.readString();
    this.timelineStatus = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.timelineDate);
    dest.writeString(this.timelineMessage);
    dest.writeString(this.timelineUser);
    dest.writeString(this.timelineStatus);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Required by Parcelable. The framework finds it by this exact name.
   */
  public static final Creator<DistributorOrderTimelineModel> CREATOR = new Creator<DistributorOrderTimelineModel>() {
    @Override
    public DistributorOrderTimelineModel createFromParcel(Parcel in) {
      return new DistributorOrderTimelineModel(in);
    }

    @Override
    public DistributorOrderTimelineModel[] newArray(int size) {
      return new DistributorOrderTimelineModel[size];
    }
  };

  public String getTimelineDate() {
    return timelineDate;
  }

  public void setTimelineDate(String timelineDate) {
    this.timelineDate = timelineDate;
  }

  public String getTimelineMessage() {
    return timelineMessage;
  }

  public void setTimelineMessage(String timelineMessage) {
    this.timelineMessage = timelineMessage;
  }

  public String getTimelineUser() {
    return timelineUser;
  }

  public void setTimelineUser(String timelineUser) {
    this.timelineUser = timelineUser;
  }

  public String getTimelineStatus() {
    return timelineStatus;
  }

  public void setTimelineStatus(String timelineStatus) {
    this.timelineStatus = timelineStatus;
  }
}
