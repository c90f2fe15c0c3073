package cc.seltavik.com.chefchili.userChannel.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.PostCommentsBindingBase;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * One channel post with its likes, shares and comments; comments can be added, replied to and
 * edited.
 */
public class ActivityPostComments extends BaseNavigationActivity {

    private PostCommentsBindingBase binding;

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
        binding.rvPostComments.setLayoutManager(new LinearLayoutManager(this));
        binding.tvPostComment.setOnClickListener(view -> postComment());
    }

    /** Adds the typed comment to the post. */
    private void postComment() {
        throw new UnsupportedOperationException("unfinished");
    }
}
