/*
 * Shows a titled page whose content comes from intent extras: either a URL to load or a raw HTML
 * string. onCreate first runs a session guard that can restart the app and close the screen, then
 * binds the layout and configures the WebView. The "title", "url", "bk_has_file" and
 * "bk_event_key" extras drive the title, the content and the analytics screen name.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.WebPageBindingBase;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

public class HtmlOpener extends BaseNavigationActivity {

    private WebPageBindingBase binding;
    private Bundle extras;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true result means the session was restarted and the screen finished, so no views are
        // bound.
        if (readIntentExtras()) return;
        bindViews();
        setupWebView();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /** Bind shared ViewDataBinding. */
    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.html_opener_layout);
    }


    /**
     * Configure the WebView and load content based on URL or raw HTML.
     */
    private void setupWebView() {
        AppUtils.prepareContext(getBaseContext());

        setActionBarTitle(extras.getString("title"));
        setUpAdBanner();

        binding.linkText.setMovementMethod(LinkMovementMethod.getInstance());

        // Switch the WebView to a software layer through reflection
        try {
            // Invoked by reflection; a missing method is ignored silently and other failures are
            // only printed, so loading continues either way.
            binding.webView.getClass().getMethod("setLayerType",
                    int.class, Paint.class).invoke(binding.webView, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException nsme) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Colour 0 is fully transparent, so the layout behind the page shows through.
        binding.webView.setBackgroundColor(0);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setAllowFileAccess(true);

        // bk_has_file chooses how "url" is read: as a location to load, or as the HTML text itself
        // with no base URL.
        boolean hasFile = extras.getBoolean("bk_has_file", false);
        String url = extras.getString("url");
        if (hasFile) {
            binding.webView.loadUrl(url);
        } else {
            binding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }



    private boolean readIntentExtras() {
        // startup guard — if the app session isn't ready, restart and close this screen
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }

        extras = getIntent().getExtras();
        // Extras are read right after the guard, and getExtras() can return null when the intent
        // carries none.
        AnalyticsTracker.getInstance(this).trackScreen(extras.getString("bk_event_key"));

        return false;
    }
}
