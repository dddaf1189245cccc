/*
 * Pairs two SpringTracker instances, one for position and one for velocity, with a lastUpdateNanos
 * timestamp that starts at zero.
 */
package talnolor;

public final class SpringState {
    public long lastUpdateNanos;
    public final SpringTracker positionSpring;
    public final SpringTracker velocitySpring;

    public SpringState() {
        SpringTracker.Strategy stiffness = SpringTracker.Strategy.Lsq2;
        this.positionSpring = new SpringTracker();
        this.velocitySpring = new SpringTracker();
    }
}
