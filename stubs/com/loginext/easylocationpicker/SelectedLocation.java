// Stand-in for EasyLocationPicker (com.loginext), which Maven Central does not serve.
package com.loginext.easylocationpicker;

public class SelectedLocation {
    private final String selectedAddress;
    private final double selectedLatitude;
    private final double selectedLongitude;

    public SelectedLocation(String selectedAddress, double selectedLatitude, double selectedLongitude) {
        this.selectedAddress = selectedAddress;
        this.selectedLatitude = selectedLatitude;
        this.selectedLongitude = selectedLongitude;
    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public double getSelectedLatitude() {
        return selectedLatitude;
    }

    public double getSelectedLongitude() {
        return selectedLongitude;
    }
}
