/*
 * Shows a channel description received in the launching Intent and, when the signed-in user
 * matches the owner id in that Intent, lets them switch to an editor, type new text and submit it.
 * onCreate reads the extras and preferences, inflates the layout, seeds the shown text, then wires
 * the edit button, a text watcher and the save button. The watcher keeps tempDescription and
 * hasDataChanged in step with the editor, and the save path reads both. Which remote call a submit
 * makes depends on two preference flags, with the repost flag checked before the channel flag.
 * Every exit puts the current tempDescription in the result Intent, and RESULT_OK is returned only
 * after a successful repost-path submit or from a back press after any successful submit.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import app.databinding.AbstractEditDescriptionBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.pushNotification.FcmIntentService;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.UserSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import listeners.ReportUserListener;

public class ActivitySeeDescription extends BaseNavigationActivity {
    /**
     * Extras of the launching Intent, kept so initState can read the description after readIntent
     * has run.
     */
    private Bundle bundle;
    private ProgressDialog progressDialog;
    private String ownerUserId;
    private AbstractEditDescriptionBinding binding;
    /**
     * True only while the trimmed editor text differs from oldDescription (ignoring case) and is
     * longer than 15 characters, or after onActivityResult gets RESULT_OK for request 726. It
     * gates both saving and the exit confirmation on back press.
     */
    private boolean hasDataChanged = false;
    /**
     * Latest trimmed editor text; this is what submitChanges sends and what every result Intent
     * carries back.
     */
    private String tempDescription;
    /**
     * Description as received at launch; the baseline the watcher compares against.
     */
    private String oldDescription;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String channelName, otherUserName;


    /**
     * Order matters: readIntent fills bundle and ownerUserId, and setViews creates binding, so
     * both must run before initState reads them, and the listeners need binding too.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntent();
        setViews();
        initState();
        bindEditListener();
        addTextChangeListener();
        bindSaveListener();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Titles the toolbar with the channel name from the Intent; redone on every resume.
        setUpActionBar(channelName, true, null, binding.toolbar);

    }

    private void bindSaveListener() {
        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void readIntent() {
        bundle = getIntent().getExtras();
        // The empty default keeps the owner check in initState from failing on a missing extra.
        ownerUserId = bundle.getString("other_users_user_id", "");

        channelName = bundle.getString("channel_name", "");
        otherUserName = bundle.getString("other_users_user_name", "");

        sharedPreferences = getPrefs(this);
        // One editor is created here and reused by the repost success callback.
        editor = sharedPreferences.edit();

        AnalyticsTracker.getInstance(this)
                .trackScreen("Channel see description page");
    }

    private void bindEditListener() {
        binding.editButton.setOnClickListener(this::onEditClicked);
    }

    private void setViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_see_description);
    }


    private void initState() {
        setUpAdBanner();

        // Not cancelable, so it stays up while a submit is in flight; each submit callback
        // dismisses it.
        progressDialog = new ProgressDialog(this, R.style.CircularDialogTheme);
        progressDialog.setCancelable(false);

        // Both tempDescription and oldDescription start from the same extra, so the watcher
        // reports no change until the text really differs.
        tempDescription = bundle.getString("channel_description");
        binding.descriptionText.setText(tempDescription);
        oldDescription = tempDescription;


        // only the channel owner may edit the description
        if (ownerUserId.equalsIgnoreCase(UserSession.getUserId())) {
            binding.editButton.setVisibility(View.VISIBLE);
        } else {
            binding.editButton.setVisibility(View.GONE);
        }



    }

    private void addTextChangeListener() {
        binding.descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the raw length including spaces, while the change check below
                // uses trimmed text; for example "  abc  " shows 7/1000 but compares as "abc".
                int textLength = charSequence.length();
                binding.characterCountText.setText(textLength + "/1000");

                tempDescription = charSequence.toString();
                tempDescription = tempDescription.trim();
                // The comparison ignores case, so changing only the letter case counts as
                // unchanged and hides save.
                if (tempDescription.equalsIgnoreCase(oldDescription)) {
                    hasDataChanged = false;
                    binding.saveButton.setVisibility(View.GONE);
                } else {
                    // Example: a 15-character trimmed text keeps save hidden and clears
                    // hasDataChanged; 16 characters shows save.
                    if (tempDescription.length() > 15) {
                        hasDataChanged = true;
                        binding.saveButton.setVisibility(View.VISIBLE);
                    } else {
                        hasDataChanged = false;
                        binding.saveButton.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
    private void onEditClicked(View v) {
        showDescriptionEditor();
    }

    private void onSaveClicked(View v) {
        // Without a connection, as judged by AppUtils, the click does nothing further.
        if (AppUtils.checkInternetConnection(this, true, null)) {
            hideKeyboard();

            // This second check compares case-sensitively. The length rule below needs at least 15
            // trimmed characters; its else branch is reached when hasDataChanged was set by
            // onActivityResult rather than by the watcher.
            if (hasDataChanged && !tempDescription.equals(oldDescription)) {
                if (tempDescription.trim().length() > 14) {
                    progressDialog.show();

                    submitChanges();
                } else {
                    // The error goes on the editor when it is showing, otherwise as a toast.
                    if (binding.descriptionEditText.getVisibility() == View.VISIBLE) {
                        binding.descriptionEditText.setError(getResources().getString(R.string.channel_valid_description));
                    } else {
                        AppUtils.showToast(this, getResources().getString(R.string.channel_valid_description));
                    }
                }
            }
        }
    }
    /**
     * Set by either successful submit; onBackPressed then returns RESULT_OK with the new text.
     */
    private boolean changesSubmitted = false;
    private void submitChanges() {

        // The repost flag wins when both are set; if neither flag is true, no call is made.
        if (sharedPreferences.getBoolean("channel_repost_status", false)) {
            String userId = UserSession.getUserId();
            UserSession.updateRepostDescription(userId, tempDescription, new ReportUserListener() {
                @Override
                public void onSuccess() {
                    hasDataChanged = false;
                    // Records in shared preferences that the repost description was changed.
                    editor.putBoolean("channel_repost_changes_made_without_submit", true).apply();
                    changesSubmitted = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Returns the new text to the caller and closes the screen straight away.
                    Intent intent = new Intent();
                    intent.putExtra("channel_description", tempDescription);
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onFailure(Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else if (sharedPreferences.getBoolean("channel_status", false)) {
            String userId = UserSession.getUserId();
            UserSession.requestDescriptionEdit(userId, tempDescription, channelName, otherUserName, new ReportUserListener() {
                @Override
                public void onSuccess() {
                    hasDataChanged = false;
                    changesSubmitted = true;
                    // Passes a title built from the channel name, a string resource, a type tag
                    // and the preferences to FcmIntentService.sendNotification.
                    FcmIntentService.sendNotification(ActivitySeeDescription.this,
                            "Channel Edit Request : " + channelName,
                            ActivitySeeDescription.this.getResources().getString(
                                    com.seltavik.cc.global.R.string.msg_description_changed),
                            "NewChannelRequest",
                            sharedPreferences
                    );
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The dialog's OK button is the only way out and finishes the screen.
                    showVerificationDialog(ownerUserId, false);
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure the screen returns to the read-only view; the typed text stays in
                    // tempDescription.
                    showDescriptionView();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        }
    }

    private void showVerificationDialog(String userId, boolean isComingFromPush) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // Not cancelable, so the user must press OK, which finishes with RESULT_CANCELED.
        alert.setMessage(R.string.channel_changes_verification_in_progress)
                .setTitle(R.string.alert_title)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_all_caps, (dialog, which) -> onVerificationDismissed(dialog, which));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void showDescriptionEditor() {
        binding.descriptionText.setVisibility(View.GONE);
        binding.descriptionEditText.setVisibility(View.VISIBLE);
        // setText fires the watcher, which recomputes the count and hasDataChanged; the count is
        // then set again from tempDescription.
        binding.descriptionEditText.setText(tempDescription);

        binding.characterCountText.setVisibility(View.VISIBLE);
        binding.characterCountText.setText(tempDescription.length() + "/1000");

        // The edit button is hidden, so the editor can only be opened once per visit.
        binding.editButton.setVisibility(View.GONE);
    }

    private void showDescriptionView() {
        binding.descriptionText.setVisibility(View.VISIBLE);
        binding.descriptionEditText.setVisibility(View.GONE);
        binding.characterCountText.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {

        // Three cases: a submitted change returns RESULT_OK, an unsaved change asks for
        // confirmation, and anything else returns RESULT_CANCELED at once.
        if (changesSubmitted) {
            Intent intent = new Intent();
            intent.putExtra("channel_description", tempDescription);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (hasDataChanged) {
                showExitConfirmDialog();
            } else {
                Intent intent = new Intent();
                intent.putExtra("channel_description", tempDescription);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }


    }

    /**
     * Builds the exit confirmation dialog with a centred coloured title view, a save button and a
     * discard button.
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder alert_internet = new AlertDialog.Builder(this);
        TextView myMsg = new TextView(this);
        myMsg.setText(getResources().getString(R.string.alert_title));
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setBackgroundColor(ContextCompat.getColor(this, R.color.headerColor));
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(20);


        alert_internet.setCancelable(false).setCustomTitle(myMsg).
                setMessage(Html.fromHtml(getResources().
                        getString(R.string.exit_without_saving_changes_alert_message)))
                .setPositiveButton(R.string.text_save, (dialog, which) -> onExitSaveClicked(dialog, which))
                .setNegativeButton(R.string.exit_without_saving, (dialog, which) -> onExitDiscardClicked(dialog, which));
        AlertDialog alert_dialog_internet = alert_internet.show();
        // The buttons and message view exist only after show(), so they are looked up here;
        // clearing the transformation method shows the button labels as written.
        Button b1 = alert_dialog_internet.findViewById(android.R.id.button1);
        b1.setTransformationMethod(null);
        Button b2 = alert_dialog_internet.findViewById(android.R.id.button2);
        b2.setTransformationMethod(null);
        TextView t = alert_dialog_internet.findViewById(android.R.id.message);
        t.setGravity(Gravity.CENTER);
        alert_dialog_internet.show();
    }

    private void onExitSaveClicked(DialogInterface dialog, int which) {
        if (AppUtils.isInternetAvailable(this, true)) {
            // Reuses the save button's own click path, so the same internet, change and length
            // checks apply; the dialog stays open when there is no connection.
            binding.saveButton.performClick();
            dialog.dismiss();
        }
    }

    private void onExitDiscardClicked(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("channel_description", tempDescription);
        // Unlike the other exits, discarding also returns the channel name.
        intent.putExtra("channel_name", channelName);
        setResult(RESULT_CANCELED, intent);
        dialog.dismiss();
        finish();
    }

    /**
     * Finishes with RESULT_CANCELED even though an edit request was submitted, after repeating the
     * dialog message as a toast.
     */
    private void onVerificationDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.showToast(this, getResources().getString(R.string.channel_changes_verification_in_progress));
        Intent intent = new Intent();
        intent.putExtra("channel_description", tempDescription);
        setResult(RESULT_CANCELED, intent);
        finish();

    }


    /**
     * Does nothing when no view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 726 is handled: RESULT_OK marks the data as changed, and with either
        // result code the shown description is replaced from the returned extras.
        if (requestCode == 726) {
            if (resultCode == Activity.RESULT_OK) {
                hasDataChanged = true;
            }
            tempDescription = data.getExtras().getString("channel_description");
            binding.descriptionText.setText(tempDescription);
        }
    }

    }
