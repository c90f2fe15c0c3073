package cc.seltavik.com.chefchili.utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.text.HtmlCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.seltavik.cc.global.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import cc.seltavik.com.chefchili.activity.DialogHelper;
import cc.seltavik.com.chefchili.activity.PremiumActivity;
import cc.seltavik.com.chefchili.activity.RestartDownloadActivity;
import cc.seltavik.com.chefchili.activity.SplashActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.FilterSelection;
import database.AppDatabase;
import listeners.ConfirmCallback;
import listeners.MenuPlannerListener;
import listeners.PurchaseCallback;
import listeners.PurchasesListener;
import model.ActivityItem;
import model.DateRange;
import model.DownloadRequest;
import models.YogaUpdateInfo;

/**
 * Static helpers shared by the screens and services: connectivity, toasts, click and attention
 * animations, the app language, restarts through the splash, permissions and their denial
 * dialogs, media files, image loading, text and date formatting, and the purchase look-ups.
 * Many helpers are called under several names; each name group has one implementation and the
 * other names call it.
 */
public final class AppUtils {

    /** Preference holding the language code the user chose ("en", "es"...); empty means none. */
    private static final String KEY_APP_LANGUAGE = "sp_selected_app_language_locale";

    /** The recipe image package that {@link #startImageDownload} fetches. */
    private static final String IMAGE_PACKAGE_URL = "https://storage.example/image_packages/recipe_images.zip";

    /**
     * Benefit codes understood by applyPurchaseBenefit; any other code changes nothing.
     */
    private static final int BENEFIT_FULL_PREMIUM = 101;
    private static final int BENEFIT_REMOVE_ADS = 102;

    /** Countries where the TikTok link is hidden (lower-case ISO codes). */
    private static final List<String> RESTRICTED_COUNTRIES = Arrays.asList("in");

    /** English names of the trackable activities, as DailyPerformActivity matches them. */
    private static final String[] ACTIVITY_NAMES = {
            "walking", "running jogging", "running treadmill", "biking road", "biking mountain",
            "aerobics", "gardening", "yoga", "meditation", "elliptical exercises",
            "stair climbing machine", "swimming pool", "swimming open water", "curling exercises",
            "weight lifting", "zumba", "high intensity interval training", "pilates exercises",
            "calisthenic exercises", "crossfit exercises", "ergometer exercises", "jump rope",
            "p90x exercises", "kettlebell training", "circuit training"};

    /**
     * One generator shared by randomInt and randomBetween.
     */
    private static final Random RANDOM = new Random();

    /** The application context, kept by the locale helpers for the few helpers without one. */
    private static Context appContext;

    /**
     * Built once on first use by picasso(Context) and shared by every image load.
     */
    private static Picasso picasso;

    private AppUtils() {
    }

    /** Hears which button of a dialog was chosen: 1 the action, 0 cancel. */
    public interface ChoiceListener {
        void onChoice(int which);
    }

    // ------------------------------------------------------------------------------------------
    // App language (one implementation: applyAppLocale)
    // ------------------------------------------------------------------------------------------

    /**
     * Keeps the application context and applies the language saved in
     * {@code sp_selected_app_language_locale} to the context's resources; with none saved the
     * device language stays.
     */
    public static void applyAppLocale(Context context) {
        // The application context outlives any screen; the passed context is kept when it has
        // none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String code = GlobalApplication.getPreferences(context).getString(KEY_APP_LANGUAGE, "");
        // With nothing chosen the resources are not touched, so the device language stays.
        if (code.isEmpty()) {
            return;
        }
        Locale locale = Locale.forLanguageTag(code);
        // The default locale is also set so helpers that read Locale.getDefault(), such as
        // capitalize and formatDate, follow the chosen language.
        Locale.setDefault(locale);
        // Both contexts are updated, since strings read through the one left out would stay in the
        // old language.
        updateLocale(context, locale);
        updateLocale(appContext, locale);
    }

    private static void updateLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        // The live configuration is copied and only the copy is changed.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Same as {@link #applyAppLocale}. */
    public static void applyLocale(Context context) {
        applyAppLocale(context);
    }

    /** Same as {@link #applyAppLocale}. */
    public static void configure(Context context) {
        applyAppLocale(context);
    }

    /** Same as {@link #applyAppLocale}. */
    public static void initAppState(Context context) {
        applyAppLocale(context);
    }

    /** Same as {@link #applyAppLocale}. */
    public static void initContext(Context context) {
        applyAppLocale(context);
    }

    /** Same as {@link #applyAppLocale}; services call it because no screen may have run yet. */
    public static void initialize(Context context) {
        applyAppLocale(context);
    }

    /** Same as {@link #applyAppLocale}. */
    public static void prepareContext(Context context) {
        applyAppLocale(context);
    }

    /**
     * The app locale: the saved language, else the device language when
     * {@code useDeviceDefault}, else English.
     */
    public static Locale getLocale(SharedPreferences prefs, boolean useDeviceDefault) {
        String code = prefs.getString(KEY_APP_LANGUAGE, "");
        if (code.isEmpty()) {
            // With nothing saved, useDeviceDefault false gives English, true the device language.
            return useDeviceDefault ? Locale.getDefault() : Locale.ENGLISH;
        }
        return Locale.forLanguageTag(code);
    }

    /** The app locale, the device language when none is saved. */
    public static Locale getLocale(Context context) {
        return getLocale(GlobalApplication.getPreferences(context), true);
    }

    /** Same as {@link #getLocale(SharedPreferences, boolean)} with the device default. */
    public static Locale getLocaleFromPrefs(SharedPreferences prefs) {
        return getLocale(prefs, true);
    }

    /** Same as {@link #getLocale(Context)}. */
    public static Locale getAppLocale(Context context) {
        return getLocale(context);
    }

    /** Same as {@link #getLocale(Context)}. */
    public static Locale getFormatLocale(Context context) {
        return getLocale(context);
    }

    /** The saved language code used to pick translated rows from the database ("en" by default). */
    public static String getLanguageCode(Context context) {
        // Unlike getLocale, nothing saved gives "en" here, so rows come in English even while the
        // screens follow the device language.
        return GlobalApplication.getPreferences(context).getString(KEY_APP_LANGUAGE, "en");
    }

    /** The language tag handed to speech recognition and text-to-speech. */
    public static String getSpeechLanguage(SharedPreferences prefs) {
        return getLocale(prefs, true).toLanguageTag();
    }

    // ------------------------------------------------------------------------------------------
    // Connectivity (one implementation: isNetworkAvailable)
    // ------------------------------------------------------------------------------------------

