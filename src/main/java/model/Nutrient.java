package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One nutrient value of an ingredient or recipe: its name, amount as text and unit.
 * {@link #merge(List, List)} adds up two lists of them.
 */
public class Nutrient {

    private final String name;
    /**
     * Not final, because merge writes summed values into its copies.
     */
    private String value;
    private final String unit;

    public Nutrient(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Adds the second list to the first: a nutrient of the same name (ignoring case) gets the sum
     * of both values, a new one is appended. Neither list is changed; the sums are new objects.
     */
    public static List merge(List first, List second) {
        List<Nutrient> result = new ArrayList<>();
        if (first != null) {
            for (Object item : first) {
                Nutrient nutrient = (Nutrient) item;
                // Copied so that writing a sum into the result never changes the caller's objects.
                result.add(new Nutrient(nutrient.name, nutrient.value, nutrient.unit));
            }
        }
        if (second == null) {
            return result;
        }
        for (Object item : second) {
            // Items are cast without a check, so anything other than a Nutrient throws
            // ClassCastException.
            Nutrient added = (Nutrient) item;
            Nutrient match = null;
            for (Nutrient existing : result) {
                // A nutrient without a name never matches, and an added nutrient without a name is
                // appended.
                if (existing.name != null && existing.name.equalsIgnoreCase(added.name)) {
                    // Only the first match by name gets the sum; later duplicates in the first
                    // list stay as they are.
                    match = existing;
                    break;
                }
            }
            if (match == null) {
                // A name that first appears in the second list is appended, so a repeat later in
                // that list is added to it.
                result.add(new Nutrient(added.name, added.value, added.unit));
            } else {
                // Two decimals with a '.' separator: "1.5" plus "2" becomes "3.50". The unit of
                // the first list is kept.
                match.value = String.format(Locale.ENGLISH, "%.2f", parse(match.value) + parse(added.value));
            }
        }
        return result;
    }

    private static double parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Commas are taken as thousands separators: "1,200.5" reads as 1200.5.
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            // Text that cannot be read counts as 0, so the sum equals the other value.
            return 0;
        }
    }
}
