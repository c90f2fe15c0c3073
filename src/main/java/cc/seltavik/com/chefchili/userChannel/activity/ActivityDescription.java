/*
 * Shows the given description in an edit field with a live length counter and hands text back to
 * the caller. Saving returns the trimmed edited text, and going back returns the untouched
 * original. Before any layout is set, the session is refreshed, and a state of 0 restarts it and
 * closes the screen.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import app.databinding.EditDescriptionBindingBase;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * Writes or edits a channel description ("channel_description"). It is opened for a result (726)
 * and always returns "channel_description": the saved text with RESULT_OK, or the text it was
 * given with RESULT_CANCELED when left without saving.
 */
public class ActivityDescription extends BaseNavigationActivity {

    private EditDescriptionBindingBase binding;
    /**
     * Kept so that going back can return the text as it arrived, even after edits; it is null when
     * the extra is absent.
     */
    private String originalDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_description);
        setUpActionBar(getString(R.string.channel_description_title), true, null, binding.toolbar);
        originalDescription = getIntent().getStringExtra("channel_description");
        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters as typed: for example, 12 characters shows "12/1000".
                binding.tvDescriptionCounter.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Set after the watcher is attached, so the counter shows the starting text's length at
        // once; a null description shows "0/1000".
        binding.etDescription.setText(originalDescription);
        binding.btnSave.setOnClickListener(view -> saveDescription());
        setUpAdBanner();
    }

    private void saveDescription() {
        Intent result = new Intent();
        // Trimmed, so "  Hi  " comes back as "Hi".
        result.putExtra("channel_description", binding.etDescription.getText().toString().trim());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // Set before super.onBackPressed, which finishes the activity; after that a result would
        // be too late.
        result.putExtra("channel_description", originalDescription);
        setResult(RESULT_CANCELED, result);
        super.onBackPressed();
    }
}
