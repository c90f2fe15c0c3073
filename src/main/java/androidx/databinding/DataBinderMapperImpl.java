/*
 * Converts between layout resources and their binding objects. getDataBinder takes an inflated
 * view with its layout id and builds the binding class listed for that id, while getLayoutId turns
 * a view tag of the form layout/<name>_<suffix> back into an id by reading the matching R.layout
 * field through reflection. Several layouts share one binding class, so a view added to or removed
 * from one of those layouts affects a class the other layout also relies on. No state is kept;
 * every call works only from its arguments.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.*;

import com.seltavik.cc.global.R;

/**
 * The mapper that an Android build generates: it gives each bound layout its binding class.
 * {@link DataBindingUtil} creates it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each call constructs a fresh binding around the given view. Case labels must be compile-time
    // constants, so the R.layout fields used here have to be final.
    switch (layoutId) {
      case R.layout.activity_add_channel_post:
        return new CreatePostBinding(component, view);
      case R.layout.activity_applances_list:
        return new NavigationDrawerBinding(component, view);
      case R.layout.activity_article_list:
        return new ArticleListBinding(component, view);
      case R.layout.activity_article_recipes_detail:
        return new RecipeDetailBinding(component, view);
      case R.layout.activity_article_recipes_list:
        // Same class as activity_article_list above: both layouts are bound by ArticleListBinding.
        return new ArticleListBinding(component, view);
      case R.layout.activity_benefits:
        return new IngredientDetailBinding(component, view);
      case R.layout.activity_bmi_calculator:
        return new BmiCalculatorBindingImpl(component, view);
      case R.layout.activity_channel:
        return new ChannelListBindingImpl(component, view);
      case R.layout.activity_cook_with:
        return new CategoryListBinding(component, view);
      case R.layout.activity_course_list:
        return new TypeListBinding(component, view);
      case R.layout.activity_description:
        return new EditDescriptionBinding(component, view);
      case R.layout.activity_edit_channel_profile:
        return new ChannelEditBinding(component, view);
      case R.layout.activity_filter_layout:
        return new IngredientSearchBinding(component, view);
      case R.layout.activity_home:
        return new HomeDrawerBinding(component, view);
      case R.layout.activity_home_filter_allergy_cuisine:
        return new AllergyFilterBinding(component, view);
      case R.layout.activity_home_filter_course_diet:
        return new HomeFilterCourseDietBindingImpl(component, view);
      case R.layout.activity_home_login:
        return new WelcomeLoginBinding(component, view);
      case R.layout.activity_language_selection:
        return new LanguageSelectionBinding(component, view);
      case R.layout.activity_new_channel_creation:
        return new CreateChannelBinding(component, view);
      case R.layout.activity_nutrition_details:
        return new ImageDisplayBinding(component, view);
      case R.layout.activity_post_comments:
        return new PostCommentsBinding(component, view);
      case R.layout.activity_preferences:
        return new DietPreferenceBindingImpl(component, view);
      case R.layout.activity_premium:
        return new PremiumBindingImpl(component, view);
      case R.layout.activity_recipe_detail:
        return new RecipeDetailBinding2(component, view);
      case R.layout.activity_recipe_list:
        return new SortableListBinding(component, view);
      case R.layout.activity_recipe_photo_video:
        return new RecipeMediaBinding(component, view);
      case R.layout.activity_recipe_reviews:
        return new ReviewsBinding(component, view);
      case R.layout.activity_recipe_search:
        return new RecipeSearchBinding(component, view);
      case R.layout.activity_search:
        return new SearchBinding(component, view);
      case R.layout.activity_see_description:
        return new EditDescriptionBinding2(component, view);
      case R.layout.activity_shopping_list:
        return new ShoppingListBinding(component, view);
      case R.layout.activity_tips:
        return new MainPagerBindingImpl(component, view);
      case R.layout.activity_unit_conversion:
        return new ListDialogBinding(component, view);
      case R.layout.activity_user_channel:
        return new ChannelProfileBinding(component, view);
      case R.layout.activity_user_reviews:
        return new SyncProgressBinding(component, view);
      case R.layout.activity_yoga_list:
        // RecyclerProgressBinding also serves fragment_channel_list further down, so the two
        // layouts are bound by one class.
        return new RecyclerProgressBinding(component, view);
      case R.layout.activity_youtube_player:
        return new YoutubePlayerLayoutBinding(component, view);
      case R.layout.bottom_sheet_create_channel:
        // activity_edit_channel_profile above gets ChannelEditBinding while this layout gets
        // ChannelEditBindingImpl; the two cases build different classes.
        return new ChannelEditBindingImpl(component, view);
      case R.layout.calories_activity:
        return new CaloriesBurntBinding(component, view);
      case R.layout.chefchili_promo1_fragment:
        return new PromoAdBindingImpl(component, view);
      case R.layout.chefchili_promo2_fragment:
        return new VideoAdBindingImpl(component, view);
      case R.layout.chefchili_promo3_fragment:
        return new AppPromoBinding(component, view);
      case R.layout.chefchili_promo4_fragment:
        return new PromoAdBinding2(component, view);
      case R.layout.chefchili_promo5_fragment:
        return new PromoAdBinding(component, view);
      case R.layout.contribute_recipe:
        return new ContributeRecipeBinding(component, view);
      case R.layout.daily_activities:
        return new DailyActivitiesBindingImpl(component, view);
      case R.layout.daily_perform_activity:
        return new BicyclingActivityBinding(component, view);
      case R.layout.daily_perform_result:
        return new ActivitySummaryItemBinding(component, view);
      case R.layout.daily_recent_activities:
        return new DailyActivityBinding2(component, view);
      case R.layout.dialog_firebase_link_account:
        return new LinkAccountBinding(component, view);
      case R.layout.dialog_google_fit_permission:
        return new GoogleFitBinding(component, view);
      case R.layout.dialog_video_player:
        return new VideoPlayerBindingImpl(component, view);
      case R.layout.fragment_channel_list:
        return new RecyclerProgressBinding(component, view);
      case R.layout.home_about_you_activity:
        return new AboutYouBinding(component, view);
      case R.layout.html_opener_layout:
        return new WebPageBinding(component, view);
      case R.layout.item_daily_activity:
        return new DailyActivityItemBindingImpl(component, view);
      case R.layout.know_how_fragment:
        return new LoginOnboardingBinding(component, view);
      case R.layout.menu_plan_list_layout:
        return new PlanListBinding(component, view);
      case R.layout.menu_planner_layout:
        return new AddMealBinding(component, view);
      case R.layout.nutrition_footer_layout:
        return new RecipeDriBinding(component, view);
      case R.layout.one_item_benefit_layout:
        return new CounterBinding(component, view);
      case R.layout.restart_download_dialog:
        return new AlertDialogBindingImpl(component, view);
      case R.layout.settings_layout:
        return new SettingsBinding(component, view);
      case R.layout.yoga_activity:
        return new YogaBindingImpl(component, view);
      default:
        // An id not listed here yields null rather than an exception, so a caller must handle a
        // layout that has no binding.
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without the layout/ prefix, returns 0, the value this method uses for no
    // layout.
    if (tag == null || !tag.startsWith("layout/")) {
      return 0;
    }
    // The name runs from just after the prefix up to the last underscore, dropping the suffix:
    // layout/activity_home_0 gives activity_home. A tag must carry that suffix:
    // layout/activity_home would give activity, which matches no field and ends as 0, and a tag
    // with no underscore after the prefix makes lastIndexOf return -1, so substring throws
    // StringIndexOutOfBoundsException, which the catch below does not handle.
    String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
    try {
      // getField finds the public static field of that name on R.layout and getInt(null) reads it
      // as a static value; a missing field raises NoSuchFieldException, caught below as a
      // ReflectiveOperationException.
      return R.layout.class.getField(name).getInt(null);
    } catch (ReflectiveOperationException e) {
      // Any reflection failure is reported the same way as an unknown tag, as 0.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // The layouts have no variables; BR holds only _all.
    return id == 0 ? "_all" : null;
  }
}
