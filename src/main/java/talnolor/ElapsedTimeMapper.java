/*
 * Maps elapsed-realtime readings to countdown or count-up timer values. offset turns a clock
 * reading into remaining or elapsed milliseconds, toSeconds turns that into whole seconds, and
 * millisUntilNextTick gives the wait until toSeconds next changes. Each implementation is a value
 * class that compares and hashes by its one timestamp.
 */
package talnolor;

public interface ElapsedTimeMapper {
	long offset(long j);

	long millisUntilNextTick(long j);

	long toSeconds(long j);

	// Counts down towards a fixed end time
	public static final class DownTimeMapper implements ElapsedTimeMapper {
		public final long endElapsedRealtime;

		public DownTimeMapper(long j) {
			this.endElapsedRealtime = j;
		}

		@Override
		public final long offset(long j) {
			return this.endElapsedRealtime - j;
		}

		@Override
		public final long millisUntilNextTick(long j) {
			// With 2300 ms left, toSeconds gives ceil(2.3) = 3 and this gives 300, the wait until
			// 2000 ms when the count drops to 2; at exactly 2000 it gives 0.
			return j % 1000;
		}

		@Override
		public final long toSeconds(long j) {
			// Rounding up keeps a partial second on show, so 1 ms left reads as 1 and only 0 reads
			// as 0.
			return (long) Math.ceil(j / 1000.0d);
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof DownTimeMapper)) {
				return false;
			}
			return this.endElapsedRealtime == ((DownTimeMapper) obj).endElapsedRealtime;
		}

		@Override
		public final int hashCode() {
			return Long.hashCode(this.endElapsedRealtime);
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder("Down(endElapsedRealtime=");
			return TextAppender.appendTo(this.endElapsedRealtime, ")", sb);
		}
	}

	// Counts up from a fixed start time
	public static final class UpTimeMapper implements ElapsedTimeMapper {
		public final long startElapsedRealtime;

		public UpTimeMapper(long j) {
			this.startElapsedRealtime = j;
		}

		@Override
		public final long offset(long j) {
			return j - this.startElapsedRealtime;
		}

		@Override
		public final long millisUntilNextTick(long j) {
			// With 2300 ms elapsed, toSeconds gives 2 and this gives 700, the wait until 3000 ms
			// when the count becomes 3; at exact multiples it gives a full 1000.
			return 1000 - (j % 1000);
		}

		@Override
		public final long toSeconds(long j) {
			// Integer division truncates, so 2999 ms reads as 2 seconds.
			return j / 1000;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof UpTimeMapper)) {
				return false;
			}
			return this.startElapsedRealtime == ((UpTimeMapper) obj).startElapsedRealtime;
		}

		@Override
		public final int hashCode() {
			return Long.hashCode(this.startElapsedRealtime);
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder("Up(startElapsedRealtime=");
			return TextAppender.appendTo(this.startElapsedRealtime, ")", sb);
		}
	}
}
