/*
 * Shows status items as cards with a name, a preview, a video marker and a download button. The
 * item list is typed as Object, but each bound element is cast to WAStoryModel, and its download
 * button gets a new StatusDownloadListener holding this adapter and the model.
 */
package coU.AUZ.aux.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.WAStoryModel;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Every element must be a WAStoryModel, or binding its row throws ClassCastException.
     */
    public ArrayList<Object> items;


    public StatusAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statussaver, parent, false);
        return new StatusHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StatusHolder holder1 = (StatusHolder) holder;
        WAStoryModel videoModel = (WAStoryModel) items.get(position);

        holder1.name.setText(videoModel.getName());

        // Only the .mp4 suffix is checked here, while GalleryAdapter also shows its marker for
        // .webm.
        if (videoModel.getUri().toString().endsWith(".mp4")) {
            holder1.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.videoIcon.setVisibility(View.INVISIBLE);
        }

        // load the item's uri as a drawable into the preview image
        Glide.with(context).asDrawable().load(videoModel.getUri()).into(holder1.image);
        // A new listener per bind, so the click always uses the model now shown in the row.
        holder1.downloadButton.setOnClickListener(new StatusDownloadListener(this,videoModel));

    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }




    /**
     * Looks up the card views once per holder.
     */
    public class StatusHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public ImageView downloadButton;
        public ImageView videoIcon;

        public StatusHolder(View view) {
            super(view);
            name = view.findViewById(R.id.profileUserName);
            image = view.findViewById(R.id.mainImageView);
            videoIcon = view.findViewById(R.id.playButtonImage);
            downloadButton = view.findViewById(R.id.downloadID);
        }
    }


}
