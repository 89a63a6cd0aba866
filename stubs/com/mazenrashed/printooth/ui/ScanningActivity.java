// Stand-in for Printooth's printer scanning screen (com.mazenrashed), because the Bluetooth printer is a device: pairs the stand-in printer and returns RESULT_OK.
package com.mazenrashed.printooth.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mazenrashed.printooth.Printooth;

public class ScanningActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Printooth.INSTANCE.setPrinter("Receipt printer", "00:00:00:00:00:00");
        setResult(RESULT_OK);
        finish();
    }
}
