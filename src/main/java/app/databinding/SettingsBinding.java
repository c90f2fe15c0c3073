/*
 * Binds a large layout of 107 mapped views plus a root, passing each view to the base class
 * constructor cast to its widget type. The public constructor has mapBindings fill a 108-slot
 * array from the id table. The private one casts the slots in the base constructor's parameter
 * order, keeps the root locally, clears its tag, sets the binding's root tag and asks for a
 * rebind. Pending state is a single long flag read and written under the object's lock.
 * executeBindings resets it and binds no expressions, so the binding's job is exposing typed
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

public class SettingsBinding extends SettingsBindingBase {

    /**
     * Holds 107 entries, slots 1 to 107, with slot 0 left for the root. put replaces an existing
     * key, so a repeated id would keep only its later slot.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // A slot number here must change together with its bindings[n] cast in the super call. For
        // example, rl4 in slot 1 is cast to RelativeLayout and title_4 in slot 2 to TextView, far
        // apart in the argument list.
        viewIds.put(com.seltavik.cc.global.R.id.rl4, 1);
        viewIds.put(com.seltavik.cc.global.R.id.title_4, 2);
        viewIds.put(com.seltavik.cc.global.R.id.change_language_layout, 3);
        viewIds.put(com.seltavik.cc.global.R.id.iv_change_language, 4);
        viewIds.put(com.seltavik.cc.global.R.id.change_language, 5);
        // Separator views such as this one in slot 6 are all cast to RelativeLayout, so the layout
        // must declare them with that type.
        viewIds.put(com.seltavik.cc.global.R.id.separator_change_language, 6);
        viewIds.put(com.seltavik.cc.global.R.id.change_food_preferences_layout, 7);
        viewIds.put(com.seltavik.cc.global.R.id.iv_change_food_preferences, 8);
        viewIds.put(com.seltavik.cc.global.R.id.change_food_preferences, 9);
        viewIds.put(com.seltavik.cc.global.R.id.change_food_preferences_arrow, 10);
        viewIds.put(com.seltavik.cc.global.R.id.preference_below_separator, 11);
        // Slots 12 to 20 form the beef and pork rows. The checkboxes in 15 and 19 are cast to
        // CheckBox and their labels in 14 and 18 to TextView.
        viewIds.put(com.seltavik.cc.global.R.id.beef_pork_layout, 12);
        viewIds.put(com.seltavik.cc.global.R.id.beef_layout, 13);
        viewIds.put(com.seltavik.cc.global.R.id.beefText, 14);
        viewIds.put(com.seltavik.cc.global.R.id.beef_checkbox, 15);
        viewIds.put(com.seltavik.cc.global.R.id.separator10, 16);
        viewIds.put(com.seltavik.cc.global.R.id.pork_layout, 17);
        viewIds.put(com.seltavik.cc.global.R.id.porkText, 18);
        viewIds.put(com.seltavik.cc.global.R.id.pork_checkbox, 19);
        viewIds.put(com.seltavik.cc.global.R.id.separator11, 20);
        viewIds.put(com.seltavik.cc.global.R.id.rl_keto_phase, 21);
        viewIds.put(com.seltavik.cc.global.R.id.iv_keto_phase, 22);
        viewIds.put(com.seltavik.cc.global.R.id.tv_keto_phase, 23);
        viewIds.put(com.seltavik.cc.global.R.id.keto_phase_separator, 24);
        viewIds.put(com.seltavik.cc.global.R.id.rl_app_info_in_know_how, 25);
        viewIds.put(com.seltavik.cc.global.R.id.iv_app_info_in_know_how, 26);
        viewIds.put(com.seltavik.cc.global.R.id.app_info_in_know_how, 27);
        viewIds.put(com.seltavik.cc.global.R.id.app_info_separator, 28);
        viewIds.put(com.seltavik.cc.global.R.id.rl_download_image_packages, 29);
        viewIds.put(com.seltavik.cc.global.R.id.iv_download_image_packages, 30);
        viewIds.put(com.seltavik.cc.global.R.id.download_image_packages, 31);
        viewIds.put(com.seltavik.cc.global.R.id.iv_download_image_packages_checked, 32);
        viewIds.put(com.seltavik.cc.global.R.id.separator4, 33);
        viewIds.put(com.seltavik.cc.global.R.id.rl_remove_planned_menu, 34);
        viewIds.put(com.seltavik.cc.global.R.id.iv_remove_planned_menu, 35);
        viewIds.put(com.seltavik.cc.global.R.id.remove_planned_menu, 36);
        viewIds.put(com.seltavik.cc.global.R.id.separator6, 37);
        // voice_commands_checkbox in slot 41 is cast to SwitchCompat, not CheckBox, as are
        // notifications_checkbox (49) and sound_checkbox (54). The cast follows the widget type,
        // not the id name.
        viewIds.put(com.seltavik.cc.global.R.id.rl_voice_commands, 38);
        viewIds.put(com.seltavik.cc.global.R.id.iv_voice_commands, 39);
        viewIds.put(com.seltavik.cc.global.R.id.voice_commands, 40);
        viewIds.put(com.seltavik.cc.global.R.id.voice_commands_checkbox, 41);
        viewIds.put(com.seltavik.cc.global.R.id.separator12, 42);
        // Slots 43 to 50: notification_group and rl_notification_group are cast to RelativeLayout.
        // notification_group_text, notification_recipe_of_day and tv_time_notification go to
        // TextView, and the switch in 49 to SwitchCompat.
        viewIds.put(com.seltavik.cc.global.R.id.notification_group, 43);
        viewIds.put(com.seltavik.cc.global.R.id.rl_notification_group, 44);
        viewIds.put(com.seltavik.cc.global.R.id.iv_notification_group, 45);
        viewIds.put(com.seltavik.cc.global.R.id.notification_group_text, 46);
        viewIds.put(com.seltavik.cc.global.R.id.notification_recipe_of_day, 47);
        viewIds.put(com.seltavik.cc.global.R.id.tv_time_notification, 48);
        viewIds.put(com.seltavik.cc.global.R.id.notifications_checkbox, 49);
        viewIds.put(com.seltavik.cc.global.R.id.separator8, 50);
        viewIds.put(com.seltavik.cc.global.R.id.rl_sound, 51);
        viewIds.put(com.seltavik.cc.global.R.id.iv_sound, 52);
        viewIds.put(com.seltavik.cc.global.R.id.sound, 53);
        viewIds.put(com.seltavik.cc.global.R.id.sound_checkbox, 54);
        viewIds.put(com.seltavik.cc.global.R.id.separator9, 55);
        viewIds.put(com.seltavik.cc.global.R.id.eea_consent, 56);
        viewIds.put(com.seltavik.cc.global.R.id.separator_eea, 57);
        // Slots 58 to 64 hold a radio block. lps_mks_group (62) is cast to RadioGroup, radio_lps
        // (63) and radio_mks (64) to RadioButton, and lps_mks_title (61) to TextView.
        viewIds.put(com.seltavik.cc.global.R.id.radio_layout, 58);
        viewIds.put(com.seltavik.cc.global.R.id.rl_lps_mks, 59);
        viewIds.put(com.seltavik.cc.global.R.id.iv_lps_mks, 60);
        viewIds.put(com.seltavik.cc.global.R.id.lps_mks_title, 61);
        viewIds.put(com.seltavik.cc.global.R.id.lps_mks_group, 62);
        viewIds.put(com.seltavik.cc.global.R.id.radio_lps, 63);
        viewIds.put(com.seltavik.cc.global.R.id.radio_mks, 64);
        viewIds.put(com.seltavik.cc.global.R.id.separator20, 65);
        viewIds.put(com.seltavik.cc.global.R.id.storage_permission_layout, 66);
        viewIds.put(com.seltavik.cc.global.R.id.storage_permission, 67);
        viewIds.put(com.seltavik.cc.global.R.id.separator_storage, 68);
        // Slots 69 to 80 cover the premium block, with rows cast to RelativeLayout, icons to
        // ImageView and labels to TextView.
        viewIds.put(com.seltavik.cc.global.R.id.premium_block, 69);
        viewIds.put(com.seltavik.cc.global.R.id.rl_premium_separator, 70);
        viewIds.put(com.seltavik.cc.global.R.id.premium_heading, 71);
        viewIds.put(com.seltavik.cc.global.R.id.title_5, 72);
        viewIds.put(com.seltavik.cc.global.R.id.rl_remove_ads, 73);
        viewIds.put(com.seltavik.cc.global.R.id.iv_remove_ads, 74);
        viewIds.put(com.seltavik.cc.global.R.id.remove_ads, 75);
        viewIds.put(com.seltavik.cc.global.R.id.separator5, 76);
        viewIds.put(com.seltavik.cc.global.R.id.rl_upgrade_to_premium, 77);
        viewIds.put(com.seltavik.cc.global.R.id.iv_upgrade_to_premium, 78);
        viewIds.put(com.seltavik.cc.global.R.id.upgrade_to_premium, 79);
        viewIds.put(com.seltavik.cc.global.R.id.separator13, 80);
        viewIds.put(com.seltavik.cc.global.R.id.rl2, 81);
        viewIds.put(com.seltavik.cc.global.R.id.rl2_separator, 82);
        viewIds.put(com.seltavik.cc.global.R.id.title_2, 83);
        viewIds.put(com.seltavik.cc.global.R.id.rl_disclaimer, 84);
        viewIds.put(com.seltavik.cc.global.R.id.iv_disclaimer, 85);
        viewIds.put(com.seltavik.cc.global.R.id.disclaimer, 86);
        viewIds.put(com.seltavik.cc.global.R.id.separator7, 87);
        viewIds.put(com.seltavik.cc.global.R.id.rl_terms, 88);
        viewIds.put(com.seltavik.cc.global.R.id.iv_terms, 89);
        viewIds.put(com.seltavik.cc.global.R.id.terms, 90);
        viewIds.put(com.seltavik.cc.global.R.id.separator1, 91);
        viewIds.put(com.seltavik.cc.global.R.id.rl_privacy, 92);
        viewIds.put(com.seltavik.cc.global.R.id.iv_privacy, 93);
        viewIds.put(com.seltavik.cc.global.R.id.privacy, 94);
        viewIds.put(com.seltavik.cc.global.R.id.separator24, 95);
        // Slots 96 to 106 cover the user block. ll_logout in 103 is cast to RelativeLayout despite
        // its prefix, and txt_logout (106) to TextView.
        viewIds.put(com.seltavik.cc.global.R.id.user_block, 96);
        viewIds.put(com.seltavik.cc.global.R.id.user_block_separator, 97);
        viewIds.put(com.seltavik.cc.global.R.id.user_heading, 98);
        viewIds.put(com.seltavik.cc.global.R.id.title_6, 99);
        viewIds.put(com.seltavik.cc.global.R.id.rl_user_app_privacy, 100);
        viewIds.put(com.seltavik.cc.global.R.id.iv_user_app_privacy, 101);
        viewIds.put(com.seltavik.cc.global.R.id.user_app_privacy, 102);
        viewIds.put(com.seltavik.cc.global.R.id.ll_logout, 103);
        viewIds.put(com.seltavik.cc.global.R.id.rl_logout, 104);
        viewIds.put(com.seltavik.cc.global.R.id.iv_logout, 105);
        viewIds.put(com.seltavik.cc.global.R.id.txt_logout, 106);
        // adView holds the highest slot, 107, which fixes the array size at 108. It is cast to
        // LinearLayout and passed as the first view argument.
        viewIds.put(com.seltavik.cc.global.R.id.adView, 107);
    }

    /**
     * A value of -1 means pending bindings are reported before invalidateAll() runs in the
     * constructor.
     */
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, the root. Here it is used only to clear the root's tag during construction.
     */
    private final RelativeLayout rootLayout;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 108 is the highest slot, 107, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, null, viewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 107 view arguments after the 0 follow the base constructor's parameter order, not
        // slot order. Same-type neighbours, such as the many RelativeLayouts or ImageViews, would
        // still compile if swapped but would expose the wrong views.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[107]
                , (TextView) bindings[27]
                , (RelativeLayout) bindings[28]
                , (CheckBox) bindings[15]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[86]
                , (TextView) bindings[31]
                , (TextView) bindings[56]
                , (ImageView) bindings[26]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[85]
                , (ImageView) bindings[30]
                , (ImageView) bindings[32]
                , (ImageView) bindings[22]
                , (ImageView) bindings[105]
                , (ImageView) bindings[60]
                , (ImageView) bindings[45]
                , (ImageView) bindings[93]
                , (ImageView) bindings[74]
                , (ImageView) bindings[35]
                , (ImageView) bindings[52]
                , (ImageView) bindings[89]
                , (ImageView) bindings[78]
                , (ImageView) bindings[101]
                , (ImageView) bindings[39]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[103]
                , (RadioGroup) bindings[62]
                , (TextView) bindings[61]
                , (RelativeLayout) bindings[43]
                , (TextView) bindings[46]
                , (TextView) bindings[47]
                , (SwitchCompat) bindings[49]
                , (CheckBox) bindings[19]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[18]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[69]
                , (RelativeLayout) bindings[71]
                , (TextView) bindings[94]
                , (RelativeLayout) bindings[58]
                , (RadioButton) bindings[63]
                , (RadioButton) bindings[64]
                , (TextView) bindings[75]
                , (TextView) bindings[36]
                , (RelativeLayout) bindings[81]
                , (RelativeLayout) bindings[82]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[25]
                , (RelativeLayout) bindings[84]
                , (RelativeLayout) bindings[29]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[104]
                , (RelativeLayout) bindings[59]
                , (RelativeLayout) bindings[44]
                , (RelativeLayout) bindings[70]
                , (RelativeLayout) bindings[92]
                , (RelativeLayout) bindings[73]
                , (RelativeLayout) bindings[34]
                , (RelativeLayout) bindings[51]
                , (RelativeLayout) bindings[88]
                , (RelativeLayout) bindings[77]
                , (RelativeLayout) bindings[100]
                , (RelativeLayout) bindings[38]
                , (RelativeLayout) bindings[91]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[42]
                , (RelativeLayout) bindings[80]
                , (RelativeLayout) bindings[65]
                , (RelativeLayout) bindings[95]
                , (RelativeLayout) bindings[33]
                , (RelativeLayout) bindings[76]
                , (RelativeLayout) bindings[37]
                , (RelativeLayout) bindings[87]
                , (RelativeLayout) bindings[50]
                , (RelativeLayout) bindings[55]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[57]
                , (RelativeLayout) bindings[68]
                , (TextView) bindings[53]
                , (SwitchCompat) bindings[54]
                , (TextView) bindings[67]
                , (RelativeLayout) bindings[66]
                , (TextView) bindings[90]
                , (TextView) bindings[83]
                , (TextView) bindings[2]
                , (TextView) bindings[72]
                , (TextView) bindings[99]
                , (TextView) bindings[23]
                , (TextView) bindings[48]
                , (TextView) bindings[106]
                , (TextView) bindings[79]
                , (TextView) bindings[102]
                , (RelativeLayout) bindings[96]
                , (RelativeLayout) bindings[97]
                , (RelativeLayout) bindings[98]
                , (TextView) bindings[40]
                , (SwitchCompat) bindings[41]
        );
        // Assigned only after super returns, because the field cannot be written before the
        // superclass constructor runs.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after setTag(null), so if root is the same view as slot 0 the binding's tag is not
        // erased.
        setRootTag(root);
        // Every new instance ends construction with the flag at 1 and a rebind requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writes zero under the same lock as invalidateAll, so a concurrent invalidation
            // cannot be half-seen. The next hasPendingBindings returns false until invalidateAll
            // runs again.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the starting -1 and the 1 written by
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // Always writes 1 rather than OR-ing bits in, since a single flag is enough. requestRebind() runs
        // after the lock is released.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
