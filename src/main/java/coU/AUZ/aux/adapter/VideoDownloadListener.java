/*
 * Downloads a Video with StoryUtils.downloadStory, naming the file with adapter.prefix, an
 * underscore and the video title. The extension comes from getEXT unless it is "com" or empty, in
 * which case .mp4 is used.
 */
package coU.AUZ.aux.adapter;

import android.view.View;

import app.stories.aux.StoryUtils;

import com.welverex.hadiindir.models.DlApismodels.Video;

public class VideoDownloadListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Video video;

    public VideoDownloadListener(VideoListAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {

        // For example, EXT "gif" gives ".gif" and EXT "" gives ".mp4".
        if (!video.getEXT().equals("com")&&!video.getEXT().equals("")){
            // Both branches make the same call, so a gif is saved the same way as any other
            // extension.
            if (video.getEXT().equals("gif")){
                StoryUtils.downloadStory(adapter.context, video.getURL(), adapter.prefix + "_" + video.getTitle(), "." + video.getEXT());

            }else {
                StoryUtils.downloadStory(adapter.context, video.getURL(), adapter.prefix + "_" + video.getTitle(), "." + video.getEXT());
            }
        }
        else
            {
            // Used when EXT is "com" or empty.
            StoryUtils.downloadStory(adapter.context, video.getURL(), adapter.prefix + "_" + video.getTitle(), ".mp4");
        }
    }
}
