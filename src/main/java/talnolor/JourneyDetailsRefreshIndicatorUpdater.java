package talnolor;

public final class JourneyDetailsRefreshIndicatorUpdater implements Runnable {
    public final JourneyDetailsFragment host;

    /**
     * @param host The detail screen whose refresh indicator gets updated
     */
    public JourneyDetailsRefreshIndicatorUpdater(JourneyDetailsFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        JourneyDetailsFragment aFra = host;

        // The refresh indicator is shown exactly while host.restricted is true.
        aFra.swipeRefresh.setRefreshing(aFra.restricted);
    }
}
