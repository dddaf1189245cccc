/*
 * Keeps clock-hand angles and an animatable angle for a dial, while every Counter query and update
 * passes through to the list controller.
 */
package talnolor;

public final class RotatingDial implements Counter {
    public final ListController listController;
    public float hourAngle;
    public float minuteAngle;
    public final Animatable<Float, FloatVector> angleAnimatable;
    public final VelocityState velocityState;

    public RotatingDial(ListController listController) {
        this.listController = listController;
        // Angles are radians with 0 at three o'clock: step 3 gives 3 times pi/6 minus pi/2, which
        // is 0, and step 0 or 12 gives -pi/2 for twelve o'clock.
        this.hourAngle = ((listController.getStep() % 12) * 0.5235988f) - 1.5707964f;
        // Each minute adds pi/30, so minute 15 also lands on 0; the animated angle starts at the
        // hour hand.
        this.minuteAngle = (listController.timeSource.getMinute() * 0.10471976f) - 1.5707964f;
        this.angleAnimatable = AnimatableFactory.create(this.hourAngle);
        this.velocityState = new VelocityState();
    }

    /** Wraps an angle into the range [0, 2π). */
    public static float normalizeAngle(float angle) {
        // Java's remainder keeps the sign of its operand, so -pi/2 becomes 3pi/2 after one turn is
        // added.
        double d = angle % 6.283185307179586d;
        if (d < 0.0d) {
            d += 6.283185307179586d;
        }
        return (float) d;
    }

    @Override
    public final int getStep() {
        return this.listController.getStep();
    }

    @Override
    public final void setAfternoon(boolean afternoon) {
        this.listController.setAfternoon(afternoon);
    }

    @Override
    public final void setStep(int step) {
        this.listController.setStep(step);
    }

    @Override
    public final int getMinute() {
        return this.listController.getMinute();
    }

    @Override
    public final boolean is24Hour() {
        return this.listController.is24Hour;
    }

    @Override
    public final boolean isAfternoon() {
        return this.listController.isAfternoon();
    }

    /** Returns the angle equivalent to the target that lies closest to the current animated angle. */
    public final float nearestAngle(float target) {
        // delta is wrapped into (-pi, pi]. With the dial at 0.1 and target 6.2, delta -6.1 becomes
        // 0.18, so the result is -0.08: the same direction as 6.2, reached the short way.
        float delta = ((Number) this.angleAnimatable.getValue()).floatValue() - target;
        while (delta > 3.1415927f) {
            delta -= 6.2831855f;
        }
        while (delta <= -3.1415927f) {
            delta += 6.2831855f;
        }
        return ((Number) this.angleAnimatable.getValue()).floatValue() - delta;
    }
}
