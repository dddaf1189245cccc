/*
 * A switch item bound to a fragment whose isActive check reports it as active in every case.
 */
package talnolor;

public final class AlwaysTrueSwitchItem extends BaseSwitchItem {
    public AlwaysTrueSwitchItem(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
