/*
 * Starts the same send intent that ShareGalleryItemListener builds, but addresses it only to the
 * Instagram app.
 */
package coU.AUZ.aux.adapter;

import android.view.View;

import com.welverex.hadiindir.models.GalleryModel;

import java.io.File;

/** Sends a gallery item to Instagram to post it again. */
public class RepostGalleryItemListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final File file;
    public final GalleryModel model;

    public RepostGalleryItemListener(GalleryAdapter adapter, File file, GalleryModel model) {
        this.adapter = adapter;
        this.file = file;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // setPackage skips the chooser and sends straight to com.instagram.android; when that app
        // is missing, startActivity throws ActivityNotFoundException.
        adapter.context.startActivity(ShareGalleryItemListener.sendIntent(adapter.context, file).setPackage("com.instagram.android"));
    }
}
