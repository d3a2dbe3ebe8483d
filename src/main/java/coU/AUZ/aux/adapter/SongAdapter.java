/*
 * Lists the downloaded songs in a RecyclerView, one row_song row per song, each showing the file
 * name and a delete button. Rows are bound by position straight from the songs list. Each delete
 * button gets a DeleteStoryListener that holds this adapter, the song and that position.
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
import com.welverex.hadiindir.models.SongInfo;

import java.io.File;
import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<SongInfo> songs;

    public SongAdapter(Context context, ArrayList<SongInfo> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are applied.
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongHolder songHolder = (SongHolder) holder;
        SongInfo song = songs.get(position);
        // Only the last path segment is shown: a song stored at ".../InstaStory/audios/tune.mp3"
        // shows as "tune.mp3".
        songHolder.name.setText(new File(song.getSongUrl()).getName());
        // The listener gets the position as bound here, together with the adapter and the song.
        songHolder.deleteButton.setOnClickListener(new DeleteStoryListener(this, song, position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Looks up the name text and the delete icon once per row view, so binding only has to set
     * text and a listener.
     */
    public static class SongHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView deleteButton;

        public SongHolder(View view) {
            super(view);
            name = view.findViewById(R.id.song_name);
            deleteButton = view.findViewById(R.id.song_delete);
        }
    }
}
