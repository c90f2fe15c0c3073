package model;

/**
 * How many keto recipes each keto phase unlocks (phases 1 to 3) and how many there are in all.
 */
public class KetoRecipeCount {

    private final int phase1Count;
    private final int phase2Count;
    private final int phase3Count;
    /**
     * Phase 4 has no count here; only phases 1 to 3 and the total do.
     */
    private final int allCount;

    public KetoRecipeCount(int phase1Count, int phase2Count, int phase3Count, int allCount) {
        this.phase1Count = phase1Count;
        this.phase2Count = phase2Count;
        this.phase3Count = phase3Count;
        this.allCount = allCount;
    }

    /**
     * Accessors carry no get prefix.
     */
    public int phase1Count() {
        return phase1Count;
    }

    public int phase2Count() {
        return phase2Count;
    }

    public int phase3Count() {
        return phase3Count;
    }

    public int allCount() {
        return allCount;
    }
}
