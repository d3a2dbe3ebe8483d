/*
 * Shows user search results as rows with an avatar loaded by Glide, full name, username, a
 * verified icon and a private icon. Tapping a row passes this adapter and that row's user to a new
 * UserClickListener. Each icon is set visible or gone on every bind, so a recycled row never keeps
 * the previous user's icons.
 */
package coU.AUZ.aux.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welverex.hadiindir.R;
import com.welverex.hadiindir.models.bulkdownloader.UserUser;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter {
    /**
     * List order is row order; must not be null.
     */
    public List<UserUser> users;
    public Context context;

    public UserSearchAdapter(List<UserUser> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_row_bulk_downloader_layout, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UserHolder userHolder = (UserHolder) holder;

        UserUser user = users.get(position);
        // Prints the verified flag to standard output.
        System.out.println( "fhjsdfjks "+user.is_verified);
        Glide.with(context)
                .load(user.profile_pic_url)
                .into(userHolder.avatar);

        // The full name goes in the main text and the username in the detail line.
        userHolder.fullName.setText(user.fullName);
        userHolder.detailText.setText(user.username);

        // Both branches set visibility so a recycled holder drops the previous user's icon state.
        if (!user.is_verified) {
            userHolder.approvedIcon.setVisibility(View.GONE);
        } else {
            userHolder.approvedIcon.setVisibility(View.VISIBLE);
        }

        // A private account shows the private icon; a public one hides it.
        if (!user.is_private) {
            userHolder.privateIcon.setVisibility(View.GONE);
        } else {
            userHolder.privateIcon.setVisibility(View.VISIBLE);
        }

        // The listener is rebuilt on every bind with the user now in this row.
        userHolder.row.setOnClickListener(new UserClickListener(this,user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    /**
     * Static holder that caches the row views; the avatar is a RoundedImageView.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {
        public LinearLayout row;
        public RoundedImageView avatar;
        public ImageView privateIcon;
        public TextView fullName;
        public ImageView approvedIcon;
        public TextView detailText;

        public UserHolder(View view) {
            super(view);

            row = view.findViewById(R.id.row_search_lay);
            avatar = view.findViewById(R.id.row_search_imageview);
            privateIcon = view.findViewById(R.id.row_search_private_imageview);
            fullName = view.findViewById(R.id.row_search_name_textview);
            approvedIcon = view.findViewById(R.id.row_search_approved_imageview);
            detailText = view.findViewById(R.id.row_search_detail_textview);
        }
    }

}
