/*
 * Shows a short toast with the download_failed string, in the context it was built with, each time
 * it runs, so the message can be handed to anything that runs a Runnable.
 */
package app.stories.util.toast;

import android.content.Context;
import android.widget.Toast;

import com.welverex.hadiindir.R;

public class ShowErrorToastRunnable implements Runnable {
    public final Context context;

    public ShowErrorToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
    }
}
