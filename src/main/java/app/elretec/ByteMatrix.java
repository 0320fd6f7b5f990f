/*
 * Stores a byte grid addressed as (x, y) with rows indexed by y, so every accessor reads or writes
 * cells[y][x]. fill, set and setFlag change cells in place, and toString prints 0 and 1 as digits
 * and any other value as a blank.
 */
package app.elretec;

import java.util.Arrays;

public final class ByteMatrix {

  private final byte[][] cells;

  private final int width;

  private final int height;

  public ByteMatrix(int width, int height) {
    cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (byte[] row : cells) {
      Arrays.fill(row, value);
    }
  }

  public byte get(int x, int y) {
    return cells[y][x];
  }

  /**
   * Returns the live backing array, so writes through it change this matrix.
   */
  public byte[][] getCells() {
    return cells;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void set(int x, int y, int value) {
    cells[y][x] = (byte)value;
  }

  public void setFlag(int x, int y, boolean flag) {
    cells[y][x] = (byte) (flag ? 1 : 0);
  }

  @Override
  public java.lang.String toString() {
    StringBuilder sb = new StringBuilder((width << 1) * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] row = cells[y];
      for (int x = 0; x < width; x++) {
        switch (row[x]) {
          case 0:
            sb.append(" 0");
            break;
          case 1:
            sb.append(" 1");
            break;
          default:
            sb.append("  ");
            break;
        }
      }
      sb.append('\n');
    }
    return sb.toString();
  }
}
