/*
 * Click listener that closes the dialog handed to its constructor when the view is clicked; only
 * the dialog is kept.
 */
package app.stories.aux.dialog;

import android.app.Dialog;
import android.view.View;

import com.welverex.hadiindir.services.MyFirebaseMessagingService;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(MyFirebaseMessagingService context, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
