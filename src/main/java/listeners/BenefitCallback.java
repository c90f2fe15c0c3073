package listeners;

/**
 * The premium benefit the user owns, if any.
 */
public interface BenefitCallback {

    /** @param benefitId 101 full premium, 102 ads removed */
    void onBenefit(int benefitId);

    /**
     * Called instead of onBenefit when the user owns neither benefit.
     */
    void onNoBenefit();
}
