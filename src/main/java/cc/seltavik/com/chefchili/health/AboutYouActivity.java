/*
 * Collects the user's height in centimetres and weight in kilograms, with one decimal, through
 * NumberPickers. The screen switches between a summary panel and a height or weight picker panel.
 * loadSavedData reads stored values into the height and weight fields, and the done buttons copy
 * picker values into them. Submit checks the connection and hands off to
 * AboutYouActivity$SubmitListener, which ends in saveAndFinish. That stores the values and sets
 * submitted, so finish reports RESULT_OK. onCreate must run initPrefs and initBinding before
 * setUpActionBar, because setUpActionBar calls loadSavedData, which needs both prefs and binding.
 */
package cc.seltavik.com.chefchili.health;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;

import app.databinding.AboutYouBindingBase;

public class AboutYouActivity extends BaseNavigationActivity {

    private AboutYouBindingBase binding;
    /**
     * Taken from prefs in initPrefs and used only by saveAndFinish.
     */
    private SharedPreferences.Editor editor;
	/**
	 * Set only by saveAndFinish and read by finish to choose the result.
	 */
	private boolean submitted;

    /**
     * Package-private so AboutYouActivity$SubmitListener can read them; a value of 0 means not set
     * yet.
     */
    SharedPreferences prefs;
    float weight = 0;
    float height = 0;

    private void bindWeightDoneClick() {
        binding.weightDoneButton.setOnClickListener(this::saveWeight);
    }

    private void bindUnitsClick() {
        binding.weightEditButton.setOnClickListener(this::showWeightEditMode);
    }

    private void setupHeightPicker() {
        // Range is 30 to 242 cm, defaulting to 170 when no height is set. Displayed labels are
        // indexed by value minus the minimum, so 170 shows label 140, "170 cm".
        binding.heightPicker.setMinValue(30);
        binding.heightPicker.setMaxValue(242);
        binding.heightPicker.setValue(height > 0 ? (int) height : 170);
        binding.heightPicker.setDisplayedValues(createHeightValues());
    }

    private void setupPickers() {
        setupHeightPicker();
        setupWeightPicker();
    }

