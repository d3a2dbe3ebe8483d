/*
 * Lists the downloadable formats of a video, one card_row_statussaver row per format, each showing
 * the title with its extension and a download button. Binding reads the videos list by position.
 * Each download button gets a VideoDownloadListener that holds this adapter and that video.
 */
package coU.AUZ.aux.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.DlApismodels.Video;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Video> videos;
    public String prefix;

    public VideoListAdapter(Context context, List<Video> videos, String prefix) {
        this.context = context;
        this.videos = videos;
        this.prefix = prefix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The status saver card layout is reused, so VideoHolder looks up that layout's
        // profileUserName and downloadID views.
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statussaver, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        Video video = videos.get(position);
        // A format titled "Clip" with extension "mp4" shows as "Clip (mp4)"; through string
        // concatenation, a null title or extension prints as "null".
        videoHolder.name.setText(video.getTitle() + " (" + video.getEXT() + ")");
        // A new listener on each bind keeps every recycled button pointing at the video now in its
        // row.
        videoHolder.downloadButton.setOnClickListener(new VideoDownloadListener(this, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Finds the text and button views once per row; if those ids are absent from
     * card_row_statussaver, findViewById returns null.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView downloadButton;

        public VideoHolder(View view) {
            super(view);
            name = view.findViewById(R.id.profileUserName);
            downloadButton = view.findViewById(R.id.downloadID);
        }
    }
}
