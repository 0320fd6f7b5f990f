/*
 * Growable list of primitive ints that appends values into a backing array and copies only the
 * filled prefix out on request.
 */
package assertions;

import java.util.Arrays;

public class IntList {
  private int[] data;
  private int size = 0;

  public IntList() {
    this(10);
  }

  public IntList(int initialCapacity) {
    data = new int[initialCapacity];
  }

  public void add(int o) {
    ensureCapacity(size + 1);
    data[size++] = o;
  }

  public void ensureCapacity(int minCapacity) {
    if (minCapacity <= data.length) {
      return;
    }
    // Doubles the capacity unless that is still too small; e.g. length 10 needing 25 jumps
    // straight to 25, and length 0 always takes minCapacity.
    int newCapacity = (minCapacity < data.length * 2) ? (data.length * 2) : (minCapacity);
    data = Arrays.copyOf(data, newCapacity);
  }

  public int[] toArray() {
    int[] r = new int[size];
    System.arraycopy(data, 0, r, 0, size);
    return r;
  }
}
