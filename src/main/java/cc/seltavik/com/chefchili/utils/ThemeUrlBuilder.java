package cc.seltavik.com.chefchili.utils;

import android.content.Context;
import android.text.TextUtils;

import cc.seltavik.com.chefchili.application.GlobalApplication;

import com.seltavik.cc.global.R;

import java.util.regex.Pattern;

/**
 * Builds the disclaimer page as one HTML document in the colours of the current theme, for a
 * WebView that loads it as data (no file, no base URL).
 */
public class ThemeUrlBuilder {

    /** A CSS colour given as a name ("black") or a hex value ("#F8F9F9"). */
    private static final Pattern COLOUR = Pattern.compile("#?[0-9A-Za-z]{1,20}");

    /**
     * The disclaimer page with the given background and text colours.
     *
     * @throws IllegalArgumentException when a colour is not a plain name or hex value
     */
    public String build(String background, String foreground) {
        // The colours go into the CSS unescaped. The check allows only an optional '#' and up to
        // 20 letters or digits, so no ';', '}' or '<' can end the rule or the style. Forms like
        // rgb(...) are rejected.
        checkColour(background);
        checkColour(foreground);
        Context context = GlobalApplication.getInstance();
        String title = TextUtils.htmlEncode(context.getString(R.string.disclaimer));
        // Escaped before the tags are added. "\n\n" is replaced first, so a blank line starts a
        // new paragraph instead of giving two <br/>.
        String body = TextUtils.htmlEncode(context.getString(R.string.disclaimer_text))
                .replace("\n\n", "</p><p>")
                .replace("\n", "<br/>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>body{background-color:" + background + ";color:" + foreground + ";"
                + "font-family:sans-serif;line-height:1.5;margin:16px;}h2{font-size:1.2em;}</style>"
                + "</head><body><h2>" + title + "</h2><p>" + body + "</p></body></html>";
    }

    private static void checkColour(String colour) {
        if (colour == null || !COLOUR.matcher(colour).matches()) {
            throw new IllegalArgumentException("Not a colour: " + colour);
        }
    }
}
