/*
 * Lists saved gallery media as cards, each with a name, a preview, a play marker for videos, and
 * repost, share and delete buttons. Each bind creates fresh click listeners and hands them this
 * adapter, so they can reach context, models and listener through its public fields.
 * DeleteGalleryItemListener changes models directly and then calls this adapter's notify methods,
 * so models must be the same list this adapter reports its count from.
 */
package coU.AUZ.aux.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StringResultListener;

import com.bumptech.glide.Glide;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.GalleryModel;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<GalleryModel> models;
    /**
     * Receives the absolute path of each file that DeleteGalleryItemListener deletes.
     */
    public StringResultListener listener;


    public GalleryAdapter(Context context,ArrayList<GalleryModel> models,StringResultListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_card_row_statussaver, parent, false);
        return new GalleryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GalleryHolder holder1 = (GalleryHolder) holder;
        GalleryModel videoModel = models.get(position);
        Uri parse = Uri.parse(videoModel.getUri().toString());
        File file = new File(parse.getPath());
        holder1.name.setText(videoModel.getName());
        // The suffix test is case-sensitive, so a name ending in .MP4 gets no play marker;
        // INVISIBLE keeps the marker's space in the layout.
        if (videoModel.getUri().toString().endsWith(".mp4") || videoModel.getUri().toString().endsWith(".webm")) {
            holder1.playButton.setVisibility(View.VISIBLE);
        } else {
            holder1.playButton.setVisibility(View.INVISIBLE);
        }

        // load the item's uri as a drawable into the preview image
        Glide.with(context).asDrawable().load(videoModel.getUri()).into(holder1.image);
        holder1.image.setOnClickListener(new GalleryImageClickListener(this, videoModel, file));

        holder1.repostButton.setOnClickListener(new RepostGalleryItemListener(this, file,videoModel));
        // The delete listener keeps only the position and looks the model up again when clicked.
        holder1.deleteButton.setOnClickListener(new DeleteGalleryItemListener(this,position));
        holder1.shareButton.setOnClickListener(new ShareGalleryItemListener(this, file,videoModel));
    }

    @Override
    public int getItemCount() {
        // models must not be null.
        return models.size();
    }




    /**
     * Looks up the row views once per holder so binding does no findViewById calls.
     */
    public static class GalleryHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public ImageView repostButton;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView playButton;

        public GalleryHolder(View view) {
            super(view);
            name = view.findViewById(R.id.profileUserName);
            image = view.findViewById(R.id.mainImageView);
            playButton = view.findViewById(R.id.playButtonImage);
            repostButton = view.findViewById(R.id.repostID);
            shareButton = view.findViewById(R.id.shareID);
            deleteButton = view.findViewById(R.id.deleteID);
        }
    }


}
