/*
 * Each time it is invoked, clears the navigation helper obtained for the owning fare overview
 * fragment, then returns Unit.
 */
package talnolor;

public final class StateClearAction implements Function0 {
    public final FareOverviewFragment owner;

    public StateClearAction(FareOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        FareOverviewFragment owner = this.owner;
        NavigationHelper.of(owner).clear();
        return Unit.INSTANCE;
    }
}
