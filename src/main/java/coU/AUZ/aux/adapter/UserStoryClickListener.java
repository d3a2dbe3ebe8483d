/*
 * Forwards a tap on a user story row to the adapter's listener, passing the row position and the
 * item at that position.
 */
package coU.AUZ.aux.adapter;

import android.view.View;

public class UserStoryClickListener implements View.OnClickListener {
    public final UserStoryAdapter adapter;
    public final int position;

    public UserStoryClickListener(UserStoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        System.out.println("response1122ff334455:   workingggg");
        // The item is looked up at click time, using the position given when the listener was
        // created.
        adapter.listener.onclickUserStoryListeItem(position,adapter.items.get(position));
    }
}
