package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.seltavik.cc.global.R;

import cc.seltavik.com.chefchili.activity.PreferenceActivity;

/**
 * Asks the user to confirm the food preference whose key is the dialog's tag ("foodPrefNonVeg" or
 * "foodPrefAll"). Confirming saves it on the preference screen; the screen hears when the dialog
 * goes away.
 */
public class PreferenceConfirmDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String preference = getTag();
        // Any tag other than "foodPrefNonVeg", including null, gets the message for "all".
        int message = "foodPrefNonVeg".equals(preference)
                ? R.string.preference_confirm_non_veg_msg : R.string.preference_confirm_all_msg;
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok_title_case, (dialog, which) -> onConfirm(preference))
                .setNegativeButton(R.string.cancel_title_case, (dialog, which) -> dialog.dismiss())
                .create();
    }

    private void onConfirm(String preference) {
        Activity activity = getActivity();
        // The preference is saved only when the host is PreferenceActivity; otherwise OK just
        // closes the dialog.
        if (activity instanceof PreferenceActivity) {
            ((PreferenceActivity) activity).savePreference(preference);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs after OK, Cancel or back alike, so the host hears of every close, not only of
        // confirmations.
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
