// Stand-in for glide-slider (com.glide.slider.library), which Maven Central does not serve: brings a slide in with a short fade.
package com.glide.slider.library.animations;

import android.view.View;

public class DescriptionAnimation {
    /** Called by the slider when a slide becomes the shown one. */
    public void onSlideShown(View slideView) {
        slideView.setAlpha(0f);
        slideView.animate().alpha(1f).setDuration(400).start();
    }
}
