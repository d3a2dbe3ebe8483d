/*
 * Turns a tap on a search result into the same call that a tap in the stories tray makes. It walks
 * the fragments of the adapter's activity and calls onclickUserStoryListeItem on each fragment
 * that implements app.callbacks.UserStoryClickListener, passing a tray entry built from the found
 * user.
 */
package coU.AUZ.aux.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welverex.hadiindir.models.bulkdownloader.UserUser;
import com.welverex.hadiindir.models.storymodels.ModelUsrTray;

/** Opens the stories of a user that the search found, as a tap in the stories tray does. */
public class UserClickListener implements View.OnClickListener {
    public final UserSearchAdapter adapter;
    public final UserUser user;

    public UserClickListener(UserSearchAdapter adapter, UserUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be a FragmentActivity, or the cast throws ClassCastException.
        // Only fragments in its support fragment manager are checked, and every matching fragment
        // is called, not just the first.
        for (Fragment fragment : ((FragmentActivity) adapter.context).getSupportFragmentManager().getFragments()) {
            // The index passed is always 0, and the ModelUsrTray is built fresh from the user's pk
            // and the user object.
            if (fragment instanceof app.callbacks.UserStoryClickListener) {
                ((app.callbacks.UserStoryClickListener) fragment).onclickUserStoryListeItem(0, new ModelUsrTray(user.pk, user));
            }
        }
    }
}
