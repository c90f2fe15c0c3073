/*
 * Binds a post-comments screen layout into typed view references. These cover the post with its
 * counts and image pager, the comment list with its empty and loading views, and three input bars
 * for adding, replying to and editing a comment. No data variables are bound, so the class only
 * maps views and tracks a dirty flag. The public constructor gathers the views with mapBindings,
 * and the private one casts each slot, passes them to the base class, then marks everything dirty
 * so that a first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.cc.global.R;

public class PostCommentsBinding extends PostCommentsBindingBase {

    /**
     * This table is read-only after the static block, and the same table serves every instance of
     * this binding.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Starts non-zero so the first hasPendingBindings() call reports pending work.
     */
    private long dirtyFlags = -1L;

    // View id -> index in the mapped bindings array
    static {
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.title, 2);
        viewIndexById.put(R.id.container, 3);
        viewIndexById.put(R.id.inside_container, 4);
        viewIndexById.put(R.id.rr_inside_layout, 5);
        viewIndexById.put(R.id.ll_post_view, 6);
        viewIndexById.put(R.id.cv_profile_photo, 7);
        viewIndexById.put(R.id.iv_channel_profile_image, 8);
        viewIndexById.put(R.id.tv_channel_name, 9);
        viewIndexById.put(R.id.tv_user_name, 10);
        viewIndexById.put(R.id.tv_date_time, 11);
        viewIndexById.put(R.id.tv_post_caption, 12);
        viewIndexById.put(R.id.tv_read_more, 13);
        viewIndexById.put(R.id.tv_post_tags, 14);
        viewIndexById.put(R.id.viewPager, 15);
        viewIndexById.put(R.id.iv_likes_ll, 16);
        viewIndexById.put(R.id.iv_likes, 17);
        viewIndexById.put(R.id.tv_likes_count, 18);
        viewIndexById.put(R.id.iv_share_ll, 19);
        viewIndexById.put(R.id.iv_share, 20);
        viewIndexById.put(R.id.tv_share_count, 21);
        viewIndexById.put(R.id.iv_comments_ll, 22);
        viewIndexById.put(R.id.iv_comments, 23);
        viewIndexById.put(R.id.tv_comments_count, 24);
        viewIndexById.put(R.id.view, 25);
        viewIndexById.put(R.id.rv_post_comments, 26);
        viewIndexById.put(R.id.tv_no_comments, 27);
        viewIndexById.put(R.id.rr_progress_bar_comments, 28);
        viewIndexById.put(R.id.progress_bar, 29);
        viewIndexById.put(R.id.bottomContainer, 30);
        viewIndexById.put(R.id.ll_comment_reply_layout, 31);
        // Each input bar (add, reply, edit) has its own card, profile image, text field and send
        // view, each mapped under its own id; the reply and edit bars also have a discard control.
        viewIndexById.put(R.id.cv_add_comment, 32);
        viewIndexById.put(R.id.cv_my_profile_add_comment, 33);
        viewIndexById.put(R.id.iv_my_channel_profile_image, 34);
        viewIndexById.put(R.id.ll_add_comment, 35);
        viewIndexById.put(R.id.et_add_comment, 36);
        viewIndexById.put(R.id.tv_post_comment, 37);
        viewIndexById.put(R.id.cv_comment_reply, 38);
        viewIndexById.put(R.id.cv_my_profile_comment_reply, 39);
        viewIndexById.put(R.id.iv_my_channel_profile_image_comment_reply, 40);
        viewIndexById.put(R.id.ll_comment_reply, 41);
        viewIndexById.put(R.id.et_comment_reply, 42);
        viewIndexById.put(R.id.tv_post_comment_reply, 43);
        viewIndexById.put(R.id.rr_discard_reply, 44);
        viewIndexById.put(R.id.iv_discard_reply, 45);
        viewIndexById.put(R.id.cv_edit_comment, 46);
        viewIndexById.put(R.id.cv_my_profile_edit_comment, 47);
        viewIndexById.put(R.id.iv_my_channel_profile_image_edit_comment, 48);
        viewIndexById.put(R.id.ll_edit_comment, 49);
        viewIndexById.put(R.id.et_edit_comment, 50);
        viewIndexById.put(R.id.tv_post_edit_comment, 51);
        viewIndexById.put(R.id.rr_discard_edit_comment, 52);
        viewIndexById.put(R.id.iv_discard_edit_comment, 53);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than the initial -1 makes no difference to hasPendingBindings,
            // which only tests for zero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only executeBindings clears pending work; the constructor's invalidateAll leaves the
            // flag at 1.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public PostCommentsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 54 slots hold indices 0 through 53, and 53 is the last id mapped above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 54, null, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, this only clears the flag under the lock.
            dirtyFlags = 0L;
        }
    }

    private PostCommentsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Arguments follow the base constructor's parameter order, so the indices jump around:
        // objs[30], the bottom container, comes first and objs[15], the ViewPager, comes last.
        // objs[0] is the ConstraintLayout root, and objs[37], objs[43] and objs[51], the
        // post-comment views, are cast to ImageView. Each slot must hold a view of its cast type,
        // or construction throws ClassCastException.
        super(dataBindingComponent, view, 0, (LinearLayout) objs[30], (NestedScrollView) objs[3], 
        (CardView) objs[32], (CardView) objs[38], (CardView) objs[46], (CardView) objs[33],
         (CardView) objs[39], (CardView) objs[47], (CardView) objs[7], (EditText) objs[36], 
         (EditText) objs[42], (EditText) objs[50], (ConstraintLayout) objs[4], (ImageView) objs[8], 
         (ImageView) objs[23], (RelativeLayout) objs[22], (ImageView) objs[53], 
         (ImageView) objs[45], (ImageView) objs[17], (RelativeLayout) objs[16], 
         (ImageView) objs[34], (ImageView) objs[40], (ImageView) objs[48], 
         (ImageView) objs[20], (RelativeLayout) objs[19], (LinearLayout) objs[35], 
         (LinearLayout) objs[41], (LinearLayout) objs[31], (LinearLayout) objs[49], 
         (CardView) objs[6], (ProgressBar) objs[29], (RelativeLayout) objs[52], 
         (RelativeLayout) objs[44], (RelativeLayout) objs[5], (ConstraintLayout) objs[0], 
         (RelativeLayout) objs[28], (RecyclerView) objs[26], (TextView) objs[2], 
         (Toolbar) objs[1], (TextView) objs[9], (TextView) objs[24], (TextView) objs[11], 
         (TextView) objs[18], (TextView) objs[27], (TextView) objs[12], (ImageView) objs[37],
         (ImageView) objs[43], (ImageView) objs[51], (TextView) objs[14], (TextView) objs[13], 
         (TextView) objs[21], (TextView) objs[10], (View) objs[25], (ViewPager) objs[15]);
        // Clears the tag on the root layout, then setRootTag ties this binding to the inflated
        // view so the binding can be found from that view later.
        rootLayout.setTag(null);
        setRootTag(view);
        // This comes after the root is set up, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }
}
