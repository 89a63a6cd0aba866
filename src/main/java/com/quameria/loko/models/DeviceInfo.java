package com.quameria.loko.models;

import java.io.Serializable;

/**
 * Plain holder of device details. All fields are public and may be null.
 */
public class DeviceInfo implements Serializable {
   public String app_version;
   public String serial;
   public String regid;
   public String os_version;
   public String device;
}
