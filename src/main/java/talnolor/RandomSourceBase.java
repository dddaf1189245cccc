/*
 * Adapts a java.util.Random supplied by a subclass to RandomSource. platformRandom is called again
 * on every nextInt or nextLong.
 */
package talnolor;

import java.util.Random;

public abstract class RandomSourceBase extends RandomSource {
  public abstract Random platformRandom();

  @Override
  public final int nextInt(int i) {
      return platformRandom().nextInt(i);
  }

  @Override
  public final long nextLong() {
      return platformRandom().nextLong();
  }
}
