package coU.AUZ.aux.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welverex.hadiindir.models.storymodels.ModelInstaItem;

/** Opens a story's preview photo. */
public class StoryPreviewClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ModelInstaItem item;

    public StoryPreviewClickListener(InstaStoryAdapter adapter, ModelInstaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // No read grant is added because the URI is a web address, not a content URI. This expects
        // image_versions2 to be set with at least one candidate.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.getImage_versions2().getCandidates().get(0).getUrl()), "image/*"));
    }
}
