/*
 * Computes body mass index from a height and a weight typed in the units chosen on two spinners,
 * then shows the value with a category icon and colour and stores the last plausible result in
 * preferences. onCreate checks the session, loads preferences and preloads an ad when it is due,
 * inflates the layout, fills the spinners and title, and attaches listeners. The spinner callbacks
 * keep heightUnit and weightUnit current, and calculateBmi reads them to convert the typed values
 * to metres and kilograms before dividing. Leaving the screen goes through the same interstitial
 * counter pattern as the other screens, using its own preference key.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.BaseBmiCalculatorBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class BmiCalculator extends BaseNavigationActivity {
    private SharedPreferences.Editor preferencesEditor;
    private SharedPreferences preferences;
    private BaseBmiCalculatorBinding binding;
    /**
     * Overwritten on each calculation; height and weight are converted in place, so after
     * calculateBmi they hold metres and kilograms rather than the typed numbers.
     */
    private float height = 0.0f,weight = 0.0f, inches=0.0f, bmiValue = 0.0f;
    /**
     * The unit strings mirror the spinner selections; bmiCategory starts null and otherwise keeps
     * the previous category until a band assigns a new one.
     */
    private String heightUnit ="", weightUnit="", bmiCategory=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The activity is already finishing when this returns true, so the layout is never
        // inflated.
        if (checkAccessAndInit()) return;
        initBinding();
        setupSpinners();
        setupListeners();
	}

    @Override
    public void onBackPressed() {
        if (!GlobalApplication.isAdFree(preferences)) {
            // The first back press raises the counter from 0 to 1 and leaves; any later press,
            // with the counter at 1 or more, shows the ad and leaves in onInterstitialResult.
            int counter = preferences.getInt("sp_home_health_interstitial_counter", 0);
            if (counter >= 1) {
                showInterstitialAd(this::onInterstitialResult);
            } else {
                preferencesEditor.putInt("sp_home_health_interstitial_counter", counter + 1).apply();
                super.onBackPressed();
            }
        } else super.onBackPressed();
    }

    private boolean checkAccessAndInit() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        preferences = getPrefs(BmiCalculator.this);
        preferencesEditor = preferences.edit();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen("BMI Calculator page");
        // Called after preferences is assigned, since it reads the interstitial counter.
        showInterstitialIfNeeded();
        return false;
    }

    private void setupSpinners() {
        String myTitle = getIntent().getStringExtra("title");
        // A non-empty "title" extra replaces the default calculator title.
        if(myTitle!=null && !myTitle.isEmpty())
            setActionBarTitle(myTitle);
        else
            setActionBarTitle(getString(R.string.bmi_calc));
        setUpAdBanner();
        // Phone keypads are used for all three fields; the text is still parsed as numbers later,
        // so an entry that does not parse is rejected there.
        binding.weightInput.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.heightInput.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.inchInput.setInputType(InputType.TYPE_CLASS_PHONE);

        binding.heightInput.setHint("");
        String[] heightunits = getResources().getStringArray(R.array.height_units);
        ArrayAdapter heightUnitAdapter = new ArrayAdapter(BmiCalculator.this,R.layout.spinner_item_view, heightunits);
        binding.heightUnitSpinner.setAdapter(heightUnitAdapter);

        String[] weightunits = getResources().getStringArray(R.array.weight_units);
        ArrayAdapter weightUnitAdapter = new ArrayAdapter(BmiCalculator.this,R.layout.spinner_item_view, weightunits);
        binding.weightUnitSpinner.setAdapter(weightUnitAdapter);
        final int m, n;
        // A true "mks_system_enabled" flag defaults to kilograms and centimetres; otherwise pounds
        // and feet with inches.
        if(preferences.getBoolean("mks_system_enabled", false)) {
            m = R.string.weight_unit_kg;
            n = R.string.height_unit_cm;
        }
        else {
            m = R.string.weight_unit_pound;
            n = R.string.height_unit_feet_inch;
        }
        final BmiCalculator activity = this;
        // Apply the default units once the spinners have been laid out
        new Handler().postDelayed(() -> activity.setSpinnerSelections(weightUnitAdapter, m, heightUnitAdapter, n), 50);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bmi_calculator);
    }

    private void setSpinnerSelections(ArrayAdapter weightUnitAdapter, int m, ArrayAdapter heightUnitAdapter, int n) {
        // Positions are found by matching the unit strings against the adapter entries, so the
        // unit arrays must contain those exact strings for a default to be selected.
        binding.weightUnitSpinner.setSelection(weightUnitAdapter.getPosition(getString(m)));
        binding.heightUnitSpinner.setSelection(heightUnitAdapter.getPosition(getString(n)));
    }

    private void setupListeners() {
        binding.inchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String inchText = binding.inchInput.getText().toString();
                    int inches = 0;
                    // An empty field counts as 0 inches, so clearing the text below does not
                    // trigger a second warning.
                    if (inchText == null || inchText.trim().equalsIgnoreCase("")) {
                        inches = 0;
                    } else {
                        inches = Integer.parseInt(inchText);
                    }

                    // Only 0 to 11 inches is accepted: typing "12" clears the field and shows a
                    // toast. A decimal such as "5.5" fails to parse, is only logged, and stays in
                    // the field.
                    if (inches > 11 || inches < 0) {
                        binding.inchInput.setText("");
                        AppUtils.showToastRes(binding.inchInput.getContext(), R.string.calculator_inch_invalid_msg);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                heightUnit = parent.getItemAtPosition(position).toString();
                // With feet and inches, the height and inch fields each get weight 0.15 and the
                // spacer 0.025; any other unit hides the inch field, giving height 0.3 and the
                // spacer 0.05.
                if (heightUnit != null && heightUnit.equalsIgnoreCase(getString(R.string.height_unit_feet_inch))) {
                    binding.inchInputLayout.setVisibility(View.VISIBLE);
                    binding.inchUnitLabel.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.15f);
                    binding.heightInputLayout.setLayoutParams(param);
                    binding.inchInputLayout.setLayoutParams(param);
                    param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.025f);
                    binding.heightSpacer.setLayoutParams(param);
                    binding.heightInput.setHint(getString(R.string.height_feet_hint));
                } else {
                    binding.inchInputLayout.setVisibility(View.GONE);
                    binding.inchUnitLabel.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
                    binding.heightInputLayout.setLayoutParams(param);
                    param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.05f);
                    binding.heightSpacer.setLayoutParams(param);
                    binding.heightInput.setHint("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty unit matches no conversion branch, so the typed values would be used
                // unconverted.
                heightUnit = "";
            }
        });

        binding.weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                weightUnit = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                weightUnit = "";
            }
        });

        binding.resetButton.setOnClickListener(BmiCalculator.this::clearFields);
        binding.calculateButton.setOnClickListener(BmiCalculator.this::calculateBmi);
    }

    private void clearFields(View view) {
        binding.heightInput.setText("");
        binding.inchInput.setText("");
        binding.weightInput.setText("");
        binding.heightUnitSpinner.setSelection(0);
        binding.weightUnitSpinner.setSelection(0);
        binding.bmiResultText.setText(getResources().getString(R.string.calculate_your_bmi_text));
        binding.bmiCategoryText.setText("");
        // Restores the neutral healthy icon and colour used before any result.
        showCategory(R.drawable.icn_bmi_healthy, R.color.bmi_healthy);
    }

    private void calculateBmi(View view) {
        AppUtils.hideKeyboard(this);
        try {
            // An empty or unparsable height or weight shows the invalid data dialog and stops; the
            // unit placeholder check comes only later.
            height = Float.parseFloat(binding.heightInput.getText().toString());
            weight = Float.parseFloat(binding.weightInput.getText().toString());
        } catch (Exception e) {
            new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.invalid_data).
                    setPositiveButton(R.string.ok_title_case, (dialog, which) -> dismissDialog(dialog, which)).show();
            return;
        }

        try {
            String inches = binding.inchInput.getText().toString();
            // Reset on every calculation so an inch value from an earlier run is never reused when
            // the field is empty.
            this.inches = 0.0f;
            if (inches != null && !inches.equalsIgnoreCase(""))
                this.inches = Float.parseFloat(inches);
            // Convert height to metres and weight to kilograms
            if (heightUnit != null && heightUnit.equalsIgnoreCase(getString(R.string.height_unit_inch))) {
                height = height * 0.0254f;
            } else if (heightUnit != null && heightUnit.equalsIgnoreCase(getString(R.string.height_unit_cm))) {
                height = height * 0.01f;
            } else if (heightUnit != null && heightUnit.equalsIgnoreCase(getString(R.string.height_unit_feet_inch))) {
                // Example: 5 ft 9 in gives (5 * 12 + 9) * 0.0254 = 69 * 0.0254 = 1.7526 m, and 175
                // cm gives 1.75 m; any other unit, such as metres, is used as typed.
                height = (height * 12f + this.inches) * 0.0254f;
            }
            if (weightUnit != null && weightUnit.equalsIgnoreCase(getString(R.string.weight_unit_pound))) {
                // Example: 154 lb * 0.4536 = 69.85 kg; kilograms and any other weight unit pass
                // through unchanged.
                weight = weight * 0.4536f;
            }
            // "units" is treated as the spinner's placeholder entry. When it is chosen, a dialog
            // asks for a unit and nothing is computed, shown or stored.
            if ((heightUnit != null && heightUnit.equalsIgnoreCase("units")) || (weightUnit != null && weightUnit.equalsIgnoreCase("units"))) {
                new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.invalid_units).
                        setPositiveButton(R.string.ok_title_case, (dialog, which) -> dismissUnitsDialog(dialog, which)).show();
                return;
            } else
                bmiValue = (weight) / (height * height);
            boolean invalid = false;
            // Bands include their lower bound and exclude their upper one, so exactly 24.9 is
            // overweight and 22.74 is healthy.
            if (bmiValue >= 6 && bmiValue < 15) {
                bmiCategory = getString(R.string.calculator_very_severely_malnourished);
                showCategory(R.drawable.icn_bmi_very_severely_malnourished, R.color.bmi_very_severely_malnourished);
            } else if (bmiValue >= 15 && bmiValue < 16) {
                bmiCategory = getString(R.string.calculator_severely_malnourished);
                showCategory(R.drawable.icn_bmi_severely_malnourished, R.color.bmi_severely_malnourished);
            } else if (bmiValue >= 16 && bmiValue < 18.5) {
                bmiCategory = getString(R.string.calculator_malnourished);
                showCategory(R.drawable.icn_bmi_malnourished, R.color.bmi_malnourished);
            } else if (bmiValue >= 18.5 && bmiValue < 24.9) {
                bmiCategory = getString(R.string.calculator_healthy);
                showCategory(R.drawable.icn_bmi_healthy, R.color.bmi_healthy);
            } else if (bmiValue >= 24.9 && bmiValue < 29.9) {
                bmiCategory = getString(R.string.calculator_overweight);
                showCategory(R.drawable.icn_bmi_overweight, R.color.bmi_overweight_txt);
            } else if (bmiValue >= 29.9 && bmiValue < 34.9) {
                bmiCategory = getString(R.string.calculator_moderate_besity);
                showCategory(R.drawable.icn_bmi_moderate_obesity, R.color.bmi_moderate_obesity);
            } else if (bmiValue >= 34.9 && bmiValue < 39.9) {
                bmiCategory = getString(R.string.calculator_severe_obesity);
                showCategory(R.drawable.icn_bmi_severe_obesity, R.color.bmi_severe_obesity);
            } else if (bmiValue >= 39.9 && bmiValue < 100f) {
                showCategory(R.drawable.icn_bmi_morbid_obesity, R.color.bmi_morbid_obesity);
                bmiCategory = getString(R.string.calculator_morbid_obesity);
            } else if (bmiValue >= 100 || bmiValue < 6) {
                bmiCategory = getString(R.string.calculator_check_value);
                showCategory(R.drawable.icn_bmi_healthy, R.color.bmi_healthy);
                invalid = true;
            }
            // A value of 0 or less, or NaN, fails the first test and falls to the reset below, as
            // does a first run in which bmiCategory is still null.
            if (bmiValue > 0 && bmiCategory != null) {
                // The English locale fixes "." as the decimal separator whatever the device
                // locale; the pattern keeps at most two fraction digits, so 22.742 becomes "22.74"
                // and 25.0 becomes "25".
                DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ENGLISH);
                df.applyPattern("##.##");
                binding.bmiResultText.setText(getString(R.string.calculator_your_bmi_value) + " " + df.format(bmiValue));
                binding.bmiCategoryText.setText(bmiCategory);
                // Only plausible values are stored as the last result
                if (!invalid)
                    preferences.edit().putString("sp_bmi_last_calculated_value", df.format(bmiValue)).
                            putLong("sp_bmi_last_calculated_time", System.currentTimeMillis()).
                            apply();
            } else {
                // Clears the form and restores the default look, just as the reset button does.
                binding.heightInput.setText("");
                binding.weightInput.setText("");
                binding.inchInput.setText("");
                binding.heightUnitSpinner.setSelection(0);
                binding.weightUnitSpinner.setSelection(0);
                binding.bmiResultText.setText(getResources().getString(R.string.calculate_your_bmi_text));
                binding.bmiCategoryText.setText("");
                showCategory(R.drawable.icn_bmi_healthy, R.color.bmi_healthy);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void dismissUnitsDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showInterstitialIfNeeded() {
        // Preloads the ad only when the counter shows the next back press will display it, using
        // the same key and threshold as onBackPressed.
        int count = preferences.getInt("sp_home_health_interstitial_counter", 0);
        if (count >= 1) {
            loadInterstitialAd();
        }
    }

    private void showCategory(int drawable, int color) {
        // The icon and the category text colour change together, so each band gives a matching
        // icon and colour pair.
        binding.bmiCategoryIcon.setImageDrawable(AppCompatResources.getDrawable(this, drawable));
        binding.bmiCategoryText.setTextColor(ContextCompat.getColor(this, color));
    }

    private void onInterstitialResult(boolean reset) {
        if (reset) {
            preferencesEditor.putInt("sp_home_health_interstitial_counter", 0).apply();
        }
        // Closes the screen whether or not the counter was reset.
        super.onBackPressed();
    }

}
