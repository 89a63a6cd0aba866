// Stand-in for glide-slider (com.glide.slider.library), which Maven Central does not serve: a slide that is just its image.
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {
    private ImageView view;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (view == null) {
            view = new ImageView(context);
            bindImage(view);
        }
        return view;
    }
}
