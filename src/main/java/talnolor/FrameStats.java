/*
 * Holds frame-timing counters and a sample buffer; the constructor starts lastTimestamp at -1 and
 * both totals at zero.
 */
package talnolor;

public final class FrameStats {
    public final SampleBuffer<FrameSample> samples;
    public long lastTimestamp;
    public long totalFrameTime;
    public long frameCount;

    public FrameStats() {
        SampleBuffer empty = SampleBuffers.EMPTY;
        this.samples = new SampleBuffer<>();
        this.lastTimestamp = -1L;
        this.totalFrameTime = 0L;
        this.frameCount = 0L;
    }

    public final class FrameSample {
        public long timestamp;
    }
}
