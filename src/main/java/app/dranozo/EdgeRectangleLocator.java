package app.dranozo;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.detector.MathUtils;

/**
 * This class attempts to find a rectangle in an image, then return the
 * points representing the corners of the rectangle.
 */
public final class EdgeRectangleLocator {

  private final BitMatrix image;
  private final int left;
  private final int right;
  private final int top;
  private final int bottom;
  private final int height;
  private final int width;

  /**
   * Creates a new EdgeRectangleLocator using the supplied matrix,
   * which represents a binary image, scanning from the centre of the image.
   *
   * @param image image to attempt to find a rectangle within
   * @throws NotFoundException if the initial scan region does not lie inside the image
   */
  public EdgeRectangleLocator(BitMatrix image) throws NotFoundException {
    // The default scan region is 10 pixels wide at the image centre. For a 100x80 image this gives
    // x 45..55 and y 35..45.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * Creates a new EdgeRectangleLocator, using the supplied matrix,
   * and a specified scan region.
   *
   * @param image      image to attempt to find a rectangle within
   * @param initSize   dimension of the initial scan region
   * @param x          the x location of the centre of the scan region
   * @param y          the y location of the centre of the scan region
   * @throws NotFoundException if the initial scan region does not lie inside the image
   */
  public EdgeRectangleLocator(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    // Odd sizes round down. An initSize of 11 gives halfsize 5, the same 11-pixel inclusive span
    // as initSize 10.
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;

    // The region bounds are inclusive, so bottom must stay below height and right below width. A
    // region touching or crossing any border is rejected before any scanning.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Returns the corners in the order top, left, right, bottom, each shifted one pixel on both
   * axes.
   */
  private ResultPoint[] offsetCorners(ResultPoint bottomPoint,
                                      ResultPoint leftPoint,
                                      ResultPoint rightPoint,
                                      ResultPoint topPoint) {
    float bottomX = bottomPoint.getX();
    float bottomY = bottomPoint.getY();
    float leftX = leftPoint.getX();
    float leftY = leftPoint.getY();
    float rightX = rightPoint.getX();
    float rightY = rightPoint.getY();
    float topX = topPoint.getX();
    float topY = topPoint.getY();

    // shift each corner by one pixel; the direction depends on which
    // half of the image the bottom point lies in
    ResultPoint[] corners = new ResultPoint[4];

    if (bottomX < width / 2.0f) {
      corners[0] = new ResultPoint(topX - 1.0f, topY + 1.0f);
      corners[1] = new ResultPoint(leftX + 1.0f, leftY + 1.0f);
      corners[2] = new ResultPoint(rightX - 1.0f, rightY - 1.0f);
      corners[3] = new ResultPoint(bottomX + 1.0f, bottomY - 1.0f);
    } else {
      corners[0] = new ResultPoint(topX + 1.0f, topY + 1.0f);
      corners[1] = new ResultPoint(leftX + 1.0f, leftY - 1.0f);
      corners[2] = new ResultPoint(rightX - 1.0f, rightY + 1.0f);
      corners[3] = new ResultPoint(bottomX - 1.0f, bottomY - 1.0f);
    }

    return corners;
  }

  /**
   * Returns true as soon as one set pixel lies between start and end inclusive on line pos. With
   * vertical set, i drives the first coordinate of image.get and pos fixes the second; otherwise
   * the roles swap.
   */
  private boolean scanLine(int start, int end, int pos, boolean vertical) {
    int i = start;
    boolean black = false;
    if (vertical) {
      while (!black && i <= end) {
        black = image.get(i++, pos);
      }
    } else {
      while (!black && i <= end) {
        black = image.get(pos, i++);
      }
    }

    return black;
  }

  /**
   * Samples distance points from (xf1, yf1) toward (xf2, yf2) and returns the first set one, or
   * null if none is set. The end point itself is never sampled: a distance of 4 tests j = 0..3
   * only. A distance of 0 skips the loop and returns null.
   */
  private ResultPoint findBlackPoint(float xf1, float yf1, float xf2, float yf2) {
    int distance = MathUtils.round(MathUtils.distance(xf1, yf1, xf2, yf2));

    float xstep = (xf2 - xf1) / distance;
    float ystep = (yf2 - yf1) / distance;

    for (int j = 0; j < distance; j++) {
      int x = MathUtils.round(xf1 + j * xstep);
      int y = MathUtils.round(yf1 + j * ystep);

      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }

    return null;
  }

  /**
   * Detects a rectangle in the image.
   *
   * @return a {@link ResultPoint}[] of the four corner points
   * @throws NotFoundException if a proper rectangle could not be found
   */
  public ResultPoint[] detect() throws NotFoundException {
    int initialLeft = left;
    int initialRight = right;
    int initialTop = top;
    int initialBottom = bottom;
    int left = initialLeft;
    int right = initialRight;
    int top = initialTop;
    int bottom = initialBottom;
    boolean leftPanelFound = false;
    boolean topPanelFound = false;
    boolean rightPanelFound = false;
    boolean bottomPanelFound = false;
    boolean aboutToFindLeft = true;
    boolean outsideOfImage = false;

    // Grows the region outward one side at a time. Any side that moves forces another full pass,
    // and the loop ends only after a pass in which no side moved.
    while (aboutToFindLeft) {
      aboutToFindLeft = false;

      // Move vertical lines right to see if they pass through black points
      boolean shifting = true;
      // Until this side first meets black, it also advances past all-white lines. Once black is
      // found, it stops at the first all-white line. The found flag survives later passes, so
      // those passes only extend through black.
      while ((shifting || !rightPanelFound) && right < width) {
        shifting = scanLine(top, bottom, right, false);
        if (shifting) {
          right++;
          rightPanelFound = true;
          aboutToFindLeft = true;
        } else if (!rightPanelFound) {
          right++;
        }
      }

      // Running off the image on any side ends the search with NotFoundException.
      if (right >= width) {
        outsideOfImage = true;
        break;
      }

      // Move horizontal lines down to see if they pass through black points
      shifting = true;
      while ((shifting || !bottomPanelFound) && bottom < height) {
        shifting = scanLine(left, right, bottom, true);
        if (shifting) {
          bottom++;
          bottomPanelFound = true;
          aboutToFindLeft = true;
        } else if (!bottomPanelFound) {
          bottom++;
        }
      }

      if (bottom >= height) {
        outsideOfImage = true;
        break;
      }

      // Move vertical lines left to see if they pass through black points
      shifting = true;
      while ((shifting || !leftPanelFound) && left >= 0) {
        shifting = scanLine(top, bottom, left, false);
        if (shifting) {
          left--;
          leftPanelFound = true;
          aboutToFindLeft = true;
        } else if (!leftPanelFound) {
          left--;
        }
      }

      if (left < 0) {
        outsideOfImage = true;
        break;
      }

      // Move horizontal lines up to see if they pass through black points
      shifting = true;
      while ((shifting || !topPanelFound) && top >= 0) {
        shifting = scanLine(left, right, top, true);
        if (shifting) {
          top--;
          aboutToFindLeft = true;
          topPanelFound = true;
        } else if (!topPanelFound) {
          top--;
        }
      }

      if (top < 0) {
        outsideOfImage = true;
        break;
      }
    }

    if (outsideOfImage) {
      throw NotFoundException.getNotFoundInstance();
    }

    int deltaLeftTop = 1;
    int deltaLeftBottom = 1;
    int deltaRightTop = 1;
    int deltaRightBottom = 1;

    ResultPoint bottomPoint = null;
    ResultPoint leftPoint = null;
    ResultPoint rightPoint = null;
    ResultPoint topPoint = null;

    // From each corner of the region, search along growing diagonals for a black point
    int panelSize = right - left;
    // Diagonals cut across the bottom-left corner with growing size. leftPoint is the first black
    // pixel on the smallest diagonal that contains one.
    while (leftPoint == null && deltaLeftBottom < panelSize) {
      leftPoint = findBlackPoint(left, bottom - deltaLeftBottom,
          left + deltaLeftBottom, bottom);
      deltaLeftBottom++;
    }

    if (leftPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Same search, at the top-left corner.
    while (topPoint == null && deltaLeftTop < panelSize) {
      topPoint = findBlackPoint(left, top + deltaLeftTop,
          left + deltaLeftTop, top);
      deltaLeftTop++;
    }

    if (topPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Same search, at the top-right corner.
    while (rightPoint == null && deltaRightTop < panelSize) {
      rightPoint = findBlackPoint(right, top + deltaRightTop,
          right - deltaRightTop, top);
      deltaRightTop++;
    }

    if (rightPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Same search, at the bottom-right corner.
    while (bottomPoint == null && deltaRightBottom < panelSize) {
      bottomPoint = findBlackPoint(right, bottom - deltaRightBottom,
          right - deltaRightBottom, bottom);
      deltaRightBottom++;
    }

    if (bottomPoint == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The argument order must match offsetCorners' parameters, not the order in which the points
    // were found.
    return offsetCorners(bottomPoint, leftPoint, rightPoint, topPoint);
  }
}
