/*
 * Value pair of a millisecond timestamp and a float reading, with value-based equality, hashing
 * and a readable string form.
 */
package talnolor;

public final class DataPointAtTime {
    public long timeMillis;
    public float dataPoint;

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof DataPointAtTime)) {
        return false;
      } else if (this.timeMillis != ((DataPointAtTime)other).timeMillis) {
        return false;
      } else {
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which == does
        // not.
        return Float.compare(this.dataPoint, ((DataPointAtTime)other).dataPoint) == 0;
      }
    }

    @Override
    public int hashCode() {
      // This stays consistent with equals because Float.hashCode uses the same bit rules as
      // Float.compare.
      return Float.hashCode(this.dataPoint) + Long.hashCode(this.timeMillis) * 31;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return FloatAppender.appendAndClose(builder.append("DataPointAtTime(time=").append(this.timeMillis).append(", dataPoint="),
              this.dataPoint, ')');
    }
  }
