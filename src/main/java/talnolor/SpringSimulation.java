/*
 * Computes the position and velocity of a damped spring that settles toward finalPosition. The
 * natural frequency is the square root of the stiffness, assuming unit mass. The damping constants
 * are computed lazily on the first computeValues call, and setStiffness forces them to be computed
 * again. Results are written into one MassState that is reused and returned on every call.
 */
package talnolor;

public final class SpringSimulation {
    /**
     * Double.MAX_VALUE means the target has not been set, and computeValues rejects it.
     */
    public double finalPosition;
    public final DynamicAnimation.MassState outputValues;
    public double dampingRatio;
    public double naturalFrequency;
    /**
     * False until the constants that depend on damping have been computed. setStiffness resets it.
     */
    public boolean initialized;
    public double velocity;
    public double displacement;
    public double dampedRootNeg;
    public double dampedFrequency;
    public double dampedRootPos;

    public SpringSimulation() {
        // The default stiffness is 1500, so ω is about 38.73. With a damping ratio of 0.5, the
        // spring is under-damped.
        this.naturalFrequency = Math.sqrt(1500.0d);
        this.dampingRatio = 0.5d;
        this.initialized = false;
        this.finalPosition = Double.MAX_VALUE;
        this.outputValues = new DynamicAnimation.MassState();
    }

    public SpringSimulation(float f) {
        this.naturalFrequency = Math.sqrt(1500.0d);
        this.dampingRatio = 0.5d;
        this.initialized = false;
        this.finalPosition = Double.MAX_VALUE;
        this.outputValues = new DynamicAnimation.MassState();
        this.finalPosition = f;
    }

    public final DynamicAnimation.MassState computeValues(double lastPosition, double lastVelocity, long timeElapsed) {
        if (!this.initialized) {
            // The target must be set, either through the float constructor or by assigning the
            // field, before the first step.
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            double dampingRatio = this.dampingRatio;
            // Over-damped case: the two real roots are -ζω ± ω√(ζ²−1). For example, ζ=2 and ω=10
            // give about -2.68 and -37.32.
            if (dampingRatio > 1.0d) {
                double naturalFrequency = this.naturalFrequency;
                this.dampedRootPos = Math.sqrt(dampingRatio * dampingRatio - 1.0d) * naturalFrequency + -dampingRatio * naturalFrequency;
                this.dampedRootNeg = -dampingRatio * naturalFrequency - Math.sqrt(dampingRatio * dampingRatio - 1.0d) * naturalFrequency;
            } else if (dampingRatio >= 0.0d && dampingRatio < 1.0d) {
                // Under-damped case: ωd = ω√(1−ζ²). The defaults give 38.73·√0.75 ≈ 33.54.
                this.dampedFrequency = Math.sqrt(1.0d - dampingRatio * dampingRatio) * this.naturalFrequency;
            }
            this.initialized = true;
        }
        // timeElapsed is in milliseconds and is turned into seconds, so 16 ms becomes 0.016.
        double deltaT = timeElapsed / 1000.0d;
        // The math works on the offset from the target, and the target is added back at the end.
        double lastDisplacement = lastPosition - this.finalPosition;
        double dampingRatio = this.dampingRatio;
        double currentDisplacement;
        double currentVelocity;
        if (dampingRatio > 1.0d) {
            // over-damped
            double rootNeg = this.dampedRootNeg;
            double rootPos = this.dampedRootPos;
            // The two coefficients are solved so that at t=0 the displacement equals
            // lastDisplacement and the velocity equals lastVelocity.
            double coeffPos = (rootNeg * lastDisplacement - lastVelocity) / (rootNeg - rootPos);
            double coeffNeg = lastDisplacement - coeffPos;
            double negTerm = Math.pow(2.718281828459045d, rootNeg * deltaT) * coeffNeg;
            currentDisplacement = Math.pow(2.718281828459045d, rootPos * deltaT) * coeffPos + negTerm;
            double negVelocityTerm = Math.pow(2.718281828459045d, rootNeg * deltaT) * (coeffNeg * rootNeg);
            currentVelocity = Math.pow(2.718281828459045d, rootPos * deltaT) * (coeffPos * rootPos) + negVelocityTerm;
        } else if (dampingRatio == 1.0d) {
            // critically damped
            double naturalFrequency = this.naturalFrequency;
            // For ζ = 1 the solution is (x0 + (ωx0 + v0)t)e^(−ωt). Velocity is its derivative: the
            // coefficient times the decay, minus ω times the displacement.
            double coeff = naturalFrequency * lastDisplacement + lastVelocity;
            double linear = coeff * deltaT + lastDisplacement;
            currentDisplacement = Math.pow(2.718281828459045d, -naturalFrequency * deltaT) * linear;
            double decayed = Math.pow(2.718281828459045d, -naturalFrequency * deltaT) * linear;
            double negFrequency = -naturalFrequency;
            currentVelocity = Math.pow(2.718281828459045d, negFrequency * deltaT) * coeff + decayed * negFrequency;
        } else {
            // under-damped
            double invFrequency = 1.0d / this.dampedFrequency;
            double naturalFrequency = this.naturalFrequency;
            double sinCoeff = (dampingRatio * naturalFrequency * lastDisplacement + lastVelocity) * invFrequency;
            double decay = Math.pow(2.718281828459045d, -dampingRatio * naturalFrequency * deltaT);
            double cosTerm = Math.cos(this.dampedFrequency * deltaT) * lastDisplacement;
            currentDisplacement = (Math.sin(this.dampedFrequency * deltaT) * sinCoeff + cosTerm) * decay;
            double dampedFrequency = this.dampedFrequency;
            double sinTerm = Math.sin(dampedFrequency * deltaT) * (-dampedFrequency * lastDisplacement);
            currentVelocity = (Math.cos(dampedFrequency * deltaT) * (sinCoeff * dampedFrequency) + sinTerm) * decay + -naturalFrequency * currentDisplacement * dampingRatio;
        }
        // The position and velocity are narrowed to float when stored in the shared MassState.
        float position = (float) (currentDisplacement + this.finalPosition);
        // The same MassState instance is returned on every call, so a caller must copy its values
        // before the next step.
        DynamicAnimation.MassState massState = this.outputValues;
        massState.a = position;
        massState.b = (float) currentVelocity;
        return massState;
    }

    /**
     * Only positive stiffness is accepted. Zero or a negative value throws
     * IllegalArgumentException.
     */
    public final void setStiffness(float stiffness) {
        if (stiffness <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        this.naturalFrequency = Math.sqrt(stiffness);
        // The derived damping constants are now out of date, so the next computeValues call
        // computes them again.
        this.initialized = false;
    }
}
