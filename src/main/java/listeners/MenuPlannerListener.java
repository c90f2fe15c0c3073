package listeners;

/**
 * Start and end of a click animation; the action of the click runs at the end.
 */
public interface MenuPlannerListener {

    void onStart();

    /**
     * The click's action belongs here, after the animation has finished playing.
     */
    void onFinish();
}
