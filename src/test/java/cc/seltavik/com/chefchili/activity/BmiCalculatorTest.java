/*
 * Fills the BMI screen's height and weight boxes, clicks calculate and reads the value and band
 * shown, switching the unit spinners between runs. It also checks that the last value is stored in
 * the screen's preferences. Bad inch input and the placeholder unit are expected to be refused.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class BmiCalculatorTest {

    /**
     * Sets all three boxes before clicking, so a run never reuses a value left from the one
     * before; an empty string clears the inch box.
     */
    private static void calculate(BmiCalculator activity, String height, String inches, String weight) {
        ((EditText) activity.findViewById(R.id.height_box)).setText(height);
        ((EditText) activity.findViewById(R.id.height_box_inches)).setText(inches);
        ((EditText) activity.findViewById(R.id.weight_box)).setText(weight);
        activity.findViewById(R.id.calculate_button).performClick();
    }

    private static String result(BmiCalculator activity) {
        return ((TextView) activity.findViewById(R.id.result_bmi)).getText() + " / "
                + ((TextView) activity.findViewById(R.id.result_bmi_text)).getText();
    }

    @Test
    public void convertsTheUnitsNamesTheBandAndKeepsTheLastValue() {
        AppSession.state = 1;
        BmiCalculator activity = Robolectric.buildActivity(BmiCalculator.class, new Intent().putExtra("title", "BMI")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SharedPreferences prefs = BaseNavigationActivity.getPrefs(activity);
        String value = activity.getString(R.string.calculator_your_bmi_value) + " ";

        // Without the metric preference the units start as feet+inch and pound: 5 ft 10 in, 160 lb.
        calculate(activity, "5", "10", "160");
        // 5 ft 10 in is 70 in, and 703 × 160 / 70² = 22.955, shown rounded to 22.96.
        assertEquals(value + "22.96 / " + activity.getString(R.string.calculator_healthy), result(activity));
        assertEquals("22.96", prefs.getString("sp_bmi_last_calculated_value", null));

        ((Spinner) activity.findViewById(R.id.height_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.weight_spinner)).setSelection(1);
        // Spinner selections are handled through the looper, so it is run before the next
        // calculation.
        shadowOf(Looper.getMainLooper()).idle();
        calculate(activity, "170", "", "100");
        // Index 1 on both spinners reads 170 and 100 as cm and kg: 100 / 1.70² = 34.60, which is
        // expected as 34.6.
        assertEquals(value + "34.6 / " + activity.getString(R.string.calculator_moderate_besity), result(activity));

        ((Spinner) activity.findViewById(R.id.height_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        calculate(activity, "70", "", "70");
        // Height index 2 takes inches alone: 70 in is 1.778 m, and 70 / 1.778² = 22.14.
        assertEquals(value + "22.14 / " + activity.getString(R.string.calculator_healthy), result(activity));

        ((EditText) activity.findViewById(R.id.height_box_inches)).setText("13");
        // An inch value of 13 is refused as soon as it is typed, without a click.
        assertEquals(activity.getString(R.string.calculator_inch_invalid_msg), ShadowToast.getTextOfLatestToast());

        // The "units" placeholder asks for a unit and leaves the last value as it was.
        ((Spinner) activity.findViewById(R.id.weight_spinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        calculate(activity, "170", "", "60");
        assertEquals(activity.getString(R.string.invalid_units),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Still the value of the last good run, 22.14, since the refused run stored nothing.
        assertEquals("22.14", prefs.getString("sp_bmi_last_calculated_value", null));
    }
}
