/*
 * Lets the user choose the app theme: follow the system, light or dark. Onscreen choices are kept
 * in shared preferences as a mode number, 0 for system, 1 for light and 2 for dark, next to two
 * boolean keys. onCreateView loads the preferences, works out the current mode from the booleans,
 * writes the matching number and checks its button, and only then adds listeners. Each button's
 * click handler saves the new keys and asks BaseNavigationActivity.applyThemeMode to apply them; a
 * checked change in the group is turned into that button's click.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;

import com.seltavik.cc.global.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


public class ThemeSelectSheet extends BottomSheetDialogFragment {
    private BottomSheetThemeListener listener;
    private BaseNavigationActivity activityHelper;
    private RadioGroup themeGroup;
    private RadioButton systemDefaultButton, liteButton, darkButton;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private void bindThemeViews(View view) {
        themeGroup = view.findViewById(R.id.theme_radio_group);
        systemDefaultButton = view.findViewById(R.id.theme_system_default);
        liteButton = view.findViewById(R.id.theme_lite);
        darkButton = view.findViewById(R.id.theme_dark);

        // The booleans decide the mode and the number is rewritten to match, so the two always
        // agree on open. With nothing stored, system default reads true and mode 0 is saved; with
        // system default false and dark mode true, mode 2 is saved and the dark button is checked.
        if (prefs.getBoolean("is_theme_system_default", true)) {
            prefsEditor.putInt("sp_theme_mode", 0).apply();
            systemDefaultButton.setChecked(true);
        } else if (prefs.getBoolean("is_dark_mode_enabled", false)) {
            prefsEditor.putInt("sp_theme_mode", 2).apply();
            darkButton.setChecked(true);
        } else {
            prefsEditor.putInt("sp_theme_mode", 1).apply();
            liteButton.setChecked(true);
        }
    }

    /**
     * Must run before bindThemeViews, which reads prefs and writes through prefsEditor.
     */
    private void initPrefs() {
        activityHelper = new BaseNavigationActivity();
        prefs = GlobalApplication.getPrefs(getContext());
        prefsEditor = prefs.edit();
    }

    private void setupListeners() {
        // A static method reference is enough because the handler works only from the group passed
        // to it.
        themeGroup.setOnCheckedChangeListener(ThemeSelectSheet::checkRadio);
        systemDefaultButton.setOnClickListener(this::selectSystemTheme);
        liteButton.setOnClickListener(this::selectLiteTheme);
        darkButton.setOnClickListener(this::selectDarkTheme);
    }


    private View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.theme_select_layout, container, false);
    }

    // routes a checked change to the button's click handler
    private static void checkRadio(RadioGroup group, int selectedId) {
        RadioButton radioButton = group.findViewById(selectedId);
        radioButton.performClick();
    }

    /**
     * Unlike the light and dark handlers, this one does not call setDarkMode; it leaves the choice
     * to applyThemeMode with the saved keys.
     */
    private void selectSystemTheme(View view) {
        prefsEditor
                .putBoolean("is_theme_system_default", true)
                .putInt("sp_theme_mode", 0)
                .apply();
        activityHelper.applyThemeMode(prefs, getContext());
    }


    private void selectLiteTheme(View view) {
        prefsEditor
                .putBoolean("is_theme_system_default", false)
                .putInt("sp_theme_mode", 1)
                .apply();
        // Sets the app-wide dark flag as well as the preferences before the theme mode is applied.
        GlobalApplication.getInstance().setDarkMode(false);
        activityHelper.applyThemeMode(prefs, getContext());
    }

    private void selectDarkTheme(View view) {
        prefsEditor
                .putBoolean("is_theme_system_default", false)
                .putInt("sp_theme_mode", 2)
                .apply();
        GlobalApplication.getInstance().setDarkMode(true);
        activityHelper.applyThemeMode(prefs, getContext());
    }


    public interface BottomSheetThemeListener {
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the interface makes the attach throw, with a message
        // naming the offending context.
        try {
            listener = (BottomSheetThemeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement BottomSheetThemeListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        initPrefs();
        View view = inflateLayout(inflater, container);
        bindThemeViews(view);
        // Listeners are added after the buttons are checked from preferences, so that first
        // setChecked does not click a button, rewrite the keys and apply the theme again.
        setupListeners();
        return view;

    }

}
