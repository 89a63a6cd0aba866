// Stand-in for TimelineView (com.github.vipulasri), which Maven Central does not serve: a plain view in the timeline's place (nothing is drawn here).
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
