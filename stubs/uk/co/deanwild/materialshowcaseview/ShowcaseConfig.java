// Stand-in for MaterialShowcaseView's ShowcaseConfig: settings shared by a sequence's items.
package uk.co.deanwild.materialshowcaseview;

/** Settings for every item of a {@link MaterialShowcaseSequence}. */
public class ShowcaseConfig {
    private long delay;

    /** The wait before each item is shown, in milliseconds. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
