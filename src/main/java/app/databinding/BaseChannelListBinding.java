/*
 * Gives named access to the views of a channel list screen: toolbar and title, tab strip and view
 * pager, sort and more-options panels, and channel action cards. A subclass passes the binding
 * component, root and local field count to the protected constructor, which forwards them to
 * ViewDataBinding and then stores each view in a final field. Both overrides return false, so the
 * binding holds no variables and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layout that {@link ChannelListBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseChannelListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  /**
   * sortButton and sortCloseButton are adjacent ImageButton parameters, so swapping them at the
   * call site would compile and silently exchange the two fields.
   */
  @NonNull
  public final ImageButton sortButton;

  @NonNull
  public final ImageButton sortCloseButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView createChannelButton;

  @NonNull
  public final CardView myChannelButton;

  @NonNull
  public final ImageView moreOptionsButton;

  @NonNull
  public final ImageView channelProfileImage;

  @NonNull
  public final LinearLayout sortOptionsLayout;

  @NonNull
  public final LinearLayout syncLikedPostsButton;

  @NonNull
  public final RelativeLayout moreOptionsLayout;

  @NonNull
  public final CardView rrTabLayout;

  /**
   * Only the reference is stored; nothing here attaches tabLayout to viewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView sortByRecentButton;

  @NonNull
  public final TextView sortByPopularityButton;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Besides the two ImageButtons, three CardView and four TextView parameters share types, for
   * example sortByRecentButton and sortByPopularityButton side by side, so argument order must
   * match the field each one feeds.
   */
  protected BaseChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageButton sortButton, ImageButton sortCloseButton,
      RelativeLayout rootLayout, CardView createChannelButton, CardView myChannelButton,
      ImageView moreOptionsButton, ImageView channelProfileImage, LinearLayout sortOptionsLayout,
      LinearLayout syncLikedPostsButton, RelativeLayout moreOptionsLayout, CardView rrTabLayout,
      TabLayout tabLayout, TextView title, Toolbar toolbar, TextView sortByRecentButton,
      TextView sortByPopularityButton, TextView tvSync, ViewPager viewPager) {
    // Must precede the assignments, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.sortButton = sortButton;
    this.sortCloseButton = sortCloseButton;
    this.rootLayout = rootLayout;
    this.createChannelButton = createChannelButton;
    this.myChannelButton = myChannelButton;
    this.moreOptionsButton = moreOptionsButton;
    this.channelProfileImage = channelProfileImage;
    this.sortOptionsLayout = sortOptionsLayout;
    this.syncLikedPostsButton = syncLikedPostsButton;
    this.moreOptionsLayout = moreOptionsLayout;
    this.rrTabLayout = rrTabLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.sortByRecentButton = sortByRecentButton;
    this.sortByPopularityButton = sortByPopularityButton;
    this.tvSync = tvSync;
    this.viewPager = viewPager;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false reports that no observed field change requires a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
