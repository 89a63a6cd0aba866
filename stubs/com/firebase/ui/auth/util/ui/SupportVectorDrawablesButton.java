// Stand-in for FirebaseUI Auth's SupportVectorDrawablesButton (its sign-in runs on Firebase, Google's backend, which can't be had here).
package com.firebase.ui.auth.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A sign-in provider's button on the sign-in screen.
 */
public class SupportVectorDrawablesButton extends Button {

    public SupportVectorDrawablesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
