/*
 * Collects the views of a post and its comment list into public final fields, all set once by the
 * protected constructor from a data-binding subclass. The field names fall into parallel sets for
 * add, reply and edit, each with a CardView, an EditText, a profile ImageView, a LinearLayout and
 * a tvPost ImageView. Beside these sit the post's own texts and counters, a ViewPager and a
 * RecyclerView. The binding takes no variables and never rebinds, so which set is visible and what
 * each view shows are left to callers.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the layout that {@link PostCommentsBinding} binds, in the order it passes them.
 */
public abstract class PostCommentsBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final NestedScrollView container;

  /**
   * These CardViews, the cvMyProfile ones and cvProfilePhoto make seven CardView fields whose
   * constructor parameters sit side by side, so their order must be kept.
   */
  @NonNull
  public final CardView cvAddComment;

  @NonNull
  public final CardView cvCommentReply;

  @NonNull
  public final CardView cvEditComment;

  @NonNull
  public final CardView cvMyProfileAddComment;

  @NonNull
  public final CardView cvMyProfileCommentReply;

  @NonNull
  public final CardView cvMyProfileEditComment;

  @NonNull
  public final CardView cvProfilePhoto;

  /**
   * etAddComment, etCommentReply and etEditComment are separate EditTexts; nothing in this binding
   * copies text between them.
   */
  @NonNull
  public final EditText etAddComment;

  @NonNull
  public final EditText etCommentReply;

  @NonNull
  public final EditText etEditComment;

  @NonNull
  public final ConstraintLayout insideContainer;

  @NonNull
  public final ImageView ivChannelProfileImage;

  @NonNull
  public final ImageView ivComments;

  @NonNull
  public final RelativeLayout ivCommentsLl;

  /**
   * Discard controls exist only for reply and edit, each as an ImageView here plus an rr
   * RelativeLayout further down. The add set has none.
   */
  @NonNull
  public final ImageView ivDiscardEditComment;

  @NonNull
  public final ImageView ivDiscardReply;

  @NonNull
  public final ImageView ivLikes;

  @NonNull
  public final RelativeLayout ivLikesLl;

  @NonNull
  public final ImageView ivMyChannelProfileImage;

  @NonNull
  public final ImageView ivMyChannelProfileImageCommentReply;

  @NonNull
  public final ImageView ivMyChannelProfileImageEditComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout ivShareLl;

  @NonNull
  public final LinearLayout llAddComment;

  @NonNull
  public final LinearLayout llCommentReply;

  @NonNull
  public final LinearLayout llCommentReplyLayout;

  @NonNull
  public final LinearLayout llEditComment;

  /**
   * Declared as CardView although the fields around it with the ll prefix are LinearLayouts, so a
   * cast to LinearLayout would fail.
   */
  @NonNull
  public final CardView llPostView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rrDiscardEditComment;

  @NonNull
  public final RelativeLayout rrDiscardReply;

  @NonNull
  public final RelativeLayout rrInsideLayout;

  /**
   * rootLayout is a ConstraintLayout here, while the other bindings in this package that have a
   * rootLayout type it as RelativeLayout. Code shared between them cannot treat the field alike.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout rrProgressBarComments;

  @NonNull
  public final RecyclerView rvPostComments;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvNoComments;

  @NonNull
  public final TextView tvPostCaption;

  /**
   * tvPostComment and the two fields after it are ImageViews, unlike the tv fields around them, so
   * TextView methods such as setText do not apply.
   */
  @NonNull
  public final ImageView tvPostComment;

  @NonNull
  public final ImageView tvPostCommentReply;

  @NonNull
  public final ImageView tvPostEditComment;

  @NonNull
  public final TextView tvPostTags;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field order with long runs of one type, such as seven CardViews in a row and
   * then three EditTexts. Swapping etCommentReply and etEditComment, for example, compiles and
   * leaves each field holding the other box.
   */
  protected PostCommentsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, NestedScrollView container, CardView cvAddComment,
      CardView cvCommentReply, CardView cvEditComment, CardView cvMyProfileAddComment,
      CardView cvMyProfileCommentReply, CardView cvMyProfileEditComment, CardView cvProfilePhoto,
      EditText etAddComment, EditText etCommentReply, EditText etEditComment,
      ConstraintLayout insideContainer, ImageView ivChannelProfileImage, ImageView ivComments,
      RelativeLayout ivCommentsLl, ImageView ivDiscardEditComment, ImageView ivDiscardReply,
      ImageView ivLikes, RelativeLayout ivLikesLl, ImageView ivMyChannelProfileImage,
      ImageView ivMyChannelProfileImageCommentReply, ImageView ivMyChannelProfileImageEditComment,
      ImageView ivShare, RelativeLayout ivShareLl, LinearLayout llAddComment,
      LinearLayout llCommentReply, LinearLayout llCommentReplyLayout, LinearLayout llEditComment,
      CardView llPostView, ProgressBar progressBar, RelativeLayout rrDiscardEditComment,
      RelativeLayout rrDiscardReply, RelativeLayout rrInsideLayout, ConstraintLayout rootLayout,
      RelativeLayout rrProgressBarComments, RecyclerView rvPostComments, TextView title,
      Toolbar toolbar, TextView tvChannelName, TextView tvCommentsCount, TextView tvDateTime,
      TextView tvLikesCount, TextView tvNoComments, TextView tvPostCaption,
      ImageView tvPostComment, ImageView tvPostCommentReply, ImageView tvPostEditComment,
      TextView tvPostTags, TextView tvReadMore, TextView tvShareCount, TextView tvUserName,
      View view, ViewPager viewPager) {
    // Runs before any assignment, as Java requires; ViewDataBinding keeps _root as the binding's
    // root view.
    super(_bindingComponent, _root, _localFieldCount);
    // Each following line stores one reference and the lines are independent, so their order does
    // not matter. Every final field must still be assigned exactly once or the class will not
    // compile.
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.cvAddComment = cvAddComment;
    this.cvCommentReply = cvCommentReply;
    this.cvEditComment = cvEditComment;
    this.cvMyProfileAddComment = cvMyProfileAddComment;
    this.cvMyProfileCommentReply = cvMyProfileCommentReply;
    this.cvMyProfileEditComment = cvMyProfileEditComment;
    this.cvProfilePhoto = cvProfilePhoto;
    this.etAddComment = etAddComment;
    this.etCommentReply = etCommentReply;
    this.etEditComment = etEditComment;
    this.insideContainer = insideContainer;
    this.ivChannelProfileImage = ivChannelProfileImage;
    this.ivComments = ivComments;
    this.ivCommentsLl = ivCommentsLl;
    this.ivDiscardEditComment = ivDiscardEditComment;
    this.ivDiscardReply = ivDiscardReply;
    this.ivLikes = ivLikes;
    this.ivLikesLl = ivLikesLl;
    this.ivMyChannelProfileImage = ivMyChannelProfileImage;
    this.ivMyChannelProfileImageCommentReply = ivMyChannelProfileImageCommentReply;
    this.ivMyChannelProfileImageEditComment = ivMyChannelProfileImageEditComment;
    this.ivShare = ivShare;
    this.ivShareLl = ivShareLl;
    this.llAddComment = llAddComment;
    this.llCommentReply = llCommentReply;
    this.llCommentReplyLayout = llCommentReplyLayout;
    this.llEditComment = llEditComment;
    this.llPostView = llPostView;
    this.progressBar = progressBar;
    this.rrDiscardEditComment = rrDiscardEditComment;
    this.rrDiscardReply = rrDiscardReply;
    this.rrInsideLayout = rrInsideLayout;
    this.rootLayout = rootLayout;
    this.rrProgressBarComments = rrProgressBarComments;
    this.rvPostComments = rvPostComments;
    this.title = title;
    this.toolbar = toolbar;
    this.tvChannelName = tvChannelName;
    this.tvCommentsCount = tvCommentsCount;
    this.tvDateTime = tvDateTime;
    this.tvLikesCount = tvLikesCount;
    this.tvNoComments = tvNoComments;
    this.tvPostCaption = tvPostCaption;
    this.tvPostComment = tvPostComment;
    this.tvPostCommentReply = tvPostCommentReply;
    this.tvPostEditComment = tvPostEditComment;
    this.tvPostTags = tvPostTags;
    this.tvReadMore = tvReadMore;
    this.tvShareCount = tvShareCount;
    this.tvUserName = tvUserName;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * Rejects every variable id with false, and no state changes.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False for each local field id, so observed changes never trigger a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
