// Stand-in for EasyLocationPicker (com.loginext), which Maven Central does not serve.
package com.loginext.easylocationpicker;

public interface EasyLocationCallbacks {
    void onSuccess(SelectedLocation selectedLocation);

    void onFailed(String reason);
}
