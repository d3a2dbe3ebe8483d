/*
 * Lists story items, each showing a preview from its first image candidate URL and a video marker
 * for video items. Every bind attaches three new listeners, for the container, the download button
 * and the click layout, each given this adapter and the item. Errors while reading the preview URL
 * are caught so that the listeners are still attached.
 */
package coU.AUZ.aux.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.storymodels.ModelInstaItem;

import java.util.ArrayList;

public class InstaStoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ModelInstaItem> items;


    public InstaStoryAdapter(Context context, ArrayList<ModelInstaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        return new InstaStoryHolder(LayoutInflater.from(context).inflate(R.layout.items_instastory_view_placeholder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        InstaStoryHolder instaHolder = (InstaStoryHolder) holder;
        ModelInstaItem item = items.get(position);

        try {
            // A media type of 2 gets the video marker; StoryDownloadListener uses the same test to
            // choose the video URL.
            if (item.getMedia_type() == 2) {
                instaHolder.videoView.setVisibility(View.VISIBLE);
            } else {
                instaHolder.videoView.setVisibility(View.GONE);
            }

            // Reads the first candidate; a missing or empty candidate list throws, the catch
            // prints it, and the image is not loaded.
            Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl())
                    .into(instaHolder.image);

            // Prints the preview URL to standard output.
            System.out.println("response1122ff3344554444tt:  " + item.getImage_versions2().getCandidates().get(0).getUrl());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached after the try, so every row gets its listeners even if the preview failed.
        instaHolder.container.setOnClickListener(new StoryItemClickListener(this,item));
        instaHolder.downloadButton.setOnClickListener(new StoryDownloadListener(this,item));
        instaHolder.clickLayout.setOnClickListener(new StoryPreviewClickListener(this,item));


    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }


    public class InstaStoryHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView image, videoView, downloadButton;
        public LinearLayout clickLayout;

        public InstaStoryHolder(View view) {
            super(view);
            container = view.findViewById(R.id.relativinstastoryplace);
            image = view.findViewById(R.id.storyimgview);
            videoView = view.findViewById(R.id.storyVIDview);
            downloadButton = view.findViewById(R.id.downloadID);
            clickLayout = view.findViewById(R.id.linlayoutclickinsta);
        }
    }

}
