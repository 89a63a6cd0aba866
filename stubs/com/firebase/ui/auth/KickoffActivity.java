// Stand-in for FirebaseUI Auth's sign-in screen (its providers run on Firebase, Google's backend, which can't be had here).
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * No sign-in provider can be reached, so the screen ends at once as cancelled, as when the user
 * backs out of it.
 */
public class KickoffActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
