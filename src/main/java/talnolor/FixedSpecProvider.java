package talnolor;

public final class FixedSpecProvider implements PointProvider {
    public final PointValue spec;

    public FixedSpecProvider(float f, float f2) {
        spec = new PointValue(f, f2, 0.01f);
    }
    @Override
    public final Point3 get(int index) {
        return spec;
    }
}
