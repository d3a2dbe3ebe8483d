package coU.AUZ.aux.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welverex.hadiindir.models.storymodels.ModelInstaItem;

/** Opens a story's media: its video, or its photo. */
public class StoryItemClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ModelInstaItem item;

    public StoryItemClickListener(InstaStoryAdapter adapter, ModelInstaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Photos (1) and carousels (8) alike go to the preview branch; the video branch expects
        // video_versions to hold at least one entry.
        if (item.getMedia_type() == 2) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.getVideo_versions().get(0).getUrl()), "video/*"));
        } else {
            // A new preview listener is built just for this one call, so the image-opening code
            // lives in one place.
            new StoryPreviewClickListener(adapter, item).onClick(view);
        }
    }
}
