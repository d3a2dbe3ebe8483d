/*
 * Shows the stories tray as rows of profile picture and username, reusing UserSearchAdapter's row
 * layout and holder. Each row's click goes to this package's UserStoryClickListener, built with
 * this adapter and the row position. The app.callbacks listener passed to the constructor is kept
 * in the public listener field.
 */
package coU.AUZ.aux.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.storymodels.ModelUsrTray;

import java.util.ArrayList;

public class UserStoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ModelUsrTray> items;
    public app.callbacks.UserStoryClickListener listener;

    public UserStoryAdapter(Context context, ArrayList<ModelUsrTray> items, app.callbacks.UserStoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use profile_row_bulk_downloader_layout with UserSearchAdapter.UserHolder, so this
        // layout must keep the views that the holder looks up.
        return new UserSearchAdapter.UserHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_row_bulk_downloader_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSearchAdapter.UserHolder userHolder = (UserSearchAdapter.UserHolder) holder;
        ModelUsrTray tray = items.get(position);
        // Glide loads the profile picture asynchronously into the avatar view, tied to this
        // adapter's context.
        Glide.with(context).load(tray.getUser().profile_pic_url).into(userHolder.avatar);
        // The username goes into the view that the holder calls fullName; the user's full name is
        // not shown here.
        userHolder.fullName.setText(tray.getUser().username);
        // This UserStoryClickListener is the class of that name in this package, not the
        // app.callbacks interface stored in listener. It receives the adapter and the position,
        // not the tray item.
        userHolder.row.setOnClickListener(new UserStoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