    private void setupWeightPicker() {
        int integerPart = 0;
        int fractionalPart = 0;

        try {
            if (weight > 0) {
                String weightStr = String.valueOf(weight);
                // Splits the float's string form at the dot: for 72.5 the text is "72.5", giving
                // an integer part of 72 and a fractional part of 5. A parse failure is printed,
                // and the pickers fall back to 70 and 0.
                fractionalPart = Integer.parseInt(weightStr.substring(weightStr.indexOf(".") + 1));
                integerPart = Integer.parseInt(weightStr.substring(0, weightStr.indexOf(".")));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        binding.weightIntegerPicker.setMinValue(20);
        // Whole kilograms from 20 to 449, defaulting to 70 when nothing was parsed.
        binding.weightIntegerPicker.setMaxValue(449);
        binding.weightIntegerPicker.setValue(integerPart > 0 ? integerPart : 70);
        binding.weightIntegerPicker.setDisplayedValues(createValues(true));

        binding.weightDecimalPicker.setMinValue(0);
        // The tenths digit, 0 to 9.
        binding.weightDecimalPicker.setMaxValue(9);
        binding.weightDecimalPicker.setValue(fractionalPart);
        binding.weightDecimalPicker.setDisplayedValues(createValues(false));
    }

    private void showSummary() {
        binding.summaryLayout.setVisibility(View.VISIBLE);
        binding.pickerLayout.setVisibility(View.GONE);
        binding.weightPickerLayout.setVisibility(View.GONE);
        binding.heightPickerLayout.setVisibility(View.GONE);
        binding.heightPicker.setVisibility(View.GONE);

        // Texts are refreshed only for visible views with a positive value, so an unset value
        // keeps the layout's own text.
        if (binding.heightText.getVisibility() == View.VISIBLE && height > 0) {
            String displayHeight = height + " " + getString(R.string.height_unit_cm);
            binding.heightText.setText(displayHeight);
        }

        if (binding.weightText.getVisibility() == View.VISIBLE && weight > 0) {
            String displayWeight = weight + " " + getString(R.string.weight_unit_kg);
            binding.weightText.setText(displayWeight);
        }
    }

    private void bindEditClick() {
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void setHighlight(boolean on) {
        int bgId = on ? R.color.white : R.color.transparent;
        binding.detailsLayout.setBackgroundColor(ContextCompat.getColor(this, bgId));
    }

    private void setupListeners() {
        bindSaveClick();
        bindHeightEditClick();
        bindNextClick();
        bindWeightDoneClick();
        bindEditModeClick();
        bindUnitsClick();
        bindEditClick();
    }

    private String[] createHeightValues() {
        List<String> heightList = new ArrayList<>();
        String unit = getString(R.string.height_unit_cm);
        // One label per centimetre starting at 30, so label index 0 matches the picker minimum.
        for (int value = 30; value < 273; value++) {
            heightList.add(value + " " + unit);
        }
        String[] heightValues = new String[heightList.size()];
        for (int i = 0; i < heightList.size(); i++) {
            heightValues[i] = heightList.get(i);
        }
        return heightValues;
    }

    private String[] createValues(boolean isInteger) {
        // Integer labels start at 20 to line up with the weight picker's minimum; decimal labels
        // are the digits 0 to 9.
        int startValue = isInteger ? 20 : 0;
        int endValue = isInteger ? 451 : 10;
        List<String> valueList = new ArrayList<>();
        for (int value = startValue; value < endValue; value++) {
            valueList.add(String.valueOf(value));
        }
        String[] values = new String[valueList.size()];
        for (int i = 0; i < valueList.size(); i++) {
            values[i] = valueList.get(i);
        }
        return values;
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.home_about_you_activity);
    }

    private void onHeightDoneClicked(View view) {
        showSummary();
    }

    private void onWeightDoneClicked(View view) {
        showSummary();
    }

    private void showEditMode(View view) {
        binding.summaryLayout.setVisibility(View.GONE);
        binding.pickerLayout.setVisibility(View.VISIBLE);
        // Height editing hides the weight pickers, so only one picker panel is visible at a time.
        binding.weightPickerLayout.setVisibility(View.GONE);
        binding.weightDecimalPicker.setVisibility(View.GONE);
        binding.weightIntegerPicker.setVisibility(View.GONE);
        binding.heightPickerLayout.setVisibility(View.VISIBLE);
        binding.heightPicker.setVisibility(View.VISIBLE);

        setupHeightPicker();
    }

    private void saveHeight(View view) {
        height = binding.heightPicker.getValue();
        showSummary();
    }

    private void saveWeight(View view) {
        // For pickers at 72 and 5, the weight is 72 + 5 / 10f = 72.5. The 10f makes this float
        // division; integer division would drop the tenth.
        weight = binding.weightIntegerPicker.getValue() + binding.weightDecimalPicker.getValue() / 10f;
        showSummary();
    }

    private void showWeightEditMode(View view) {
        binding.summaryLayout.setVisibility(View.GONE);
        binding.pickerLayout.setVisibility(View.VISIBLE);
        binding.weightPickerLayout.setVisibility(View.VISIBLE);
        binding.weightDecimalPicker.setVisibility(View.VISIBLE);
        binding.weightIntegerPicker.setVisibility(View.VISIBLE);
        binding.heightPickerLayout.setVisibility(View.GONE);
        binding.heightPicker.setVisibility(View.GONE);

        setupWeightPicker();
    }

    private void onSubmitClicked(View view) {
        // Without a connection nothing happens. Otherwise the view is passed to
        // AppUtils.animateView together with the listener that validates and saves.
        if(AppUtils.checkConnection(this, true)){
            AppUtils.animateView(view, 300, new AboutYouActivity$SubmitListener(this));
        }
    }

    private void setUpActionBar() {
        setUpActionBar(getString(R.string.about_you_text), true, null, null);
        // loadSavedData runs here, so this call needs binding and prefs to be ready.
        loadSavedData();
    }

    final void saveAndFinish() {
        // apply writes in the background. is_user_height_submitted makes the next loadSavedData go
        // straight to the summary.
        editor.putFloat("sp_user_height", height)
                .putFloat("sp_user_weight", weight)
                .putBoolean("is_user_height_submitted",true)
                .apply();
        submitted = true;
        System.out.println("AboutYouActivity finished on submit");
        finish();
    }

    private void initPrefs() {
        AppSession.refresh();

        // finish() does not stop this method, so prefs and editor are still set up and the rest of
        // onCreate still runs.
        if(AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }

        prefs = getPrefs(this);
        editor = prefs.edit();
    }

    private void loadSavedData() {
        height = prefs.getFloat("sp_user_height", 0);
        weight = prefs.getFloat("sp_user_weight", 0);

        // Values already submitted and both positive show the summary only. Otherwise the
        // highlight is cleared and the pickers are prepared from the loaded values.
        if (prefs.getBoolean("is_user_height_submitted", false) && height > 0 && weight > 0) {
            showSummary();
        } else {
            setHighlight(false);
            binding.summaryLayout.setVisibility(View.VISIBLE);
            showSummary();
            setupPickers();
        }
    }

    private void bindSaveClick() {
        // The close buttons return to the summary without copying picker values; only the done
        // buttons save them.
        binding.heightCloseButton.setOnClickListener(this::onHeightDoneClicked);
    }

    private void bindNextClick() {
        binding.weightCloseButton.setOnClickListener(this::onWeightDoneClicked);
    }

    private void bindEditModeClick() {
        binding.heightEditButton.setOnClickListener(this::showEditMode);
    }

    private void bindHeightEditClick() {
        binding.heightDoneButton.setOnClickListener(this::saveHeight);
    }

    /**
     * Finish activity, reporting RESULT_OK when the details were submitted
     */
    @Override
    public void finish() {
        // A finish without a submit leaves the result unset, so the caller gets the activity's
        // default result.
        if (submitted) {
			setResult(RESULT_OK, new Intent());
		}
        super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // For both request codes, a RESULT_OK reloads the stored values and anything else closes
        // the screen.
        if (requestCode == 4097) {
			if (resultCode == RESULT_OK) {
				/* Refresh the user details - all data */
                loadSavedData();
            } else {
                System.err.println("GoogleSignIn.requestPermissions error aboutYou");
                finish();
            }
        } else if (requestCode == 919) {
            if (resultCode == RESULT_OK) {
                loadSavedData();
            } else {
				System.out.println("AboutYou: REFRESH_DATA_CODE error");
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
        initBinding();
        setUpActionBar();
        setupListeners();
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stored values are reloaded only when the first requested permission was granted.
        if ((requestCode == 811 || requestCode == 812) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			/* Refresh the user details - all data */
            loadSavedData();
        }
    }
}
