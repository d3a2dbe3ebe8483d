/*
 * Callback that passes a clicked item's list position together with its ModelUsrTray.
 */
package app.callbacks;

import com.welverex.hadiindir.models.storymodels.ModelUsrTray;

public interface UserStoryClickListener {
    public void onclickUserStoryListeItem(int position, ModelUsrTray tray);
}
