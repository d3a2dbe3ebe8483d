/*
 * Shows local files in a grid, loading each preview with Glide and showing a play marker on video
 * files. Tapping a row's container passes this adapter, the file and its position to
 * ImageClickListener. isVideo is one adapter-wide flag that each bind overwrites, so it reflects
 * the most recently bound file, not any one row.
 */
package coU.AUZ.aux.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StringResultListener;

import com.bumptech.glide.Glide;

import com.welverex.hadiindir.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
    /**
     * Set on every bind for the file just bound; it is not per-row state.
     */
    public boolean isVideo = true;
    public Context context;
    public ArrayList<File> files;

    /**
     * Created on the first onCreateViewHolder call and reused for later rows.
     */
    public LayoutInflater inflater;

    public StringResultListener listener;


    public ImageAdapter(Context context, ArrayList<File> files,StringResultListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ImageHolder(inflater.inflate(R.layout.image_item_instagram, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        File file = this.files.get(position);

        try {
            // The result is discarded; for a name with no dot, such as "clip", lastIndexOf returns
            // -1 and substring throws, so the catch runs and this row gets no marker change and no
            // preview.
            file.getName().substring(file.getName().lastIndexOf("."));

            if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".webm")) {
                imageHolder.playButton.setVisibility(View.VISIBLE);
                isVideo = true;
            } else {
                // GONE removes the marker's space, unlike the INVISIBLE used in GalleryAdapter.
                imageHolder.playButton.setVisibility(View.GONE);
                isVideo = false;
            }

            // Glide loads the file by its path string.
            Glide.with(context).load(file.getPath()).into(imageHolder.image);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Set outside the try, so the click works even when the preview step threw.
        imageHolder.container.setOnClickListener(new ImageClickListener(this,file,position));



    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (this.files == null) {
            return 0;
        }
        return this.files.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public ImageView playButton;

        public ImageHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.mainrelativelayout);
            this.image = view.findViewById(R.id.myimage);
            this.playButton = view.findViewById(R.id.playButtonImageadapter);
        }
    }


}
