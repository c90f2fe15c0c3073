package cc.seltavik.com.chefchili.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.dto.TagsKeyVal;

import com.seltavik.cc.global.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Nutrient;

/**
 * Builds the printable page of a recipe as one HTML document: name, picture, description,
 * servings, tags, and the sections the user ticked (ingredients, method, nutrients).
 */
public class PrintHtmlBuilder {

    /**
     * The recipe page as HTML.
     *
     * @param activity           gives the texts and the locale
     * @param name               the recipe name
     * @param imageName          the file name of the recipe picture in the images folder
     * @param description        the recipe description; may be empty
     * @param servings           the servings the quantities are scaled to
     * @param ingredients        the {@link Ingredient}s, already scaled
     * @param tags               the {@link TagsKeyVal} groups; their values are printed
     * @param method             the method text, one step per line
     * @param nutrients          the {@link Nutrient}s to print
     * @param includeIngredients whether the ingredients section is printed
     * @param includeMethod      whether the method section is printed
     * @param includeNutrients   whether the nutrients section is printed
     * @param includeImage       the print option: whether the recipe picture is printed, when its
     *                           file is on the device
     * @param units              the units table when the metric system is on (quantities are
     *                           converted to it), else null
     */
    public String buildHtml(Activity activity, String name, String imageName, String description, int servings,
                            List ingredients, List tags, String method, List nutrients,
                            boolean includeIngredients, boolean includeMethod, boolean includeNutrients,
                            boolean includeImage, List units) {
        // The first locale of the configuration formats the ingredient numbers.
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        StringBuilder html = new StringBuilder();
        // Styles are inline, since the page is one self-contained document.
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><style>")
                .append("body{font-family:sans-serif;color:#000;margin:24px;}")
                .append("h1{font-size:1.6em;margin-bottom:4px;}h2{font-size:1.2em;border-bottom:1px solid #999;}")
                .append("img{max-width:100%;max-height:320px;}table{border-collapse:collapse;width:100%;}")
                .append("td{padding:4px 8px;border-bottom:1px solid #ddd;vertical-align:top;}")
                .append("td.amount{text-align:right;white-space:nowrap;}.meta{color:#444;}")
                .append("footer{margin-top:24px;font-size:0.8em;color:#666;}")
                .append("</style></head><body>");
        // Every text from the recipe or the resources goes through escape(), so any markup in it
        // shows as text.
        html.append("<h1>").append(escape(name)).append("</h1>");

        // The picture goes in as a data URI, so the page needs no file access. Its text is about
        // four thirds of the file size; e.g. 300 KB gives about 400 KB.
        if (includeImage) {
            String imageData = readImage(activity, imageName);
            if (imageData != null) {
                // Not escaped: the data URI holds only the MIME type, ':', ';', ',' and Base64
                // characters, none of which ends a double-quoted attribute.
                html.append("<p><img src=\"").append(imageData).append("\" alt=\"\"/></p>");
            }
        }
        if (!TextUtils.isEmpty(description)) {
            // Line breaks become <br/> after escaping, so the tags themselves are not escaped.
            html.append("<p>").append(escapeLines(description)).append("</p>");
        }
        html.append("<p class=\"meta\">").append(escape(activity.getString(R.string.servings_title)))
                .append(": ").append(servings).append("</p>");

        // No tags, or only blank values, gives an empty result, and the tags line is left out.
        String tagText = joinTagValues(tags);
        if (!tagText.isEmpty()) {
            html.append("<p class=\"meta\">").append(escape(activity.getString(R.string.tags_title)))
                    .append(": ").append(escape(tagText)).append("</p>");
        }

        // A ticked section with no content is left out, heading included.
        if (includeIngredients && ingredients != null && !ingredients.isEmpty()) {
            UnitFormatter formatter = new UnitFormatter();
            html.append("<h2>").append(escape(activity.getString(R.string.ingredients_tab_name))).append("</h2><table>");
            for (Object item : ingredients) {
                // Elements must be non-null Ingredients; anything else throws here.
                Ingredient ingredient = (Ingredient) item;
                // A note is added in parentheses, e.g. "Tomatoes (diced)".
                String label = ingredient.getName() == null ? "" : ingredient.getName().trim();
                if (!TextUtils.isEmpty(ingredient.getNote())) {
                    label = label + " (" + ingredient.getNote().trim() + ")";
                }
                // Passing a units table is what switches on metric conversion.
                html.append("<tr><td>").append(escape(label)).append("</td><td class=\"amount\">")
                        .append(escape(formatter.formatQuantity(units != null, ingredient.getQuantity(),
                                ingredient.getUnit(), units, locale)))
                        .append("</td></tr>");
            }
            html.append("</table>");
        }

        if (includeMethod && !TextUtils.isEmpty(method)) {
            html.append("<h2>").append(escape(activity.getString(R.string.method_tab_name))).append("</h2>");
            // Trimming also drops the '\r' of "\r\n" line ends; blank lines print nothing.
            for (String step : method.split("\n")) {
                if (!step.trim().isEmpty()) {
                    html.append("<p>").append(escape(step.trim())).append("</p>");
                }
            }
        }

        if (includeNutrients && nutrients != null && !nutrients.isEmpty()) {
            html.append("<h2>").append(escape(activity.getString(R.string.nutrients_title_msg))).append("</h2><table>");
            for (Object item : nutrients) {
                Nutrient nutrient = (Nutrient) item;
                // With no value, the trim below leaves just the unit, e.g. "g"; with no unit, just
                // the value.
                String amount = (nutrient.getValue() == null ? "" : nutrient.getValue())
                        + (TextUtils.isEmpty(nutrient.getUnit()) ? "" : " " + nutrient.getUnit());
                html.append("<tr><td>").append(escape(nutrient.getName())).append("</td><td class=\"amount\">")
                        .append(escape(amount.trim())).append("</td></tr>");
            }
            html.append("</table>");
        }

        html.append("<footer>").append(escape(activity.getString(R.string.app_name))).append("</footer>");
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * Values are trimmed and blanks skipped. Duplicates (compared case-sensitively after trimming)
     * are kept once, in first-seen order. Null groups and null value lists are skipped.
     */
    private static String joinTagValues(List tags) {
        List<String> values = new ArrayList<>();
        if (tags != null) {
            for (Object item : tags) {
                TagsKeyVal tag = (TagsKeyVal) item;
                if (tag == null || tag.getValues() == null) {
                    continue;
                }
                for (String value : tag.getValues()) {
                    if (value != null && !value.trim().isEmpty() && !values.contains(value.trim())) {
                        values.add(value.trim());
                    }
                }
            }
        }
        return TextUtils.join(", ", values);
    }

    /** The picture as a data URI, or null when there is no such file or it cannot be read. */
    private static String readImage(Activity activity, String imageName) {
        // A null, empty or whitespace-only name means no picture.
        if (TextUtils.isEmpty(imageName) || imageName.trim().isEmpty()) {
            return null;
        }
        File file = new File(GlobalApplication.getImagesPath(activity), imageName.trim());
        // A missing file or a directory leaves the picture out; it is not an error.
        if (!file.isFile()) {
            return null;
        }
        String lower = file.getName().toLowerCase(Locale.ROOT);
        // Chosen by file extension only; any other extension is labelled JPEG.
        String mime = lower.endsWith(".png") ? "image/png" : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // NO_WRAP keeps the Base64 on one line; line breaks would break the URI.
            return "data:" + mime + ";base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // A read error leaves the picture out rather than failing the page.
            return null;
        }
    }

    private static String escape(String text) {
        // htmlEncode turns <, >, & and quotes into entities; null prints as nothing.
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    private static String escapeLines(String text) {
        return escape(text).replace("\n", "<br/>");
    }
}
