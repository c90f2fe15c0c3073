package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * The launcher. It marks the app as started through the splash, which every other screen checks
 * through AppSession, and then leads on: on the first run to the language choice, then to the
 * login screen, which itself goes on to the food-preference pages or straight to home.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Only REQUEST_LANGUAGE is told apart in onActivityResult. Any other request code ends the
     * splash.
     */
    private static final int REQUEST_LANGUAGE = 301;
    private static final int REQUEST_LOGIN = 302;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Set first. A new process starts with state 0, and the other screens restart the app when
        // they find 0.
        AppSession.state = 1;

        SharedPreferences prefs = GlobalApplication.getPreferences(this);
        if (isLanguageChoiceNeeded(prefs)) {
            Intent languageIntent = new Intent(this, LanguageSelectionActivity.class);
            languageIntent.putExtra("is_from_splash", true);
            startActivityForResult(languageIntent, REQUEST_LANGUAGE);
        } else {
            openLogin();
        }
    }

    /**
     * A language is asked for once, and only when there is more than one to choose from.
     */
    private boolean isLanguageChoiceNeeded(SharedPreferences prefs) {
        String[] languages = getResources().getStringArray(R.array.language_list);
        // An empty stored locale means no language was picked yet. A build with one language never
        // asks.
        return languages.length > 1 && prefs.getString("sp_selected_app_language_locale", "").isEmpty();
    }

    /**
     * The login screen gets the splash's own extras (a notification tap passes them), which it
     * forwards on towards home.
     */
    private void openLogin() {
        Intent loginIntent = new Intent(this, HomeLoginActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loginIntent.putExtras(extras);
        }
        startActivityForResult(loginIntent, REQUEST_LOGIN);
    }

    /**
     * A chosen language goes on to the login. Otherwise the splash is done: the login screen has
     * either opened the next screen, or returned is_to_app_exit, and closing the splash then
     * closes the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled language choice falls through to finish(), so the login is never opened.
        if (requestCode == REQUEST_LANGUAGE && resultCode == RESULT_OK) {
            openLogin();
        } else {
            finish();
        }
    }
}
