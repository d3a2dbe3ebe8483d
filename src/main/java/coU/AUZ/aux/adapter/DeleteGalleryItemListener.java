/*
 * Shows a confirmation dialog and, if the user agrees, deletes one saved gallery file, then
 * removes its entry from the adapter's model list and refreshes the list. GalleryAdapter builds
 * one of these per bound row, passing itself and the row position. onClick reads the file path
 * from adapter.models at that position and sets up the dialog. The positive button does the work:
 * it deletes the file, reports the absolute path to the adapter's listener, updates models and the
 * RecyclerView, then asks the media scanner to scan the path.
 */
package coU.AUZ.aux.adapter;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welverex.hadiindir.R;

import java.io.File;

public class DeleteGalleryItemListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    /**
     * Fixed when the row is bound, so it indexes adapter.models as the list stood at bind time.
     */
    public final int position;

    public DeleteGalleryItemListener(GalleryAdapter adapter,  int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        // The path is read when the dialog opens, not when the user confirms.
        String path = adapter.models.get(position).getPath();

        File file = new File(path);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(R.string.del_tit);
        builder.setMessage(R.string.are_sure_del);

        // Back or an outside tap closes the dialog without deleting anything.
        builder.setCancelable(true);

        builder.setPositiveButton(R.string.yyy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // If the file is already gone, nothing is removed from the list and the dialog
                    // is just dismissed.
                    if (file.exists()) {
                        boolean del = file.delete();
                        // A failed delete leaves the model list and the rows unchanged.
                        if (!del) {
                            return;
                        }

                        // The listener gets the path before the entry is removed from models.
                        adapter.listener.onResult(file.getAbsolutePath());

                        adapter.models.remove(position);
                        adapter.notifyItemRangeRemoved(position, 1);
                        // Rows from the removed position to the end are rebound, so their
                        // listeners are rebuilt with their new, shifted positions.
                        adapter.notifyItemRangeChanged(position, adapter.models.size());
                        adapter.notifyDataSetChanged();
                        Toast.makeText(adapter.context, R.string.file_del, Toast.LENGTH_SHORT).show();

                        if (del) {
                            // The same path is passed twice, paired with an image MIME type and a
                            // video MIME type.
                            MediaScannerConnection.scanFile(adapter.context, new String[]{path, path}, new String[]{"image/jpg", "video/mp4"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {
                                }

                                @Override
                                public void onScanCompleted(String str, Uri uri) {
                                    Log.d("Video path: ", str);
                                }
                            });
                        }
                    }
                    dialogInterface.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        builder.setNegativeButton(R.string.nn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
