/*
 * Click listener for a dialog button: it opens this package's store listing, falling back to the
 * web page, and then closes the dialog.
 */
package app.stories.aux.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welverex.hadiindir.services.MyFirebaseMessagingService;

public class RateAppClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    /**
     * Only the second context is stored and used to start activities; the first argument is not
     * kept.
     */
    public RateAppClickListener(MyFirebaseMessagingService context, Context context2, Dialog dialog) {
        this.context = context2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Open the store page, falling back to the web page when no store app is installed
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an Activity,
            // and starting an activity from another context without it throws.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Runs after either branch; if the web fallback also throws, the exception leaves onClick
        // and the dialog stays open.
        this.dialog.dismiss();
    }
}
