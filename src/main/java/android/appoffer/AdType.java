package android.appoffer;

/** The kind of ad a download or click report belongs to; its value is the report's type. */
public enum AdType {
    /**
     * Each number is sent as the click report's "type" extra, so changing one changes what gets
     * reported.
     */
    Push(1), Screen(2), LockAd(3), Banner(4), AppOffer(5), Recommend(6);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
