package cc.seltavik.com.chefchili.utils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import database.AppDatabase;

/**
 * Writes an ingredient's quantity and unit as one piece of text ("250 ml"), converted to the
 * metric unit of the units table when the metric system is on.
 */
public class UnitFormatter {

    /**
     * The quantity and unit as text. With {@code metric} on and a units list given, a unit found
     * in the list (by name, ignoring case) is converted to its metric unit by its factor; any
     * other unit stays as written. A quantity that is not a number ("a pinch") is left as
     * written, and so is its unit. Numbers are written in the given locale, with at most two
     * decimals below 1 and one decimal from 1 up.
     *
     * @param metric   whether the metric system is chosen
     * @param quantity the quantity as written, e.g. "2", "0.5" or "1/2"; may be empty
     * @param unit     the unit as written; may be empty
     * @param units    the units table ({@link AppDatabase.UnitItem}), or null for no conversion
     * @param locale   the locale the number is written in
     */
    public String formatQuantity(boolean metric, String quantity, String unit, List units, Locale locale) {
        String quantityText = quantity == null ? "" : quantity.trim();
        String unitText = unit == null ? "" : unit.trim();
        // When the quantity is not a number, the quantity and unit come back as written, never
        // converted.
        Double value = parseQuantity(quantityText);
        if (value == null) {
            return join(quantityText, unitText);
        }
        double amount = value;
        if (metric && units != null) {
            AppDatabase.UnitItem match = findUnit(units, unitText);
            // Needs a positive factor and a non-blank metric name; otherwise the unit stays.
            // Example: "2" cup with factor 240 and metric name "ml" gives "480 ml".
            if (match != null && match.getFactor() > 0 && match.getMetricName() != null
                    && !match.getMetricName().trim().isEmpty()) {
                amount = amount * match.getFactor();
                unitText = match.getMetricName().trim();
            }
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale == null ? Locale.getDefault() : locale);
        // No grouping, so 1500 prints as "1500", not "1,500".
        format.setGroupingUsed(false);
        // Example: 0.333 prints "0.33" and 12.76 prints "12.8"; in a German locale, 0.5 prints
        // "0,5".
        format.setMaximumFractionDigits(Math.abs(amount) < 1.0 ? 2 : 1);
        return join(format.format(amount), unitText);
    }

    private static AppDatabase.UnitItem findUnit(List units, String name) {
        // A blank unit never matches.
        if (name.isEmpty()) {
            return null;
        }
        for (Object item : units) {
            // Other element types are skipped; the first matching name wins.
            if (item instanceof AppDatabase.UnitItem) {
                AppDatabase.UnitItem unitItem = (AppDatabase.UnitItem) item;
                if (unitItem.getName() != null && unitItem.getName().trim().equalsIgnoreCase(name)) {
                    return unitItem;
                }
            }
        }
        return null;
    }

    /**
     * NUMBER takes "2", "0.5" and ".5", but not "2." or a sign. FRACTION takes whole numbers only.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?|\\.\\d+");
    private static final Pattern FRACTION = Pattern.compile("(\\d+)/(\\d+)");

    /** "2", "0.5", "1,5", "1/2" and "1 1/2" as numbers; null for anything else. */
    private static Double parseQuantity(String text) {
        // The comma becomes a dot first, so "1,5" reads as 1.5. Empty text gives one empty part,
        // which matches neither pattern, so the result is null.
        String[] parts = text.replace(',', '.').split("\\s+");
        if (parts.length == 1) {
            return NUMBER.matcher(parts[0]).matches() ? Double.valueOf(parts[0]) : parseFraction(parts[0]);
        }
        // A whole part and a fraction: "1 1/2" gives 1.5. Three or more parts are not a number.
        if (parts.length == 2 && NUMBER.matcher(parts[0]).matches()) {
            Double fraction = parseFraction(parts[1]);
            return fraction == null ? null : Double.parseDouble(parts[0]) + fraction;
        }
        return null;
    }

    private static Double parseFraction(String text) {
        Matcher matcher = FRACTION.matcher(text);
        // A zero denominator is not a number, so "1/0" stays as written.
        if (!matcher.matches() || Double.parseDouble(matcher.group(2)) == 0) {
            return null;
        }
        return Double.parseDouble(matcher.group(1)) / Double.parseDouble(matcher.group(2));
    }

    private static String join(String quantity, String unit) {
        // An empty quantity gives just the unit; both empty give "".
        if (quantity.isEmpty()) {
            return unit;
        }
        return unit.isEmpty() ? quantity : quantity + " " + unit;
    }
}
