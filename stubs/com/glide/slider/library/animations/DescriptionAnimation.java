// Stand-in for glide-slider (com.glide.slider.library), which Maven Central does not serve: a slide animation the slider takes and does not run.
package com.glide.slider.library.animations;

public class DescriptionAnimation {
}
