package cc.seltavik.com.chefchili.activity;

/**
 * Holds the two-way callback of a confirm dialog or a click animation.
 */
public final class DialogHelper {

    /**
     * Never instantiated; the class only holds the interface.
     */
    private DialogHelper() {
    }

    /**
     * A positive or a negative answer.
     */
    public interface DialogListener {

        void onPositive();

        void onNegative();
    }
}