    /** Whether the device is online; when not and {@code tellUser}, says so in a toast. */
    public static boolean isNetworkAvailable(Context context, boolean tellUser) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null here, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as offline.
        boolean connected = info != null && info.isConnected();
        if (!connected && tellUser) {
            showToast(context, R.string.no_internet_connection_msg);
        }
        return connected;
    }

    /** Same as {@link #isNetworkAvailable}; null means silent. */
    public static boolean isConnected(Context context, Boolean tellUser) {
        // A null tellUser stays silent rather than failing on unboxing.
        return isNetworkAvailable(context, tellUser != null && tellUser);
    }

    /** Same as {@link #isNetworkAvailable}. */
    public static boolean checkConnection(Context context, boolean tellUser) {
        return isNetworkAvailable(context, tellUser);
    }

    /** Same as {@link #isNetworkAvailable}. */
    public static boolean checkInternet(Context context, boolean tellUser) {
        return isNetworkAvailable(context, tellUser);
    }

    /** Same as {@link #isNetworkAvailable}. */
    public static boolean hasInternet(Context context, boolean tellUser) {
        return isNetworkAvailable(context, tellUser);
    }

    /** Same as {@link #isNetworkAvailable}. */
    public static boolean isInternetAvailable(Context context, boolean tellUser) {
        return isNetworkAvailable(context, tellUser);
    }

    /** Same as {@link #isNetworkAvailable}, silent. */
    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context, false);
    }

    /** Same as {@link #isNetworkAvailable}; {@code onOffline}, when given, runs when offline. */
    public static boolean checkInternetConnection(Context context, boolean tellUser, Runnable onOffline) {
        boolean connected = isNetworkAvailable(context, tellUser);
        // onOffline runs after any toast and before the result is returned.
        if (!connected && onOffline != null) {
            onOffline.run();
        }
        return connected;
    }

    /** Same as {@link #checkInternetConnection}. */
    public static boolean checkNetworkConnection(Context context, boolean tellUser, Runnable onOffline) {
        return checkInternetConnection(context, tellUser, onOffline);
    }

    /** Tells the user there is no connection; {@code then}, when given, runs after. */
    public static void showNetworkError(Activity activity, Runnable then) {
        showToast(activity, R.string.no_internet_connection_msg);
        if (then != null) {
            then.run();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Toasts (one implementation: showToast)
    // ------------------------------------------------------------------------------------------

    /** A short toast. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A short toast of a string resource. */
    public static void showToast(Context context, int messageRes) {
        showToast(context, context.getString(messageRes));
    }

    /** Same as {@link #showToast(Context, String)}. */
    public static void showErrorMessage(Context context, String message) {
        showToast(context, message);
    }

    /** Same as {@link #showToast(Context, String)}. */
    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /** Same as {@link #showToast(Context, int)}. */
    public static void showMessage(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    /** Same as {@link #showToast(Context, int)}. */
    public static void showToastRes(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    /** Same as {@link #showToast(Context, String)}. */
    public static void showToastText(Context context, String message) {
        showToast(context, message);
    }

    /** A toast drawn in the app's colours: dark for theme 2 (see {@link #getAppTheme}), else light. */
    public static void showCustomToast(Context context, String message, int gravity, int duration, int theme) {
        // Only theme 2 is dark; 0 and 1 give the light look.
        boolean dark = theme == 2;
        TextView text = new TextView(context);
        // 12 dp above and below and 24 dp at the sides.
        int padding = dpToPx(context, 12);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        text.setBackgroundColor(ContextCompat.getColor(context, dark ? R.color.darkGrey : R.color.white));
        text.setTextColor(ContextCompat.getColor(context, dark ? R.color.light_gray : R.color.darkGrey));
        text.setText(message);
        // A toast with its own view; the gravity's offsets are 0 so it sits exactly at the
        // gravity.
        Toast toast = new Toast(context);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        toast.setView(text);
        toast.show();
    }

    // ------------------------------------------------------------------------------------------
    // Click animations (one implementation: pulse; every click helper calls it)
    // ------------------------------------------------------------------------------------------

    /**
     * Scales the view to {@code scale} and back over {@code durationMs}; {@code onStart} runs
     * first and {@code onEnd} when the view is back to its size.
     */
    private static void pulse(View view, int durationMs, float scale, Runnable onStart, Runnable onEnd) {
        if (onStart != null) {
            onStart.run();
        }
        // Half the time each way: 300 ms shrinks for 150 ms and grows back for 150 ms; a negative
        // duration counts as 0.
        long half = Math.max(durationMs, 0) / 2;
        // An end action runs only when its animation ends normally, so a cancelled pulse never
        // calls onEnd.
        view.animate().scaleX(scale).scaleY(scale).setDuration(half).withEndAction(
                () -> view.animate().scaleX(1f).scaleY(1f).setDuration(half).withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }));
    }

    private static void press(View view, int durationMs, MenuPlannerListener listener) {
        // 0.92 shrinks the view to 92% of its size.
        pulse(view, durationMs, 0.92f,
                listener == null ? null : listener::onStart,
                listener == null ? null : listener::onFinish);
    }

    /** Press animation of 300 ms; the listener hears its start and its end. */
    public static void animateClick(View view, MenuPlannerListener listener) {
        press(view, 300, listener);
    }

    /** Press animation of 300 ms, then {@code onEnd}. */
    public static void animateClick(View view, Runnable onEnd) {
        pulse(view, 300, 0.92f, null, onEnd);
    }

    /** Press animation; the listener (may be null) hears its start and its end. */
    public static void animateClick(View view, int durationMs, MenuPlannerListener listener) {
        press(view, durationMs, listener);
    }

    /** Press animation, then the listener's positive answer. */
    public static void animateClick(View view, int durationMs, DialogHelper.DialogListener listener) {
        // The listener must not be null: the method reference is taken at once and fails on null.
        pulse(view, durationMs, 0.92f, null, listener::onPositive);
    }

    /** Same as {@link #animateClick(View, int, MenuPlannerListener)}. */
    public static void animateView(View view, int durationMs, MenuPlannerListener listener) {
        press(view, durationMs, listener);
    }

    /** Press animation, then {@code onEnd}. */
    public static void animateView(View view, int durationMs, Runnable onEnd) {
        pulse(view, durationMs, 0.92f, null, onEnd);
    }

    /** Press animation; the callback hears its start and its completion. */
    public static void animateView(View view, int durationMs, ConfirmCallback callback) {
        // The callback must not be null, for the same reason as above.
        pulse(view, durationMs, 0.92f, callback::onStart, callback::onComplete);
    }

    /** Same as {@link #animateClick(View, Runnable)}. */
    public static void guardCardClick(View view, Runnable onEnd) {
        animateClick(view, onEnd);
    }

    /** Same as {@link #animateClick(View, MenuPlannerListener)}. */
    public static void guardClick(View view, MenuPlannerListener listener) {
        animateClick(view, listener);
    }

    /** Same as {@link #animateClick(View, MenuPlannerListener)}. */
    public static void playClickAnimation(View view, MenuPlannerListener listener) {
        animateClick(view, listener);
    }

    /** Same as {@link #animateClick(View, MenuPlannerListener)}. */
    public static void playItemAnimation(View view, MenuPlannerListener listener) {
        animateClick(view, listener);
    }

    /** Same as {@link #animateView(View, int, Runnable)}. */
    public static void runAfterAnimation(View view, int durationMs, Runnable onEnd) {
        animateView(view, durationMs, onEnd);
    }

    /** Press animation of 300 ms; the callback hears its start and its completion. */
    public static void runClickEffect(View view, ConfirmCallback callback) {
        animateView(view, 300, callback);
    }

    /** Same as {@link #runClickEffect}. */
    public static void runButtonClickEffect(View view, ConfirmCallback callback) {
        runClickEffect(view, callback);
    }

    /** The view grows a little and springs back. */
    public static void bounce(View view, int durationMs, MenuPlannerListener listener) {
        // 1.1 grows the view to 110% before it returns.
        pulse(view, durationMs, 1.1f,
                listener == null ? null : listener::onStart,
                listener == null ? null : listener::onFinish);
    }

    // ------------------------------------------------------------------------------------------
    // Other animations
    // ------------------------------------------------------------------------------------------

    /** Fades the view in from transparent. */
    public static void fadeIn(View view, int durationMs, MenuPlannerListener listener) {
        // fadeTo also sets the translation to 0, so a view left moved by animateOut comes back
        // into place.
        view.setAlpha(0f);
        fadeTo(view, durationMs, 1f, 0f, listener);
    }

    /** Shows the view, fading it in as it slides up into place. */
    public static void animateIn(View view, int durationMs, MenuPlannerListener listener) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // The view starts 40 dp below its place and rises to it while fading in.
        view.setTranslationY(dpToPx(view.getContext(), 40));
        fadeTo(view, durationMs, 1f, 0f, listener);
    }

    /** Fades the view out as it slides up a little. */
    public static void animateOut(View view, int durationMs, MenuPlannerListener listener) {
        // The visibility is not changed: the view ends fully transparent, 40 dp above its place.
        fadeTo(view, durationMs, 0f, -dpToPx(view.getContext(), 40), listener);
    }

    private static void fadeTo(View view, int durationMs, float alpha, float translationY, MenuPlannerListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        // Alpha and translation run together over the same duration; the listener hears the end
        // only if the animation is not cancelled.
        view.animate().alpha(alpha).translationY(translationY).setDuration(durationMs).withEndAction(() -> {
            if (listener != null) {
                listener.onFinish();
            }
        });
    }

    /**
     * Fades the text out, lets the listener's {@code onFinish} change it while it is hidden, and
     * fades it back in.
     */
    public static void fadeTextChange(TextView textView, long durationMs, MenuPlannerListener listener) {
        // The listener must not be null here.
        listener.onStart();
        // Half the time out and half back: 400 ms gives 200 ms of fading out, the change, then 200
        // ms of fading in.
        textView.animate().alpha(0f).setDuration(durationMs / 2).withEndAction(() -> {
            listener.onFinish();
            textView.animate().alpha(1f).setDuration(durationMs / 2);
        });
    }

    /** An endless gentle pulse that draws the eye to the button; end or cancel it to stop. */
    public static ObjectAnimator animateButton(View view, int repeatMode, int durationMs) {
        // Each cycle goes 1 to 1.08 and back to 1, so RESTART and REVERSE both look like the same
        // pulse.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
        animator.setDuration(durationMs);
        // It never ends on its own; the returned animator is the only way to stop it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(repeatMode);
        animator.start();
        return animator;
    }

    /** An endless pulse between full size and {@code scale}, after {@code delayMs}. */
    public static void animateScale(View view, int delayMs, int durationMs, float scale) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale));
        // The delay applies only before the first cycle, not between repeats.
        animator.setStartDelay(delayMs);
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE brings the view back to full size on every other cycle, so the size never jumps.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /** An endless pulse, returned so the caller can end it; the listener may be null. */
    public static ObjectAnimator startPulseAnimation(View view, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f));
        // 600 ms to grow to 120% and 600 ms to shrink back.
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }

    /** Plays an animation resource on the view. */
    public static void startAnimation(Context context, View view, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
    }

    // ------------------------------------------------------------------------------------------
    // Restart through the splash (one implementation: restartFromSplash)
    // ------------------------------------------------------------------------------------------

    /** Starts the launcher on a fresh task, closing every open screen. */
    public static void restartFromSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every open screen of the task before the splash
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** Same as {@link #restartFromSplash}. */
    public static void restartApp(Activity activity) {
        restartFromSplash(activity);
    }

    /** Same as {@link #restartFromSplash}. */
    public static void restartSplash(Activity activity) {
        restartFromSplash(activity);
    }

    /**
     * The launcher intent a notification opens: mode 1 starts the app afresh, 0 brings the
     * launcher to the front of the running app.
     */
    public static Intent getHomeIntent(Context context, int mode) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Any mode other than 1 acts as 0: CLEAR_TOP reuses a running splash and closes the
        // screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | (mode == 1 ? Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return intent;
    }

    /** Same as {@link #getHomeIntent}. */
    public static Intent getLaunchIntent(Context context, int mode) {
        return getHomeIntent(context, mode);
    }

    // ------------------------------------------------------------------------------------------
    // Premium screen and purchases
    // ------------------------------------------------------------------------------------------

    /** The premium screen, with the product to put forward. */
    public static Intent getPremiumIntent(Context context, String productId) {
        Intent intent = new Intent(context, PremiumActivity.class);
        intent.putExtra("in_app_purchase_id", productId);
        // Starting a screen from a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Same as {@link #getPremiumIntent}. */
    public static Intent getStoreIntent(Context context, String productId) {
        return getPremiumIntent(context, productId);
    }

    /** Opens the premium screen for the product. */
    public static void openStoreLink(Context context, String productId) {
        context.startActivity(getPremiumIntent(context, productId));
    }

    /** Same as {@link #openStoreLink}. */
    public static void openAppInStore(Context context, String productId) {
        openStoreLink(context, productId);
    }

    /** Same as {@link #openStoreLink}. */
    public static void launchInAppPurchase(Activity activity, String productId) {
        openStoreLink(activity, productId);
    }

    /** Same as {@link #openStoreLink}. */
    public static void launchPurchase(Activity activity, String productId) {
        openStoreLink(activity, productId);
    }

    /**
     * Asks the billing service for the one-time products the user owns and hands them over (an
     * empty list when the service cannot be reached).
     */
    public static void queryOwnedPurchases(Context context, PurchasesListener listener) {
        // The billing library will not build a client without pending purchases enabled; the
        // purchase listener is empty because no purchase is started here.
        BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener((result, purchases) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only one-time products are asked for; subscriptions are not in the list.
                    client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (queryResult, purchases) -> {
                        // The connection is closed before the results are handed over, so the
                        // client is not left bound.
                        client.endConnection();
                        // A null list from the service becomes an empty one, so the listener never
                        // gets null.
                        listener.onPurchases(purchases != null ? purchases : new ArrayList<>());
                    });
                } else {
                    // A failed setup also ends the connection and still answers, with an empty
                    // list.
                    client.endConnection();
                    listener.onPurchases(new ArrayList<>());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** Same as {@link #queryOwnedPurchases}. */
    public static void checkInAppPurchaseStatus(Context context, PurchaseCallback callback) {
        queryOwnedPurchases(context, callback::onPurchasesLoaded);
    }

    /**
     * Records a purchase benefit: 101 is full premium (which also removes ads), 102 removes ads.
     * {@code then}, when given, runs after.
     */
    public static void applyPurchaseBenefit(Activity activity, int benefitId, Runnable then) {
        SharedPreferences.Editor editor = GlobalApplication.getPreferences(activity).edit();
        // Full premium sets both flags; code 102 sets only the ads flag; other codes set nothing,
        // but then still runs.
        if (benefitId == BENEFIT_FULL_PREMIUM) {
            GlobalApplication.setFullPremium(editor, true);
            GlobalApplication.setAdsRemoved(editor, true);
        } else if (benefitId == BENEFIT_REMOVE_ADS) {
            GlobalApplication.setAdsRemoved(editor, true);
        }
        if (then != null) {
            then.run();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Who may post (one implementation: checkUserNotBlocked)
    // ------------------------------------------------------------------------------------------

    /**
     * Whether the user is not blocked ({@code sp_user_block_status} 0). A blocked user is told so
     * in a dialog whose OK button answers 1 to {@code onChoice} (which may be null).
     */
    public static boolean checkUserNotBlocked(Activity activity, ChoiceListener onChoice) {
        // A missing value reads as 0; any other number counts as blocked.
        if (GlobalApplication.getPreferences(activity).getInt("sp_user_block_status", 0) == 0) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.user_blocked_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (onChoice != null) {
                        onChoice.onChoice(1);
                    }
                })
                .show();
        return false;
    }

    /** Same as {@link #checkUserNotBlocked}. */
    public static boolean canContribute(Activity activity, ChoiceListener onChoice) {
        return checkUserNotBlocked(activity, onChoice);
    }

    /** Same as {@link #checkUserNotBlocked}. */
    public static boolean canOpenReviews(Activity activity, ChoiceListener onChoice) {
        return checkUserNotBlocked(activity, onChoice);
    }

    /** Whether a user is signed in and not blocked. */
    public static boolean isUserLoggedIn(Activity activity, ChoiceListener onChoice) {
        // With no one signed in the check stops here and no blocked dialog appears.
        return UserSession.getCurrentUser() != null && checkUserNotBlocked(activity, onChoice);
    }

    /** Whether a guest must sign in first: true whenever no user is signed in and it is asked. */
    public static boolean shouldRequireLogin(Activity activity, boolean loginRequired) {
        return loginRequired && UserSession.getCurrentUser() == null;
    }

    // ------------------------------------------------------------------------------------------
    // Permissions
    // ------------------------------------------------------------------------------------------

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the camera may be used. */
    public static boolean hasCameraPermission(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    /** Whether the microphone may be used. */
    public static boolean hasRecordAudioPermission(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    /** Same as {@link #hasRecordAudioPermission}. */
    public static boolean hasAudioPermission(Context context) {
        return hasRecordAudioPermission(context);
    }

    /** Asks for the camera. */
    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /** Asks for the microphone. */
    public static void requestRecordAudioPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
    }

    /** Same as {@link #requestRecordAudioPermission}. */
    public static void requestAudioPermission(Activity activity, int requestCode) {
        requestRecordAudioPermission(activity, requestCode);
    }

    /** Asks to read pictures and videos (media permissions from Android 13, storage before). */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        // From Android 13 the storage permission no longer grants access to media, so the two
        // media permissions are asked for instead.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Asks to post notifications; before Android 13 there is no such request, so the app's
     * settings page opens instead.
     */
    public static void requestNotificationPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the system asks the user; before that there is no run-time
            // notification permission to ask for.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        } else {
            openAppSettings(activity);
        }
    }

    /** Whether the app's notifications are switched on. */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * How the gallery may be read: 2 through the system photo picker (no permission needed), 1
     * with the storage permission granted, 0 when it must be asked for.
     */
    public static int getStoragePermissionStatus(Context context) {
        // From Android 13 the answer is always 2, whatever was granted.
        if (isPhotoPickerSupported()) {
            return 2;
        }
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE) ? 1 : 0;
    }

    /** The answer to a storage request in the codes of {@link #getStoragePermissionStatus}. */
    public static int getPermissionResult(int[] grantResults) {
        // An empty result comes from a request that was interrupted and counts as a denial.
        if (grantResults.length == 0) {
            return 0;
        }
        for (int result : grantResults) {
            // One denied permission is enough to answer 0.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        // Granted requests answer 2 on Android 13 and later, as getStoragePermissionStatus does.
        return isPhotoPickerSupported() ? 2 : 1;
    }

    /** Same as {@link #getPermissionResult}. */
    public static int getPermissionStatus(int[] grantResults) {
        return getPermissionResult(grantResults);
    }

    /** Whether permissions are asked at run time (Android 6 and later). */
    public static boolean shouldShowRationale() {
        // From Android 6 on this is always true; the state of any single permission is not looked
        // at.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Same as {@link #shouldShowRationale}. */
    public static boolean canAskPermissionAgain() {
        return shouldShowRationale();
    }

    /** Same as {@link #shouldShowRationale}. */
    public static boolean shouldShowPermissionSettings() {
        return shouldShowRationale();
    }

    /** Same as {@link #shouldShowRationale}. */
    public static boolean shouldCountPermissionDenials() {
        return shouldShowRationale();
    }

    /**
     * Counts a denial under {@code denyCountKey}. From the second denial on the system no longer
     * asks, so a dialog explains the permission ({@code messageRes}, with {@code iconRes} when
     * not 0) and offers the app's settings page. Returns whether that dialog was shown.
     */
    public static boolean handlePermissionDenial(Activity activity, String denyCountKey, int messageRes, int iconRes) {
        SharedPreferences prefs = GlobalApplication.getPreferences(activity);
        // The count is saved, so it keeps growing across launches; each permission needs its own
        // key.
        int count = prefs.getInt(denyCountKey, 0) + 1;
        prefs.edit().putInt(denyCountKey, count).apply();
        // The first denial returns false without a dialog; the second and every later one show it.
        if (count < 2) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(R.string.open_settings, (dialog, which) -> openAppSettings(activity))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        // 0 means no icon, as no resource has that id.
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        builder.show();
        return true;
    }

    /** Same as {@link #handlePermissionDenial(Activity, String, int, int)} with no icon. */
    public static boolean handlePermissionDenial(Activity activity, String denyCountKey, int messageRes) {
        return handlePermissionDenial(activity, denyCountKey, messageRes, 0);
    }

    /** Same as {@link #handlePermissionDenial(Activity, String, int, int)}. */
    public static void showPermissionDeniedDialog(Activity activity, String denyCountKey, int messageRes, int iconRes) {
        handlePermissionDenial(activity, denyCountKey, messageRes, iconRes);
    }

    /** Same as {@link #handlePermissionDenial(Activity, String, int, int)}. */
    public static void showPermissionDenied(Activity activity, String denyCountKey, int messageRes, int iconRes) {
        handlePermissionDenial(activity, denyCountKey, messageRes, iconRes);
    }

    /** Same as {@link #handlePermissionDenial(Activity, String, int, int)}. */
    public static void showPermissionSettingsDialog(Activity activity, String denyCountKey, int messageRes, int iconRes) {
        handlePermissionDenial(activity, denyCountKey, messageRes, iconRes);
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    // ------------------------------------------------------------------------------------------
    // Dialogs, keyboard, links
    // ------------------------------------------------------------------------------------------

    /**
     * A dialog with a picture, a message and an action button: the button answers 1 to
     * {@code onChoice}, cancel answers 0.
     */
    public static void showActionDialog(Activity activity, int imageRes, int messageRes, int buttonRes, ChoiceListener onChoice) {
        // onChoice must not be null once a button is pressed. Closing the dialog with back or a
        // tap outside calls neither button, so onChoice hears nothing then.
        new AlertDialog.Builder(activity)
                .setIcon(imageRes)
                .setMessage(messageRes)
                .setPositiveButton(buttonRes, (dialog, which) -> onChoice.onChoice(1))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onChoice.onChoice(0))
                .show();
    }

    /** Hides the soft keyboard. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view is used; it belongs to the same window, so its token
        // still hides the keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Whether the soft keyboard covers more than 15% of the window. */
    public static boolean isKeyboardVisible(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        // On a 2000-px root the keyboard counts as shown when the visible frame ends more than 300
        // px above the bottom.
        return height - visible.bottom > height * 0.15;
    }

    /** Opens the address in the browser. */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Same as {@link #openLink}. */
    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }

    /** Same as {@link #openLink}. */
    public static void openWebPage(Context context, String url) {
        openLink(context, url);
    }

    /** Whether the package is installed (and, when asked, enabled). */
    public static boolean isAppInstalled(Context context, String packageName, boolean mustBeEnabled) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Without mustBeEnabled, being installed is enough.
            return !mustBeEnabled || info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Saved settings
    // ------------------------------------------------------------------------------------------

    /** The chosen theme: 0 follows the system, 1 light, 2 dark ({@code sp_theme_mode}). */
    public static int getThemeMode(Context context) {
        return GlobalApplication.getPreferences(context).getInt("sp_theme_mode", 0);
    }

    /** The theme in force: 2 when dark (chosen, or the system's while following it), else 1. */
    public static int getAppTheme(Context context) {
        int mode = getThemeMode(context);
        // A chosen mode of 1 or 2 is returned as it is; only 0 looks at the current night mode.
        if (mode != 0) {
            return mode;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 2 : 1;
    }

    /** Whether quantities stay in the recipe's own units (metric conversion off). */
    public static boolean isDefaultUnitSystem(SharedPreferences prefs) {
        // A missing value means the conversion is off, so the recipe's own units stay.
        return !prefs.getBoolean("mks_system_enabled", false);
    }

    /** Whether the recipe picture goes on the printout. */
    public static boolean isPrintOptionEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("sp_print_recipe_image", true);
    }

    /** The app's website address. */
    public static String getWebsiteUrl(SharedPreferences prefs) {
        return prefs.getString("sp_website_url", "https://www.recipe-app.example");
    }

    /** The app's video channel address. */
    public static String getYoutubeUrl(SharedPreferences prefs) {
        return prefs.getString("sp_youtube_url", "https://www.youtube.com/@example_cooking");
    }

    /** Where new yoga data can be fetched, or null when no address was received. */
    public static YogaUpdateInfo getYogaUpdateInfo(SharedPreferences prefs) {
        String url = prefs.getString("sp_yoga_update_url", "");
        // An empty address gives null rather than an info object without a target.
        return url.isEmpty() ? null : new YogaUpdateInfo(url);
    }

    /**
     * Stores a filter list (of {@link FilterSelection}) under the key as a JSON array; null
     * removes it.
     */
    public static void saveList(SharedPreferences prefs, String key, ArrayList list) {
        // A null list removes the key; an empty list is saved as "[]".
        if (list == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (Object item : list) {
                // Every element must be a FilterSelection; any other element throws
                // ClassCastException.
                FilterSelection selection = (FilterSelection) item;
                array.put(new JSONObject()
                        .put("id", selection.getId())
                        .put("name", selection.getName())
                        .put("image", selection.getImage()));
            }
        } catch (JSONException e) {
            // The JSON error becomes an unchecked one so callers need not handle it.
            throw new IllegalStateException(e);
        }
        prefs.edit().putString(key, array.toString()).apply();
    }

    /**
     * Reads a list saved by {@link #saveList}; names are read again from the table so they follow
     * the current language, and pictures are kept for cuisines. Throws on a value in another
     * format.
     */
    public static ArrayList<FilterSelection> readFilterSelections(SharedPreferences prefs, String key, Context context,
                                                                  String table, boolean isCuisineList) throws JSONException {
        ArrayList<FilterSelection> selections = new ArrayList<>();
        String saved = prefs.getString(key, "");
        if (saved.isEmpty()) {
            return selections;
        }
        // Text that is not a JSON array, such as the older comma-separated form, throws here;
        // readFilterSelectionsFallback reads that form.
        JSONArray array = new JSONArray(saved);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            FilterSelection selection = new FilterSelection();
            selection.setId(item.getInt("id"));
            // The table's name wins, so the list follows the current language; the saved name is
            // used only when the id is gone from the table, and "" when that is missing too.
            String name = AppDatabase.getInstance(context).getNameById(table, selection.getId());
            selection.setName(name != null ? name : item.optString("name"));
            // Other lists leave the picture unset even when one was saved.
            if (isCuisineList) {
                selection.setImage(item.optString("image"));
            }
            selections.add(selection);
        }
        return selections;
    }

    /**
     * Reads the older format, a comma-separated list of ids, taking the names from the table.
     * Throws NumberFormatException on anything else.
     */
    public static ArrayList<FilterSelection> readFilterSelectionsFallback(SharedPreferences prefs, String key, Context context,
                                                                          String table, boolean isCuisineList) {
        ArrayList<FilterSelection> selections = new ArrayList<>();
        // Empty parts are skipped: "3,,7" gives 3 and 7, and nothing saved gives an empty list.
        for (String part : prefs.getString(key, "").split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            FilterSelection selection = new FilterSelection();
            selection.setId(Integer.parseInt(part.trim()));
            // The name is null when the id is not in the table.
            selection.setName(AppDatabase.getInstance(context).getNameById(table, selection.getId()));
            selections.add(selection);
        }
        return selections;
    }

    /** A new random device id (the caller saves it as {@code device_unique_id}). */
    public static String generateDeviceId(Context context) {
        return UUID.randomUUID().toString();
    }

    // ------------------------------------------------------------------------------------------
    // Image package download
    // ------------------------------------------------------------------------------------------

    /** Whether the recipe image package was never downloaded nor started. */
    public static boolean needsImageDownload(Context context) {
        SharedPreferences prefs = GlobalApplication.getPreferences(context);
        // A saved download id other than 0 means a download was started, so no second one starts
        // even if the first has not finished.
        return !prefs.getBoolean("spVarientImagePackageDownloaded", false) && prefs.getLong("downLoadId", 0) == 0;
    }

    /** Starts the download of the recipe image package. */
    public static void startImageDownload(Activity activity, boolean announce) {
        // The unqualified DownloadManager is the class of this package; the system one is written
        // out in full in trackDownload.
        new DownloadManager(activity).startDownload(new DownloadRequest(1, IMAGE_PACKAGE_URL, "recipe_images.zip",
                activity.getString(R.string.download_package_text), "", 0, false), announce);
    }

    /**
     * Looks at the system download: once it succeeded the package is marked downloaded; when it
     * failed the retry screen opens.
     */
    public static void trackDownload(Context context, long downloadId) {
        android.app.DownloadManager service =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Try-with-resources closes the cursor, and a null cursor is simply skipped.
        try (Cursor cursor = service.query(new android.app.DownloadManager.Query().setFilterById(downloadId))) {
            // An unknown or removed download id changes nothing.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Pending, running and paused downloads change nothing; a later call sees the final
            // status.
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS));
            if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                GlobalApplication.getPreferences(context).edit().putBoolean("spVarientImagePackageDownloaded", true).apply();
            } else if (status == android.app.DownloadManager.STATUS_FAILED) {
                Intent intent = new Intent(context, RestartDownloadActivity.class);
                // Starting a screen from a context that is not an Activity needs NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Device and API level
    // ------------------------------------------------------------------------------------------

    /** Android 8 and later (notification channels). */
    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Same as {@link #isOreoOrAbove}. */
    public static boolean isOreoOrLater() {
        return isOreoOrAbove();
    }

    /** Same as {@link #isOreoOrAbove}. */
    public static boolean supportsNotificationChannels() {
        return isOreoOrAbove();
    }

    /** Android 9 and later. */
    public static boolean isPieOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** Android 10 and later (scoped storage). */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Android 13 and later, where the system photo picker needs no permission. */
    public static boolean isPhotoPickerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Before Android 7 the camera hands back only a thumbnail instead of writing a shared file. */
    public static boolean isLegacyCaptureMode() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /** Whether a screenshot can be blurred here. */
    public static boolean isBlurSupported() {
        // Android 4.2 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** Flags for notification pending intents: update, and immutable from Android 12. */
    public static int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 every pending intent must say whether it is mutable; these are
            // immutable.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /** The small notification icon. */
    public static int getNotificationIcon() {
        return R.drawable.ic_stat_notification;
    }

    /** Whether the screen is a large one (tablet). */
    public static boolean isLargeScreen(Context context) {
        return isLarge(context.getResources().getConfiguration());
    }

    /** Whether the screen is a large one (tablet). */
    public static boolean isLargeScreen() {
        // This reads the device's system configuration, not this app's resources.
        return isLarge(Resources.getSystem().getConfiguration());
    }

    private static boolean isLarge(Configuration config) {
        // Screen sizes are ordered, so ">=" counts both large and extra-large screens.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Same as {@link #isLargeScreen()}: large screens show the progress spinner without text. */
    public static boolean isProgressWithoutText() {
        return isLargeScreen();
    }

    /** Whether the device counts as low on memory. */
    public static boolean isSlowDevice(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    /** Same as {@link #isSlowDevice}. */
    public static boolean needsLongerTimeout(Context context) {
        return isSlowDevice(context);
    }

    /** Whether the banner space is held open: only when online, where an ad can come. */
    public static boolean shouldReserveAdHeight(Context context) {
        return isNetworkAvailable(context, false);
    }

    /** Whether the device is in a country where the TikTok link is hidden. */
    public static boolean isRegionRestricted(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's country comes first; without telephony or a SIM country, the default locale's
        // country is used.
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // The list holds lower-case codes while the locale's country is upper-case ("IN"), so both
        // sides are lower-cased; an empty country matches nothing.
        return RESTRICTED_COUNTRIES.contains(country.toLowerCase(Locale.ROOT));
    }

    /** Same as {@link #isRegionRestricted}. */
    public static boolean shouldHideTikTok(Context context) {
        return isRegionRestricted(context);
    }

    /** Density-independent pixels to pixels. */
    public static int dpToPx(Context context, int dp) {
        // Rounded: 12 dp at density 2.75 gives 33 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    // ------------------------------------------------------------------------------------------
    // Media files
    // ------------------------------------------------------------------------------------------

    /** The result of a copy: the file's path and a status code. */
    public static class FilePathResult {
        public final String path;
        public final String code;

        public FilePathResult(String path, String code) {
            this.path = path;
            this.code = code;
        }
    }

    /** The app's folder for pictures and videos it makes or copies. */
    public static File getMediaDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Shared storage can be unavailable, which gives null here; the app's private files then
        // hold the media.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "media");
        }
        // Its result is not checked: it is false when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /** A new file name for a contributed picture. */
    public static String generateFileName() {
        // The name changes every millisecond; two calls in the same millisecond give the same
        // name.
        return "contribute_media_" + System.currentTimeMillis() + ".jpg";
    }

    /** Copies a content address into the media folder under the name; the path, or null on failure. */
    public static String copyContentUri(Uri uri, String fileName, Context context) {
        // A file already there under the name is overwritten.
        File target = new File(getMediaDirectory(context), fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            // A content address that cannot be opened is a FileNotFoundException, an IOException,
            // so it also gives null.
            e.printStackTrace();
            return null;
        }
    }

    /** Copies a file; whether it worked. */
    public static boolean copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies 8 KB at a time until the stream ends.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** The file path behind a content or file address. */
    public static String resolveFilePath(Uri uri, Context context) {
        return UriPathResolver.resolve(context, uri);
    }

    /** Drops the nulls and repeats of a list, keeping its order. */
    public static <T> ArrayList<T> cleanUriList(ArrayList<T> list) {
        // The set keeps each element's first place and drops later repeats by equals; at most one
        // null is left, which the next line removes.
        ArrayList<T> cleaned = new ArrayList<>(new LinkedHashSet<>(list));
        cleaned.remove(null);
        return cleaned;
    }

    private static String extensionOf(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // "photo.JPG" gives "jpg"; a path without a dot gives "".
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Whether the path names a picture, by its extension. */
    public static boolean isImageFile(String path) {
        return Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic").contains(extensionOf(path));
    }

    /** Whether the path names a video, by its extension. */
    public static boolean isVideoFile(String path) {
        return Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "m4v", "avi").contains(extensionOf(path));
    }

    /** Whether the address is a video (a media-store video or a video file name). */
    public static boolean isVideoUri(Uri uri) {
        // "/video/" matches media-store video addresses, whose paths carry no file extension.
        return uri.toString().contains("/video/") || isVideoFile(uri.getPath());
    }

    /** Whether the address comes from the Downloads provider. */
    public static boolean isDownloadsUri(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /** Whether the video at the path is one this app can upload (a readable video track). */
    public static boolean isSupportedFormat(Context context, String path) {
        return path != null && isVideoFile(path) && isVideoSupported(context, path);
    }

    /** Whether the file at the path holds a readable video track. */
    public static boolean isVideoSupported(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Only "yes" counts; a path that cannot be read throws a RuntimeException, which
            // answers false.
            return "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                // release may throw IOException, so it needs its own catch inside finally.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Whether the picture behind the address cannot be decoded. */
    public static boolean isImageCorrupted(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is read and no pixels are decoded, so large pictures cost no memory here.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return true;
        }
        // A failed decode leaves the width at -1, so a stream that is not a picture counts as
        // corrupted.
        return options.outWidth <= 0 || options.outHeight <= 0;
    }

    /** Whether the address is not a picture. */
    public static boolean isUnsupportedUri(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // When the provider gives no type, the type is guessed from the extension at the end of
        // the address.
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(uri.toString()));
        }
        return type == null || !type.startsWith("image/");
    }

    /** A drawable resource as a bitmap. */
    public static Bitmap loadBitmap(Context context, int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        // Drawables without their own size, such as colours, report -1; at least 1 px keeps
        // createBitmap from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A frame of the video at the path (or, without a path, at the address); null when none. */
    public static Bitmap loadBitmap(Context context, Uri uri, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A file path is used first; the address is read through the context only without one.
            if (path != null) {
                retriever.setDataSource(path);
            } else {
                retriever.setDataSource(context, uri);
            }
            // Null when the source has no frame to give; an unreadable source also gives null
            // through the catch below.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The bitmap scaled to the height and width. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        // Height comes before width here, the reverse of createScaledBitmap's order.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The view drawn into a bitmap. */
    public static Bitmap captureView(View view) {
        // A view not yet laid out measures 0; at least 1 px keeps createBitmap from throwing and
        // gives a blank 1 x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A blurred copy: the bitmap is shrunk to a quarter of {@code scale} and stretched back, which
     * smooths it out.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float scale) {
        // Scale 1 shrinks to a quarter: 800 x 600 becomes 200 x 150 and is stretched back to 800 x
        // 600. Smaller scales blur more.
        int width = Math.max(Math.round(bitmap.getWidth() * scale / 4), 1);
        int height = Math.max(Math.round(bitmap.getHeight() * scale / 4), 1);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    // ------------------------------------------------------------------------------------------
    // Images into views (one implementation for addresses: loadImage; one for resources)
    // ------------------------------------------------------------------------------------------

    private static synchronized Picasso picasso(Context context) {
        if (picasso == null) {
            // Built from the application context so the shared instance holds no screen.
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    /** Loads the picture at the address, showing the placeholder meanwhile or when there is none. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, boolean circle) {
        // Blank addresses go straight to the placeholder, since Picasso rejects an empty path.
        if (url == null || url.trim().isEmpty()) {
            loadImageResource(context, placeholderRes, imageView, circle);
            return;
        }
        // The placeholder also stands in when loading fails.
        RequestCreator request = picasso(context).load(url).placeholder(placeholderRes).error(placeholderRes);
        if (circle) {
            request.transform(new CircleTransformation());
        }
        request.into(imageView);
    }

    /** Same as {@link #loadRecipeImage}. */
    public static void loadImage(Context context, String imageName, ImageView imageView, boolean circle) {
        loadRecipeImage(context, imageName, imageView, circle);
    }

    /** Same as {@link #loadImage(Context, String, ImageView, int, boolean)}. */
    public static void loadImageUrl(Context context, String url, ImageView imageView, int placeholderRes, boolean circle) {
        loadImage(context, url, imageView, placeholderRes, circle);
    }

    /** Same as {@link #loadImage(Context, String, ImageView, int, boolean)}. */
    public static void loadUserImage(Context context, String url, ImageView imageView, int placeholderRes, boolean circle) {
        loadImage(context, url, imageView, placeholderRes, circle);
    }

    /** Loads a recipe picture from the downloaded image folder. */
    public static void loadRecipeImage(Context context, String imageName, ImageView imageView, boolean circle) {
        // The name must not be null; it is trimmed and looked up in the downloaded image folder.
        File file = new File(GlobalApplication.getImagesPath(context), imageName.trim());
        RequestCreator request = picasso(context).load(file)
                .placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image);
        if (circle) {
            request.transform(new CircleTransformation());
        }
        request.into(imageView);
    }

    /** Puts a drawable resource into the view, cut to a circle when asked. */
    public static void loadImageResource(Context context, int drawableRes, ImageView imageView, boolean circle) {
        if (!circle) {
            imageView.setImageResource(drawableRes);
            return;
        }
        // Drawn through loadBitmap, so vector drawables can be cut to a circle too.
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(),
                loadBitmap(context, drawableRes));
        rounded.setCircular(true);
        imageView.setImageDrawable(rounded);
    }

    /** Same as {@link #loadImageResource} without the circle. */
    public static void loadDrawable(Context context, ImageView imageView, int drawableRes) {
        loadImageResource(context, drawableRes, imageView, false);
    }

    /** Sets a drawable as the view's background. */
    public static void applyBannerBackground(Activity activity, View view, int drawableRes) {
        view.setBackground(AppCompatResources.getDrawable(activity, drawableRes));
    }

    /** Cuts a picture to a circle. */
    private static final class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // The middle square is cut out: 400 x 300 gives 300 x 300 taken from x 50, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // createBitmap may hand back the source itself when nothing is cut; it is then still
            // needed and must not be recycled yet. Picasso expects a replaced source to be
            // recycled.
            if (square != source) {
                source.recycle();
            }
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = size / 2f;
            new Canvas(output).drawCircle(radius, radius, radius, paint);
            // The square is no longer needed once it is drawn into the circle.
            square.recycle();
            return output;
        }

        @Override
        public String key() {
            // Picasso keys its cache by this text, so circled and square loads of the same picture
            // are cached apart.
            return "circle";
        }
    }

    // ------------------------------------------------------------------------------------------
    // Text
    // ------------------------------------------------------------------------------------------

    /** Whether the text holds more than blanks. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Same as {@link #hasText}. */
    public static boolean isValidString(String text) {
        return hasText(text);
    }

    /** Whether the text is an email address. */
    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Whether the password is long enough for an account (6 characters). */
    public static boolean isValidPassword(CharSequence password) {
        // Only the length is checked, at 6 characters or more; the content is not.
        return password != null && password.length() >= 6;
    }

    /** The text with its first letter in capitals. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // The first letter is upper-cased in the default locale, which applyAppLocale sets to the
        // app language.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** Each word (split at {@code separator}) with its first letter in capitals. */
    public static String capitalizeWords(String text, String separator) {
        if (text == null) {
            return null;
        }
        // The quoted separator is taken literally (so "." is a dot, not any character), and -1
        // keeps empty parts, so "a  b" keeps both spaces.
        String[] words = text.split(Pattern.quote(separator), -1);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(capitalize(words[i]));
        }
        return builder.toString();
    }

    /** Each word with its first letter in capitals. */
    public static String toTitleCase(String text) {
        return capitalizeWords(text, " ");
    }

    /** Same as {@link #toTitleCase}. */
    public static String formatTitle(String text) {
        return toTitleCase(text);
    }

    /** The name with its first letter in capitals. */
    public static String formatName(String name) {
        return capitalize(name);
    }

    /** The name with its first letter in capitals, or {@code fallback} when it is empty. */
    public static String formatName(String name, String fallback) {
        return hasText(name) ? capitalize(name.trim()) : fallback;
    }

    /** Sets the text read as HTML (bold, italics, line breaks). */
    public static void applyStyledText(TextView textView, String text) {
        textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** A counter in short form: 950, 1.2K, 3M. */
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // One decimal, a dot in every language, and DecimalFormat's half-even rounding: 1250 gives
        // "1.2K", 1999 gives "2K", and 999999 gives "1000K", as it is still under a million.
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        if (count < 1000000) {
            return format.format(count / 1000.0) + "K";
        }
        return format.format(count / 1000000.0) + "M";
    }

    /** A quantity such as "1/2" or "1 1/2" as a number; NumberFormatException otherwise. */
    public static double parseFraction(String text) {
        double value = 0;
        // "1 1/2" gives 1 + 0.5 = 1.5. Blank text leaves an empty part, which throws
        // NumberFormatException; "1/0" gives Infinity.
        for (String part : text.trim().split("\\s+")) {
            int slash = part.indexOf('/');
            if (slash < 0) {
                value += Double.parseDouble(part);
            } else {
                value += Double.parseDouble(part.substring(0, slash)) / Double.parseDouble(part.substring(slash + 1));
            }
        }
        return value;
    }

    /** A number written for the locale with at most two decimals; other text comes back as it is. */
    public static String formatNumber(String value, Locale locale) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(locale);
            // 1234.5678 gives "1,234.57" in English and "1.234,57" in German.
            format.setMaximumFractionDigits(2);
            return format.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Decimals for stored values: up to two, a dot, and commas between thousands. */
    public static DecimalFormat getDecimalFormat() {
        // Always a dot and commas, whatever the device language: 1234.5 gives "1,234.5".
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /** Always-float reading of a stored number (a Number or its text); 0 otherwise. */
    public static float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            // A null value reads as the text "null", which fails and gives 0.
            return Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** Two digits: 5 gives "05". */
    public static String padTwoDigits(int number) {
        // Numbers of three digits or more are left as they are; -5 gives "-5".
        return String.format(Locale.ENGLISH, "%02d", number);
    }

    /** Same as {@link #padTwoDigits}. */
    public static String padZero(int number) {
        return padTwoDigits(number);
    }

    /** A random whole number from {@code low} to {@code high}, both included. */
    public static int randomInt(int low, int high) {
        // high must not be below low, or nextInt throws.
        return low + RANDOM.nextInt(high - low + 1);
    }

    /** Same as {@link #randomInt}. */
    public static int randomBetween(int low, int high) {
        return randomInt(low, high);
    }

    /** Tints the stars by the rating: green from 4, orange from 3, red below. */
    public static void setRatingBarColor(Context context, RatingBar ratingBar, float rating) {
        // Ratings of 4 and above are green, from 3 up to 4 orange, and below 3 red.
        int color = rating >= 4 ? R.color.green : rating >= 3 ? R.color.yellow_orange : R.color.mehroon;
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }

    /** Same as {@link #setRatingBarColor}. */
    public static void tintRatingBar(Context context, RatingBar ratingBar, float rating) {
        setRatingBarColor(context, ratingBar, rating);
    }

    /** A font from the assets, its path given by a string resource; the default font if missing. */
    public static Typeface getTypeface(Context context, int fontPathRes) {
        try {
            // A missing font asset throws at run time, and the default font is used instead.
            return Typeface.createFromAsset(context.getAssets(), context.getString(fontPathRes));
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    /** Same as {@link #getTypeface}. */
    public static Typeface getFont(Context context, int fontPathRes) {
        return getTypeface(context, fontPathRes);
    }

    // ------------------------------------------------------------------------------------------
    // Dates and durations
    // ------------------------------------------------------------------------------------------

    /** The device's time zone. */
    public static ZoneId getTimeZone() {
        return ZoneId.systemDefault();
    }

    /** Same as {@link #getTimeZone}. */
    public static ZoneId getZoneId() {
        return getTimeZone();
    }

    /** A fresh provider of the start of today. */
    public static DateRangeProvider getDateRangeProvider() {
        return new DateRangeProvider();
    }

    /** Today, from its first to its last second. */
    public static DateRange getTodayRange() {
        ZonedDateTime start = LocalDate.now(getTimeZone()).atStartOfDay(getTimeZone());
        // The day ends at 23:59:59 local time; plusDays keeps the local time, so days with a clock
        // change still end at that time.
        return new DateRange(start, start.plusDays(1).minusSeconds(1));
    }

    /** Same as {@link #getTodayRange}. */
    public static DateRange getDefaultRange() {
        return getTodayRange();
    }

    /** The last seven days, today included. */
    public static DateRange getWeekRange() {
        DateRange today = getTodayRange();
        // Six days back plus today makes seven days.
        return new DateRange(today.getStart().minusDays(6), today.getEnd());
    }

    /** A day as "05 Mar 2024". */
    public static String formatDate(ZonedDateTime date) {
        // Month names follow the default locale, which applyAppLocale sets.
        return date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()));
    }

    /** A day (month 1 to 12) in the app language's medium date style. */
    public static String formatDate(Context context, int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // Calendar counts months from 0, so month 3 is stored as 2.
        calendar.set(year, month - 1, day);
        return DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale(context)).format(calendar.getTime());
    }

    /** A time of day in the device's 12- or 24-hour style. */
    public static String formatTime(Context context, String hour, String minute) {
        Calendar calendar = Calendar.getInstance();
        // Non-numeric hours or minutes throw NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
        return android.text.format.DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /** Same as {@link #formatTime}. */
    public static String formatReminderTime(Context context, String hour, String minute) {
        return formatTime(context, hour, minute);
    }

    /** The date style of review dates: "05 Mar 2024" in the app language. */
    public static DateFormat getDateFormat(Context context) {
        // A new format each call, since one SimpleDateFormat must not be shared between threads.
        return new SimpleDateFormat("dd MMM yyyy", getLocale(context));
    }

    /** A duration in seconds as hours, minutes and seconds ("1 h 5 min", "40 s"). */
    public static String formatDuration(Context context, double seconds) {
        // 3900.4 s rounds to 3900: 1 h 5 min. A zero part is left out, and 0 s still shows "0 s"
        // so the text is never empty.
        long total = Math.round(seconds);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long rest = total % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append(' ').append(context.getString(R.string.hour_short));
        }
        if (minutes > 0) {
            builder.append(builder.length() > 0 ? " " : "").append(minutes).append(' ')
                    .append(context.getString(R.string.minute_short));
        }
        if (rest > 0 || builder.length() == 0) {
            builder.append(builder.length() > 0 ? " " : "").append(rest).append(' ')
                    .append(context.getString(R.string.second_short));
        }
        return builder.toString();
    }

    /** A cooking time in minutes as hours and minutes; empty when there is none. */
    public static String formatCookingTime(int minutes) {
        // Needs applyAppLocale to have run, as only that sets appContext; 90 minutes gives "1 h 30
        // min".
        return minutes > 0 ? formatDuration(appContext, minutes * 60L) : "";
    }

    // ------------------------------------------------------------------------------------------
    // Health activities
    // ------------------------------------------------------------------------------------------

    /**
     * The activity's name in the app language: the string {@code activity_<name>} (spaces as
     * underscores) when there is one, else the English name in title case.
     */
    public static String getActivityTitle(Context context, String name) {
        // "Running Jogging" looks up activity_running_jogging; a missing string gives 0 and the
        // English name is used.
        int res = context.getResources().getIdentifier(
                "activity_" + name.trim().toLowerCase(Locale.ROOT).replace(' ', '_'), "string", context.getPackageName());
        return res != 0 ? context.getString(res) : toTitleCase(name);
    }

    /** Same as {@link #getActivityTitle}. */
    public static String translateActivityName(Context context, String name) {
        return getActivityTitle(context, name);
    }

    /** Same as {@link #getActivityTitle}. */
    public static String getDisplayName(Context context, String name) {
        return getActivityTitle(context, name);
    }

    /** Every trackable activity, named in the app language. */
    public static ArrayList<ActivityItem> getActivityItems(Context context) {
        ArrayList<ActivityItem> items = new ArrayList<>();
        for (String name : ACTIVITY_NAMES) {
            // Each item carries the name in the app language and the English name that records are
            // matched by.
            items.add(new ActivityItem(getActivityTitle(context, name), name));
        }
        return items;
    }

    /** The icon of an activity, by its English name. */
    public static int getActivityIcon(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        // Matched by the start of the name, so "running treadmill" and "swimming open water" share
        // their group's icon; anything unmatched gets the general exercise icon.
        if (key.startsWith("walking")) {
            return R.drawable.icn_activity_walking;
        } else if (key.startsWith("running")) {
            return R.drawable.icn_activity_running;
        } else if (key.startsWith("biking")) {
            return R.drawable.icn_activity_biking;
        } else if (key.startsWith("swimming")) {
            return R.drawable.icn_activity_swimming;
        } else if (key.equals("yoga") || key.equals("meditation") || key.startsWith("pilates")) {
            return R.drawable.icn_activity_yoga;
        }
        return R.drawable.icn_activity_exercise;
    }

    /** Same as {@link #getActivityIcon}. */
    public static int getActivityIconRes(String name) {
        return getActivityIcon(name);
    }
}
