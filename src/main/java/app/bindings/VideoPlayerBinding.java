/*
 * Holds a RelativeLayout root with two ImageViews, an ImageButton, a FrameLayout, a
 * UniversalVideoView player and its UniversalMediaController in final fields. Each field is
 * assigned once in the constructor.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public final class VideoPlayerBinding {
  public final RelativeLayout root;

  public final ImageView image;

  public final ImageView icon;

  /**
   * The media controller is exposed under the name fullscreen, so code that needs the controller
   * reads this field.
   */
  public final UniversalMediaController fullscreen;

  public final ImageButton openWith;

  public final FrameLayout lyMain;

  public final UniversalVideoView videoView;

  public VideoPlayerBinding(RelativeLayout root, ImageView image,
      ImageView icon, UniversalMediaController fullscreen,
      ImageButton openWith, FrameLayout lyMain,
      UniversalVideoView videoView) {
    this.root = root;
    this.image = image;
    this.icon = icon;
    this.fullscreen = fullscreen;
    this.openWith = openWith;
    this.lyMain = lyMain;
    this.videoView = videoView;
  }
}
