/*
 * Turns a list of post maps into rows, reading every value by key on each bind. text() turns
 * missing values into "" and number() turns them into 0, so an incomplete map still draws a row.
 * Each bind fits three taps with that row's own values: the channel name opens the channel, the
 * row opens the comments for the post id, and the edit control opens the edit screen for a result.
 * The edit control shows only when the post's "user_id" equals UserSession.getUserId().
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cc.seltavik.com.chefchili.userChannel.activity.ActivityEditChannelPost;
import cc.seltavik.com.chefchili.userChannel.activity.ActivityPostComments;
import cc.seltavik.com.chefchili.userChannel.activity.NewChannelCreationActivity;
import cc.seltavik.com.chefchili.userChannel.activity.UserChannel;
import cc.seltavik.com.chefchili.utils.UserSession;

/**
 * Channel posts (maps as {@link UserSession#fetchChannelPosts} gives them): channel name, caption,
 * likes and comments. The channel name opens the channel, the post opens its comments, and the
 * user's own posts can be edited.
 */
public class ChannelPostAdapter extends RecyclerView.Adapter<ChannelPostAdapter.Holder> {

    private final Context context;
    /**
     * Kept as the caller passed it, so the caller's later changes show here once the matching
     * notify method is called.
     */
    private final List<HashMap<String, Object>> posts;

    public ChannelPostAdapter(Context context, List<HashMap<String, Object>> posts) {
        this.context = context;
        this.posts = posts;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.one_item_channel_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, Object> post = posts.get(position);
        // "id" and "user_id" are cast straight to String, so each must be a String or absent
        // (null).
        String postId = (String) post.get("id");
        String ownerId = (String) post.get("user_id");
        String channelName = text(post.get("channel_name"));
        holder.channelName.setText(channelName);
        holder.caption.setText(text(post.get("caption")));
        // Both counts pass through number(): a missing or non-numeric entry shows as 0, and a
        // Double such as 3.9 shows as 3 because intValue truncates.
        holder.counts.setText(context.getString(R.string.channel_post_counts, number(post.get("likes")),
                number(post.get("comments_count"))));
        // Every bind sets new listeners that capture this bind's channelName, ownerId and postId,
        // so a recycled holder never keeps an earlier post's values.
        holder.channelName.setOnClickListener(view -> {
            Intent intent = new Intent(context, UserChannel.class);
            intent.putExtra("channel_name", channelName);
            intent.putExtra("other_users_user_id", ownerId);
            context.startActivity(intent);
        });
        holder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(context, ActivityPostComments.class).putExtra("post_id", postId)));
        // A null owner never matches, so a post without "user_id" hides the edit control; GONE
        // also frees its space in the row.
        boolean own = ownerId != null && ownerId.equals(UserSession.getUserId());
        holder.edit.setVisibility(own ? View.VISIBLE : View.GONE);
        // The tap casts context to Activity to start the edit screen for a result, so this adapter
        // must be built with an Activity context.
        holder.edit.setOnClickListener(view -> {
            Intent intent = new Intent(context, ActivityEditChannelPost.class);
            intent.putExtra("post_id", postId);
            intent.putExtra("channel_name", channelName);
            intent.putExtra("caption", text(post.get("caption")));
            // A List under "media" is copied into a new ArrayList; any other value, or none, sends
            // an empty list, so the edit screen gets a list either way.
            intent.putStringArrayListExtra("media", post.get("media") instanceof List
                    ? new ArrayList<>((List<String>) post.get("media")) : new ArrayList<>());
            ((Activity) context).startActivityForResult(intent, NewChannelCreationActivity.REQUEST_EDIT_POST);
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Null becomes ""; any other value gives its toString(), so a numeric caption shows as its
     * digits.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Any Number is truncated to int; null, a String such as "12", or any other type gives 0.
     */
    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView channelName;
        final TextView caption;
        final TextView counts;
        final TextView edit;

        Holder(View itemView) {
            super(itemView);
            channelName = itemView.findViewById(R.id.post_channel_name);
            caption = itemView.findViewById(R.id.post_caption);
            counts = itemView.findViewById(R.id.post_counts);
            edit = itemView.findViewById(R.id.post_edit);
        }
    }
}
