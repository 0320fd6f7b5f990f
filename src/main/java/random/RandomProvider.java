/*
 * Supplies a Kotlin Random instance together with a way to set its seed.
 */
package random;

import kotlin.random.Random;

public interface RandomProvider {
  void setSeed(Long seed);
  Random getRandom();
}
