package app.briratro;

import android.util.SparseIntArray;

public abstract class SparseIntCounter {

  /**
   * Sums the values of the first array: in total, for keys above 16 and for keys above 700.
   *
   * @param array arrays of counts by key; only the first one is read
   * @return the three sums, all zero if there is no first array
   */
  public static RangeCounts summarize(SparseIntArray[] array) {
    int total = 0;
    int over16 = 0;
    int over700 = 0;

    // Only array[0] is read; a null array or a null first element yields three zeros.
    if (array != null && array[0] != null) {

      SparseIntArray intArray = array[0];

      int key;
      int count;

      for (int i = 0; i < intArray.size(); i++) {
        key = intArray.keyAt(i);
        count = intArray.valueAt(i);

        total += count;

        // Both bounds are exclusive and overlap: a count at key 701 adds to all three sums, at key
        // 700 only to total and over16, at key 16 only to total.
        if (key > 700) {
          over700 += count;
        }

        if (key > 16) {
          over16 += count;
        }
      }
    }
    return new RangeCounts(total, over16, over700);
  }

  /**
   * Holds the three sums from summarize.
   */
  public static class RangeCounts {
    int total;
    int over16;
    int over700;

    public RangeCounts(int total, int over16, int over700) {
      this.total = total;
      this.over16 = over16;
      this.over700 = over700;
    }

    /**
     * Subtracts field by field with no lower bound, so total 5 minus total 8 gives -3.
     */
    public RangeCounts subtract(RangeCounts minus) {
      int total = this.total - minus.getTotal();
      int over16 = this.over16 - minus.getOver16();
      int over700 = this.over700 - minus.getOver700();

      return new RangeCounts(total, over16, over700);
    }

    public int getOver700() {
      return over700;
    }

    public int getOver16() {
      return over16;
    }

    public int getTotal() {
      return total;
    }
  }
}
