package cc.seltavik.com.chefchili.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.databinding.LanguageSelectionBaseBinding;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

/**
 * Lets the user pick the app language from R.array.language_list. The choice is stored as the
 * locale and the content path part of that language. Started from the splash
 * (is_from_splash=true) it returns RESULT_OK so the start goes on; from the settings or the
 * drawer it restarts the app through the splash so every screen takes the new language.
 */
public class LanguageSelectionActivity extends BaseNavigationActivity {

    private LanguageSelectionBaseBinding binding;
    private SharedPreferences prefs;
    private boolean fromSplash;
    private String[] locales;
    private String[] pathParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
        prefs = getPrefs(this);
        fromSplash = getIntent().getBooleanExtra("is_from_splash", false);
        // These two arrays and R.array.language_list are index-aligned. One list position picks
        // the name, the locale and the path part.
        locales = getResources().getStringArray(R.array.language_locale_list);
        pathParts = getResources().getStringArray(R.array.language_path_part_list);

        binding.tvTitle1.setText(R.string.change_language);
        // Nothing loads on this page, so the progress bar is hidden.
        binding.progressBar.setVisibility(View.GONE);
        String[] languages = getResources().getStringArray(R.array.language_list);
        binding.selectionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.selectionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, languages));
        String current = prefs.getString("sp_selected_app_language_locale", "");
        for (int i = 0; i < locales.length; i++) {
            if (locales[i].equals(current)) {
                binding.selectionList.setItemChecked(i, true);
            }
        }
        binding.selectionList.setOnItemClickListener((parent, view, position, id) -> onLanguageSelected(position));
        binding.close.setOnClickListener(view -> finish());
    }

    private void onLanguageSelected(int position) {
        // The old locale is read before the write, so it can be compared with the new choice.
        String current = prefs.getString("sp_selected_app_language_locale", "");
        // Locale and path part are written in one edit, so the two never disagree.
        prefs.edit()
                .putString("sp_selected_app_language_locale", locales[position])
                .putString("sp_selected_app_language_path_part", pathParts[position])
                .apply();
        // From the splash there is no restart. The splash goes on once it sees RESULT_OK.
        if (fromSplash) {
            setResult(RESULT_OK);
            finish();
        } else if (locales[position].equals(current)) {
            finish();
        } else {
            // A new language restarts the app from the splash, so every screen is rebuilt in it.
            finish();
            AppUtils.restartFromSplash(this);
        }
    }
}
