/*
 * Saves one WhatsApp status when its download button is tapped. It first makes sure the
 * Download/AIO_Status_Saver folder exists under external storage. It then hands the status's URI
 * string to StoryUtils.saveFileToGallery and shows a toast that depends on whether that call
 * returned true.
 */
package coU.AUZ.aux.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.stories.aux.StoryUtils;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.WAStoryModel;

import java.io.File;

/** Saves a WhatsApp status into Download/AIO_Status_Saver. */
public class StatusDownloadListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final WAStoryModel model;

    public StatusDownloadListener(StatusAdapter adapter, WAStoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // mkdirs also creates the Download parent if needed. Its result is ignored, and it returns
        // false both on failure and when the folder already exists.
        new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver").mkdirs();
        boolean saved = StoryUtils.saveFileToGallery(adapter.context, model.getUri().toString());
        // A false result from the save shows the same download_failed message as other failed
        // downloads.
        Toast.makeText(adapter.context, saved ? R.string.status_saved : R.string.download_failed, Toast.LENGTH_SHORT).show();
    }
}
