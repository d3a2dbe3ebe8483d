/*
 * Confirms with the user and then deletes a downloaded song's file and removes the song from the
 * adapter's list. A single dialog listener serves both buttons and branches on which button was
 * pressed.
 */
package coU.AUZ.aux.adapter;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.SongInfo;

import java.io.File;

/**
 * Handles deletion of downloaded songs
 */
public class DeleteStoryListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final SongInfo song;
    public final int position;

    /**
     * @param adapter  adapter to update
     * @param song     the song to delete
     * @param position position of the song in the adapter
     */
    public DeleteStoryListener(SongAdapter adapter, SongInfo song, int position) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Shared by both buttons; which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    try {
                        // The song URL is used as a local file path.
                        File song1 = new File(song.getSongUrl());
                        // A failed delete is thrown, so the catch shows the error toast and the
                        // song stays in the list.
                        if (!song1.delete()) throw new IllegalStateException("not deleted: " + song1);
                        // Removes by the position given at construction, then rebinds every row.
                        adapter.songs.remove(position);
                        adapter.notifyDataSetChanged();

                        Toast.makeText(adapter.context, adapter.context.getString(R.string.delete), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        // Any failure in the positive branch, including the thrown delete failure,
                        // ends here with a short error toast.
                        Toast.makeText(adapter.context, "Error deleting", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // The negative button only closes the dialog.
                    dialog.dismiss();
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage(adapter.context.getString(R.string.are_sure_del));
        builder.setPositiveButton(adapter.context.getString(R.string.yes), listener);
        builder.setNegativeButton(adapter.context.getString(R.string.btn_no), listener);
        builder.show();
    }

}
