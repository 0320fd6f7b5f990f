/*
 * Models a turn at the current waypoint, between the leg arriving from previous and the leg
 * leaving toward next. The turn is classified by the change in bearing against a tolerance in
 * degrees. The constructor computes the angle only when next exists; otherwise the angle stays 0
 * and direction is "Arrive". The static computeBearing is also used by TurnInstructionBuilder for
 * headings.
 */
package navigation;

import com.zentario.jmapandroidsdk.components.Waypoint;

public class TurnSegment {
  private Waypoint current;
  private int forwardTolerance;
  private Waypoint next;
  private Waypoint previous;
  private float angle;
  private String direction;

  public TurnSegment(Waypoint previous, Waypoint current, Waypoint next, int forwardTolerance) {
    this.previous = previous;
    this.current = current;
    this.next = next;
    this.forwardTolerance = forwardTolerance;

    if (next != null) {
      // Compute the angle between the current line and the next line
      this.angle = computeBearing(current, next) - computeBearing(previous, current);

      // Compute the direction out of the 360 degrees of the turn
      this.direction = computeDirection();
    } else {
      this.direction = "Arrive";
    }
  }

  public static float computeBearing(Waypoint startPoint, Waypoint endPoint) {
    if (startPoint == null
        || startPoint.getCoordinates() == null
        || endPoint == null
        || endPoint.getCoordinates() == null) {
      return 0f;
    }
    Double[] coords1 = startPoint.getCoordinates();
    Double[] coords2 = endPoint.getCoordinates();

    // Compute the angle
    double bearing =
        Math.toDegrees(
            Math.atan2(
                coords2[1].floatValue() - coords1[1].floatValue(),
                coords2[0].floatValue() - coords1[0].floatValue()));

    // Transform the angle into a compass value
    return (float) (bearing < 0 ? (bearing + 360.0) : bearing);
  }

  public Waypoint getPrevious() {
    return previous;
  }

  public Waypoint getCurrent() {
    return current;
  }

  public Waypoint getNext() {
    return next;
  }

  public String computeDirection() {
    float angle = this.angle;
    int forwardTolerance = this.forwardTolerance;

    // With tolerance 10: 45 is Right, -45 Left, 5 Forward, and 180 UTurn because it falls outside
    // the Right, Left and Forward bands.
    if ((angle > forwardTolerance && angle < 180 - forwardTolerance)
        || angle < -180 - forwardTolerance) {
      return "Right";
    } else if ((angle < 0 - forwardTolerance && angle > forwardTolerance - 180)
        || angle > forwardTolerance + 180) {
      return "Left";
    } else if (angle >= 0 - forwardTolerance && angle <= forwardTolerance) {
      return "Forward";
    }
    return "UTurn";
  }
}
