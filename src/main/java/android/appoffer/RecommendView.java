package android.appoffer;

/** An offer wall page that CommonAOActivity hosts. */
public interface RecommendView {
    /**
     * CommonAOActivity calls initViews in onCreate, the two refresh calls in onResume, and
     * cancelDelayedRun in onDestroy.
     */
    void initViews();

    void refreshItems();

    void loadInstalledApps();

    void cancelDelayedRun();
}
