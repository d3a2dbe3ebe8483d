/*
 * Downloads one story item's media with StoryUtils.downloadStory, using "instastory_" plus the
 * item's id as the file name.
 */
package coU.AUZ.aux.adapter;

import android.view.View;

import app.stories.aux.StoryUtils;

import com.welverex.hadiindir.models.storymodels.ModelInstaItem;

public class StoryDownloadListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ModelInstaItem item;

    public StoryDownloadListener(InstaStoryAdapter adapter, ModelInstaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Media type 2 downloads the first video version as .mp4; any other type downloads the
        // first image candidate as .png.
        if (item.getMedia_type() == 2) {
            StoryUtils.downloadStory(adapter.context, item.getVideo_versions().get(0).getUrl(), "instastory_" + item.getId(), ".mp4");


        } else {
            // The extension is .png whatever the candidate's actual image format.
            StoryUtils.downloadStory(adapter.context, item.getImage_versions2().getCandidates().get(0).getUrl(), "instastory_" + item.getId(), ".png");
        }
    }
}
