/*
 * Both animations change the view's layout height frame by frame through a custom Animation that
 * calls requestLayout, so the views around it reflow as it changes. expand measures the natural
 * height, starts the view at zero and grows it, then notifies the optional listener. collapse
 * shrinks the view from its current measured height and then hides it. Both take their duration
 * from the pixel height.
 */
package com.quameria.loko.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Expands and collapses a section by animating its height.
 */
public class ViewAnimation {

    public interface AnimListener {
        void onFinish();
    }

    /**
     * Shows v, growing from no height to its measured height, then tells the listener.
     */
    public static void expand(final View v, final AnimListener animListener) {
        View parent = (View) v.getParent();
        // Measuring at the parent's exact width lets wrapping text report its real height. Before
        // the parent is laid out its width is 0, so the width is left unconstrained.
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The height is zeroed before the view is made visible, so it never shows a frame at full
        // size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // still resize the view instead of keeping the measured pixels.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration(v, targetHeight));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animListener != null) {
                    animListener.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(a);
    }

    /**
     * Shrinks v to no height, then hides it.
     */
    public static void collapse(final View v) {
        // Uses the size from the last measure pass, so a view that was never measured animates
        // over 0 px for 0 ms.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration(v, initialHeight));
        v.startAnimation(a);
    }

    // About 1 ms per dp of height, as the section's size suggests.
    private static long duration(View v, int heightPx) {
        // For example, 300 px at density 2.0 gives 150 ms.
        return (long) (heightPx / v.getContext().getResources().getDisplayMetrics().density);
    }
}
