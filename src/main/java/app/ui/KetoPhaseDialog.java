/*
 * Lets the user pick one of three keto phases, or phase 4 for all, and reports the choice to the
 * host when the dialog closes. onActivityCreated finds the views, reads the saved phase, where -1
 * means none is saved, highlights it and starts a background query for the recipe count of each
 * phase. A card tap runs a click animation whose PhaseSelectCallback records selectedPhase and
 * turns Start on only if it differs from the saved phase. Start's callback sets started and
 * dismisses, and onDismiss reports selectedPhase or -1 to the host listener.
 */
package app.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import database.AppDatabase;
import listeners.KetoPhaseListener;
import listeners.MenuPlannerListener;
import model.KetoRecipeCount;
import tasks.BackgroundTask;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import androidx.appcompat.content.res.AppCompatResources;

public class KetoPhaseDialog extends DialogFragment {
    /**
     * Package-private so the inner callbacks can read and write them through their dialog
     * reference. selectedPhase stays 0 until a card animation finishes.
     */
    int initialPhase, selectedPhase;
    /**
     * Set only by startPhase; onDismiss reads it to decide whether the dialog closed by starting a
     * phase or by being cancelled.
     */
    private boolean started;
    private KetoPhaseListener listener;
    private CardView phase1Card, phase2Card, phase3Card, allCard;
    private LinearLayout phase1Layout, phase2Layout, phase3Layout, allLayout;

    private TextView phase1Count, phase2Count, phase3Count, allCount, phaseTitle;
    TextView startButton;

    /**
     * Any value outside 1 to 4, such as the -1 saved on first use, matches no case and leaves
     * every background unchanged.
     */
    final void highlightPhase(int phase) {
        switch (phase) {
            case 1:
                selectBackground(phase1Layout);
                clearBackgrounds(phase2Layout, phase3Layout, allLayout);
                break;
            case 2:
                selectBackground(phase2Layout);
                clearBackgrounds(phase1Layout, phase3Layout, allLayout);
                break;
            case 3:
                selectBackground(phase3Layout);
                clearBackgrounds(phase1Layout, phase2Layout, allLayout);
                break;
            case 4:
                selectBackground(allLayout);
                clearBackgrounds(phase1Layout, phase2Layout, phase3Layout);
                break;
        }
    }

    private void onPhaseClicked(View view, int phase, View v) {
        // view is the card the listener was bound to and v is the clicked view; the callback gets
        // the card so it can disable and enable it around the animation.
        AppUtils.animateClick(v, new PhaseSelectCallback(KetoPhaseDialog.this, view, phase));
    }

    private void onStartClicked(View view) {
        AppUtils.animateClick(view, new StartPhaseCallback(KetoPhaseDialog.this));
    }

    private void bindPhaseCard(View view, int phase) {
        // The lambda captures both the card and its phase number, so one helper serves all four
        // cards.
        view.setOnClickListener(v -> onPhaseClicked(view, phase, v));
    }

    private void setupClickListeners() {
        bindPhaseCard(phase1Card, 1);
        bindPhaseCard(phase2Card, 2);
        bindPhaseCard(phase3Card, 3);
        bindPhaseCard(allCard, 4);
        startButton.setOnClickListener(this::onStartClicked);
    }

