/*
 * Switch item tied to a fragment whose isEnabled always reports false.
 */
package talnolor;

public final class DisabledFeature extends BaseSwitchItem {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public DisabledFeature(BaseFragment baseFragment) {
        super(baseFragment);
    }
}
