/*
 * Opens a gallery file in whichever app handles its type. onClick builds a view intent from the
 * file's content URI and a type guessed from its name, then starts it from the adapter's context.
 * The static helpers contentUri, mimeType and viewIntent are also used by ImageClickListener and
 * by the share and repost listeners, so the URI authority and the type rule are the same for
 * those.
 */
package coU.AUZ.aux.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welverex.hadiindir.models.GalleryModel;

import java.io.File;

/** Opens a gallery item in a viewer. */
public class GalleryImageClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final GalleryModel model;
    public final File file;

    public GalleryImageClickListener(GalleryAdapter adapter, GalleryModel model, File file) {
        this.adapter = adapter;
        this.model = model;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(viewIntent(adapter.context, file));
    }

    public static Uri contentUri(Context context, File file) {
        // The authority is the package name plus ".provider", so it must match a FileProvider
        // declared under that name; FileProvider throws IllegalArgumentException when the file
        // lies outside the paths it is configured for.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static String mimeType(File file) {
        return file.getName().endsWith(".mp4") || file.getName().endsWith(".webm") ? "video/*" : "image/*";
    }

    /** An intent that shows the file in the app that opens its type. */
    public static Intent viewIntent(Context context, File file) {
        // The read grant lets the receiving app open the content URI, which it could not read
        // otherwise.
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri(context, file), mimeType(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
