/*
 * Shares a gallery file. onClick wraps the send intent in a system chooser titled with the item's
 * name. RepostGalleryItemListener also reuses sendIntent and addresses it to one app.
 */
package coU.AUZ.aux.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welverex.hadiindir.models.GalleryModel;

import java.io.File;

/** Shares a gallery item with the app the user picks. */
public class ShareGalleryItemListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final File file;
    public final GalleryModel model;

    public ShareGalleryItemListener(GalleryAdapter adapter, File file, GalleryModel model) {
        this.adapter = adapter;
        this.file = file;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The chooser asks the user for a target each time; the model's name serves only as the
        // chooser title.
        adapter.context.startActivity(Intent.createChooser(sendIntent(adapter.context, file), model.getName()));
    }

    /** An intent that sends the file. */
    public static Intent sendIntent(Context context, File file) {
        return new Intent(Intent.ACTION_SEND)
                .setType(GalleryImageClickListener.mimeType(file))
                .putExtra(Intent.EXTRA_STREAM, GalleryImageClickListener.contentUri(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
