// Stand-in for UniversalVideoView's video view (served by no registry): the platform VideoView.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
