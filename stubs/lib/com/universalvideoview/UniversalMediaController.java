// Stand-in for UniversalVideoView's media controller (served by no registry): a plain FrameLayout.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
