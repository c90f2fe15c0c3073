package listeners;

/**
 * Receives the keto phase chosen in the phase dialog.
 */
public interface KetoPhaseListener {

    /**
     * @param phase the phase started (1 to 4), or -1 when the dialog closed without starting one
     */
    void onPhaseSelected(int phase);
}
