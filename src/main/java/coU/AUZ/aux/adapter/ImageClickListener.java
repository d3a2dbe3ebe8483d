/*
 * Opens a file from ImageAdapter's list in a viewer when its row is tapped. It reuses
 * GalleryImageClickListener.viewIntent, so the same content URI and type rule apply as in the
 * gallery.
 */
package coU.AUZ.aux.adapter;

import android.view.View;

import java.io.File;

/** Opens a downloaded file. */
public class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final File file;
    public final int position;

    public ImageClickListener(ImageAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(GalleryImageClickListener.viewIntent(adapter.context, file));
    }
}