    private void selectBackground(View view) {
        // Needs an attached activity for the color lookup; callers run only from onActivityCreated
        // and click callbacks, while the view exists.
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.keto_phase_selected_color));
    }

    private void clearBackgrounds(View... views) {
        for (View v : views) {
            v.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }


    final void startPhase() {
        // started must be set before dismiss, because dismissing calls onDismiss, which reads it
        // to pick the reported value.
        started = true;
        KetoPhaseDialog.this.dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.dialogThemeWithParentWidth;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phase1Card = getView().findViewById(R.id.phase_1_card);
        phase2Card = getView().findViewById(R.id.phase_2_card);
        phase3Card = getView().findViewById(R.id.phase_3_card);
        allCard = getView().findViewById(R.id.phase_all_card);

        phase1Layout = getView().findViewById(R.id.phase_1_rl);
        phase2Layout = getView().findViewById(R.id.phase_2_rl);
        phase3Layout = getView().findViewById(R.id.phase_3_rl);
        allLayout = getView().findViewById(R.id.phase_all_rl);

        phase1Count = getView().findViewById(R.id.phase_1_count);
        phase2Count = getView().findViewById(R.id.phase_2_count);
        phase3Count = getView().findViewById(R.id.phase_3_count);
        allCount = getView().findViewById(R.id.phase_all_count);

        phaseTitle = getView().findViewById(R.id.phase_title);
        startButton = getView().findViewById(R.id.phase_start);
        // Start stays disabled until a phase different from the saved one is picked. See
        // PhaseSelectCallback.onFinish.
        startButton.setEnabled(false);
        startButton.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.user_skip_selector));
        // Read once per view creation; PhaseSelectCallback compares every later pick with this
        // value.
        initialPhase = GlobalApplication.getSavedKetoPhase(GlobalApplication.getPrefs(getActivity()));
        // -1 from storage means no phase was ever chosen, so the first-time title is used instead
        // of the update one.
        phaseTitle.setText(getString(initialPhase == -1 ? R.string.keto_phase_title_first_time : R.string.keto_phase_title_update));
        highlightPhase(initialPhase);
        // Listeners are added after the saved phase is highlighted, so the first highlight does
        // not depend on any click.
        setupClickListeners();
        new BackgroundTask() {
            KetoRecipeCount counts;

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected void doInBackground() {
                // Runs off the main thread; the result stays in the task field until onPostExecute
                // reads it on the UI thread.
                counts = AppDatabase.getInstance(getActivity()).queryPhaseCounts(true, null, null);
            }

            @Override
            protected void onPostExecute() {
                // The query can finish after the dialog is closed. getString would then throw on a
                // detached fragment, so the update is skipped.
                if (!isAdded()) {
                    return;
                }
                // Each label is the subtitle string, a colon and a space, then the count; a count
                // of 12 gives that prefix followed by 12.
                String prefix = getString(R.string.all_recipes_subtitle) + ": ";
                phase1Count.setText(prefix + counts.phase1Count());
                phase2Count.setText(prefix + counts.phase2Count());
                phase3Count.setText(prefix + counts.phase3Count());
                allCount.setText(prefix + counts.allCount());
            }
        }.execute();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (KetoPhaseListener) context;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the dialog places the view in its own window.
        return inflater.inflate(R.layout.fragment_keto_phase_selection, null, false);
    }

    @Override
    public void onDetach() {
        // With the listener cleared, a dismiss that arrives after detach reports nothing to the
        // host.
        listener = null;
        super.onDetach();
    }

    // reports -1 when the dialog closes without starting a phase
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onPhaseSelected(started ? selectedPhase : -1);
        }
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        try {
            listener = (KetoPhaseListener) context;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * position is the phase number 1 to 4 of the tapped card, not a list index.
     */
    class PhaseSelectCallback implements MenuPlannerListener {
        final KetoPhaseDialog dialog;
        final View view;
        final int position;

        PhaseSelectCallback(KetoPhaseDialog dialog, View view, int position) {
            this.dialog = dialog;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onStart() {
            // Disabling the card during its animation stops a second tap from starting another
            // animation.
            view.setEnabled(false);
        }

        @Override
        public void onFinish() {
            view.setEnabled(true);
            dialog.selectedPhase = position;
            // With saved phase 2, tapping phase 3 turns Start on; tapping phase 2 again turns it
            // off, since restarting the same phase is not offered.
            if (dialog.initialPhase != dialog.selectedPhase) {
                dialog.startButton.setEnabled(true);
                dialog.startButton.setBackground(AppCompatResources.getDrawable(dialog.getActivity(), R.drawable.keto_phase_start_selector));
            } else {
                dialog.startButton.setEnabled(false);
                dialog.startButton.setBackground(AppCompatResources.getDrawable(dialog.getActivity(), R.drawable.keto_phase_start_selector_un));
            }
            dialog.highlightPhase(dialog.selectedPhase);
        }
    }

    /**
     * Callback for the click animation on Start. Start is disabled during the animation; at its
     * end the chosen phase is started and the dialog closes.
     */
    class StartPhaseCallback implements MenuPlannerListener {
        final KetoPhaseDialog dialog;

        StartPhaseCallback(KetoPhaseDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onStart() {
            dialog.startButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            dialog.startPhase();
        }
    }
}
