/*
 * Shows one channel post and its comments as a flat list, and lets the user add a comment, reply
 * to one, or edit their own. The post id from the intent drives two separate loads: the post
 * header, and the comments, which are reordered so each top-level comment is followed by its
 * replies. The list adapter stores the tapped comment in chosenComment and switches the bottom
 * bar, and the reply and edit actions read that comment later. Every successful send goes through
 * Done, which clears the input, returns to the add box and reloads the comments.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PostCommentsBindingBase;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.DataCallback;
import listeners.ReportUserListener;

/**
 * One channel post ("post_id") with its likes, shares and comments; comments can be added, replied
 * to and, for the user's own, edited. The bottom bar shows one of its three boxes at a time: add
 * a comment, reply to the chosen comment, or edit the chosen comment.
 */
public class ActivityPostComments extends BaseNavigationActivity {

    private PostCommentsBindingBase binding;
    private String postId;
    /**
     * Display order of the list: top-level comments, each followed by its direct replies.
     * loadComments rebuilds it and the adapter reads it.
     */
    private final List<HashMap<String, Object>> comments = new ArrayList<>();
    /**
     * The comment last tapped for reply or edit. postReply and saveEditedComment read it, so the
     * reply and edit boxes depend on a row tap having set it.
     */
    private HashMap<String, Object> chosenComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_comments);
        setUpActionBar(getString(R.string.comments_title), true, null, binding.toolbar);
        postId = getIntent().getStringExtra("post_id");
        binding.rvPostComments.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPostComments.setAdapter(new CommentAdapter());
        binding.tvPostComment.setOnClickListener(view -> postComment());
        binding.tvPostCommentReply.setOnClickListener(view -> postReply());
        binding.tvPostEditComment.setOnClickListener(view -> saveEditedComment());
        // Discarding only switches back to the add box; chosenComment and any typed text are left
        // as they are.
        binding.rrDiscardReply.setOnClickListener(view -> showBox(binding.cvAddComment));
        binding.rrDiscardEditComment.setOnClickListener(view -> showBox(binding.cvAddComment));
        // The add box is shown on start, and the reply and edit boxes are hidden.
        showBox(binding.cvAddComment);
        loadPost();
        loadComments();
    }

    private void loadPost() {
        UserSession.fetchChannelPost(postId, new DataCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> post) {
                binding.tvChannelName.setText((String) post.get("channel_name"));
                binding.tvUserName.setText((String) post.get("user_name"));
                binding.tvPostCaption.setText((String) post.get("caption"));
                // A missing like count shows as 0; any other value is shown through
                // String.valueOf.
                binding.tvLikesCount.setText(String.valueOf(post.get("likes") == null ? 0 : post.get("likes")));
                // The date is set only when time is a Number, which the formatter reads as epoch
                // milliseconds. Otherwise the label keeps its layout text.
                if (post.get("time") instanceof Number) {
                    binding.tvDateTime.setText(DateFormat.getDateFormat(ActivityPostComments.this)
                            .format(((Number) post.get("time")).longValue()));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** The comments, each followed by its replies. */
    private void loadComments() {
        binding.rrProgressBarComments.setVisibility(View.VISIBLE);
        UserSession.fetchComments(postId, items -> {
            comments.clear();
            // Top-level comments have an empty parent_id. For each one, the inner pass appends
            // every reply whose parent_id is its id, in fetch order. For items A (top), r1 (under
            // A), B (top), r2 (under A), the list becomes A, r1, r2, B. An item whose parent is
            // not a top-level item is not listed.
            for (HashMap<String, Object> comment : items) {
                if ("".equals(comment.get("parent_id"))) {
                    comments.add(comment);
                    for (HashMap<String, Object> reply : items) {
                        if (comment.get("id").equals(reply.get("parent_id"))) {
                            comments.add(reply);
                        }
                    }
                }
            }
            binding.rrProgressBarComments.setVisibility(View.GONE);
            binding.tvNoComments.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
            // The count uses every fetched item, replies included, not the size of the rebuilt
            // list.
            binding.tvCommentsCount.setText(String.valueOf(items.size()));
            binding.rvPostComments.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Exactly one of the three boxes is visible: the one passed in. The other two are hidden.
     */
    private void showBox(View box) {
        binding.cvAddComment.setVisibility(box == binding.cvAddComment ? View.VISIBLE : View.GONE);
        binding.cvCommentReply.setVisibility(box == binding.cvCommentReply ? View.VISIBLE : View.GONE);
        binding.cvEditComment.setVisibility(box == binding.cvEditComment ? View.VISIBLE : View.GONE);
    }

    /** Adds the typed comment to the post. */
    private void postComment() {
        // A null parent id marks a top-level comment.
        send(binding.etAddComment, null);
    }

    /** Adds the typed reply to the chosen comment (a reply to a reply goes to its comment). */
    private void postReply() {
        // Replies stay one level deep. A top-level comment (empty parent_id) becomes the parent
        // itself, while a reply passes on its own parent_id, so replying to r1 under A also files
        // the new reply under A.
        String parentId = (String) chosenComment.get("parent_id");
        send(binding.etCommentReply, parentId.isEmpty() ? (String) chosenComment.get("id") : parentId);
    }

    private void send(EditText input, String parentId) {
        String text = input.getText().toString().trim();
        // Nothing is sent for empty text, or when the network check reports no connection.
        if (text.isEmpty() || !AppUtils.isNetworkAvailable(this, true)) {
            return;
        }
        // The input is handed to Done so that it is cleared only after the server confirms the
        // send.
        UserSession.addComment(this, postId, text, parentId, new Done(input));
    }

    private void saveEditedComment() {
        String text = binding.etEditComment.getText().toString().trim();
        if (text.isEmpty() || !AppUtils.isNetworkAvailable(this, true)) {
            return;
        }
        // The edit replaces the text of the chosen comment, identified by its id within this post.
        UserSession.editComment(postId, (String) chosenComment.get("id"), text, new Done(binding.etEditComment));
    }

    /** After a comment is sent: the box is emptied and the add box and the comments show again. */
    private class Done implements ReportUserListener {

        /**
         * The box to clear on success; the same class serves the add, reply and edit boxes.
         */
        private final EditText input;

        Done(EditText input) {
            this.input = input;
        }

        @Override
        public void onSuccess() {
            // Clears the text, returns to the add box, then refetches so the list shows the
            // change.
            input.setText("");
            showBox(binding.cvAddComment);
            loadComments();
        }

        @Override
        public void onFailure(Exception e) {
            // On failure the typed text and the open box stay as they are, so the user can send
            // again.
            AppUtils.showToast(ActivityPostComments.this, R.string.upload_failed_msg);
        }
    }

    /**
     * Binds rows directly from comments. Each row is a plain holder over one_item_post_comment,
     * and its views are looked up at bind time.
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(ActivityPostComments.this)
                    .inflate(R.layout.one_item_post_comment, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HashMap<String, Object> comment = comments.get(position);
            // Any non-empty parent_id marks a reply, which is shown with a leading arrow before
            // the user name and text.
            boolean reply = !"".equals(comment.get("parent_id"));
            ((TextView) holder.itemView.findViewById(R.id.comment_text))
                    .setText((reply ? "\u21b3 " : "") + comment.get("user_name") + ": " + comment.get("text"));
            // The listener captures the comment bound to this row, so a tap chooses that comment.
            holder.itemView.findViewById(R.id.comment_reply).setOnClickListener(view -> {
                chosenComment = comment;
                showBox(binding.cvCommentReply);
            });
            View edit = holder.itemView.findViewById(R.id.comment_edit);
            // The edit button shows only when the comment's user_id equals the signed-in user's
            // id.
            edit.setVisibility(comment.get("user_id").equals(UserSession.getUserId()) ? View.VISIBLE : View.GONE);
            edit.setOnClickListener(view -> {
                chosenComment = comment;
                // Prefills the edit box with the current text before showing it.
                binding.etEditComment.setText((String) comment.get("text"));
                showBox(binding.cvEditComment);
            });
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
