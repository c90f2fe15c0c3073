/*
 * Shows a bottom sheet of buttons, one per social profile, each of which opens its page through a
 * shared link helper. onCreateView inflates the sheet, hides one button when the region check in
 * AppUtils says so, and gives each button a method reference that calls openUrl. One profile
 * address comes from the app's stored preferences; the others are fixed strings. onAttach requires
 * the host context to implement the empty listener interface and fails the attach otherwise.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GetInTouchDialog extends BottomSheetDialogFragment {

    /**
     * Set only in onAttach; the interface has no methods, so the cast works as a check that the
     * host opted in.
     */
    private BottomSheetListener listener;
    private void openTumblr(View v) {
        openUrl("https://exampleblog.tumblr.com/");
    }

    private void openYouTube(View v) {
        // This address is not fixed: AppUtils builds it from the app's shared preferences, so it
        // can change without a code edit.
        openUrl(AppUtils.getYoutubeUrl(GlobalApplication.getPrefs(getContext())));
    }

    private void openTikTok(View v) {
        openUrl("https://www.tiktok.com/@example_cooking");
    }

    public static GetInTouchDialog newInstance() {
        return new GetInTouchDialog();
    }

    /**
     * Every button ends here, so the way links are opened is changed in one place.
     */
    private void openUrl(String url) {
        AppUtils.openLink(getContext(), url);
    }

    private void openFacebook(View v) {
        openUrl("https://www.facebook.com/ExampleCookingPage/");
    }

    private void openTwitter(View v) {
        openUrl("https://x.com/example_cooking");
    }

    private void openInstagram(View v) {
        openUrl("https://www.instagram.com/example_cooking/");
    }

    public interface BottomSheetListener {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the interface makes the attach throw, with a message
        // naming the offending context instead of a bare cast error.
        try {
            listener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement BottomSheetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflating with attachToRoot false leaves the dialog to add the view to its own window.
        View view = inflater.inflate(R.layout.get_in_touch_dialog, container, false);
        LinearLayout fbBtn =view.findViewById(R.id.fbBtn);
        LinearLayout twitterBtn =view.findViewById(R.id.twitterBtn);
        LinearLayout instaBtn =view.findViewById(R.id.instaBtn);
        LinearLayout tumblrBtn =view.findViewById(R.id.tumblrBtn);
        LinearLayout youtubeBtn =view.findViewById(R.id.youtubeBtn);
        LinearLayout tiktokBtn =view.findViewById(R.id.tiktokBtn);
        // A view set to GONE takes no space and cannot be tapped, so its click listener set below
        // never fires in restricted regions.
        if(AppUtils.isRegionRestricted(getContext())){
            tiktokBtn.setVisibility(View.GONE);
        }
        fbBtn.setOnClickListener(this::openFacebook);
        twitterBtn.setOnClickListener(this::openTwitter);
        instaBtn.setOnClickListener(this::openInstagram);
        tumblrBtn.setOnClickListener(this::openTumblr);
        youtubeBtn.setOnClickListener(this::openYouTube);
        tiktokBtn.setOnClickListener(this::openTikTok);
        return view;
    }

}
