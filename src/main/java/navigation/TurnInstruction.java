/*
 * Describes one navigation step built from a TurnSegment: the segment's previous, current and next
 * waypoints become origin, decision and completion points, the previous-to-current leg gives a
 * rounded distance, and the turn gives a direction plus display text. The constructor runs
 * distance, points and text in turn; each step reads only the segment, so their order does not
 * change the result. The surrounding definition and elements stay null until
 * TurnInstructionBuilder sets them, and toString prints the fields one per line.
 */
package navigation;

import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;

import metadata.InstructionMetadata;
import metadata.PathRequest;

public class TurnInstruction {
  private Waypoint completionPoint;
  private Waypoint decisionPoint;
  private String direction;
  private Floor nextFloor;
  private Waypoint originPoint;
  private PathType pathType;
  private float pixelDistance;
  private PathRequest surroundingDefinition;
  private InstructionMetadata surroundingElements;
  private String text;
  private String defaultInstruction;
  private float turnReferenceAngle;

  public TurnInstruction() {}

  /**
   * segment must be non-null: computePixelDistance returns early on null, but assignPoints and
   * assignText dereference it.
   */
  public TurnInstruction(TurnSegment segment) {
    // Set the instruction pixel distance
    this.computePixelDistance(segment);

    // Assign the points of the segment
    this.assignPoints(segment);

    // Assign the direction and text of the instruction
    this.assignText(segment);
  }

  public Waypoint getCompletionPoint() {
    return this.completionPoint;
  }

  public Waypoint getDecisionPoint() {
    return this.decisionPoint;
  }

  public String getDirection() {
    return this.direction;
  }

  public Floor getNextFloor() {
    return this.nextFloor;
  }

  public Waypoint getOriginPoint() {
    return this.originPoint;
  }

  public PathType getPathType() {
    return this.pathType;
  }

  public float getPixelDistance() {
    return this.pixelDistance;
  }

  public PathRequest getSurroundingDefinition() {
    return this.surroundingDefinition;
  }

  public InstructionMetadata getSurroundingElements() {
    return this.surroundingElements;
  }

  public String getText() {
    return this.text;
  }

  public void setCompletionPoint(Waypoint completionPoint) {
    this.completionPoint = completionPoint;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  /**
   * Leaves pixelDistance unchanged (0 for a new instance) when the segment or either end point is
   * null or has no coordinates; e.g. (0,0) to (3,4) gives 5.
   */
  public void computePixelDistance(TurnSegment segment) {
    if (segment == null || segment.getPrevious() == null || segment.getCurrent() == null) {
      return;
    }

    Double[] coords1 = segment.getPrevious().getCoordinates();
    Double[] coords2 = segment.getCurrent().getCoordinates();

    // Only emptiness is checked, yet index 1 is read, so each coordinate array needs at least two
    // entries.
    if (coords1.length > 0 && coords2.length > 0) {
      // Compute the pixel distance and round it to the nearest integer
      this.pixelDistance =
          Math.round(
              Math.sqrt(
                  Math.pow(coords2[0].floatValue() - coords1[0].floatValue(), 2)
                      + Math.pow(coords2[1].floatValue() - coords1[1].floatValue(), 2)));
    }
  }

  public void setNextFloor(Floor nextFloor) {
    this.nextFloor = nextFloor;
  }

  public void setPathType(PathType pathType) {
    this.pathType = pathType;
  }

  public void setPixelDistance(float pixelDistance) {
    this.pixelDistance = pixelDistance;
  }

  /**
   * TurnInstructionBuilder reads these points, using the completion point for the heading when the
   * decision point is null.
   */
  public void assignPoints(TurnSegment segment) {
    // Set the origin position,
    this.originPoint = segment.getPrevious();

    // The decision point will be in the next line if there is a next line, otherwise set to null
    this.decisionPoint = segment.getNext() != null ? segment.getCurrent() : null;

    // The completion point will be the next point if there is a next line,
    // otherwise the current point
    this.completionPoint = segment.getNext() != null ? segment.getNext() : segment.getCurrent();
  }

  public void setSurroundingDefinition(PathRequest surroundingDefinition) {
    this.surroundingDefinition = surroundingDefinition;
  }

  public void setSurroundingElements(InstructionMetadata surroundingElements) {
    this.surroundingElements = surroundingElements;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    String out = "";

    // Null direction, text, defaultInstruction, pathType and nextFloor lines are left out, while
    // the three points and the definition print "null" explicitly.
    out = out + (this.direction != null ? "direction = " + this.direction + "\n" : "");

    out = out + (this.text != null ? "text = " + this.text + "\n" : "");

    out = out + (this.defaultInstruction != null ? "defaultInstruction = " + this.defaultInstruction + "\n" : "");

    out = out + "turnReferenceAngle = " + this.turnReferenceAngle + "\n";

    out = out + "pixelDistance = " + this.pixelDistance + "\n";

    out = out + (this.pathType != null ? "pathType = " + this.pathType.toString() + "\n" : "");

    out = out + (this.originPoint != null ? "originPoint = " + originPoint + "\n" : "originPoint = null\n");

    out = out + (this.decisionPoint != null ? "decisionPoint = " + decisionPoint + "\n" : "decisionPoint = null\n");

    out = out + (this.completionPoint != null ? "completionPoint = " + completionPoint + "\n" : "completionPoint = null\n");

    out = out + (this.nextFloor != null ? "nextFloor = " + this.nextFloor + "\n" : "");

    out = out + (this.surroundingDefinition != null ? "surroundingDefinition = " + this.surroundingDefinition + "\n" : "surroundingDefinition = null\n");

    // Elements are shown only as their entry count, and the null case has no trailing newline.
    out = out + (this.surroundingElements != null ? "surroundingElements = " + this.surroundingElements.getEntries().length + "\n" : "surroundingElements = null");

    return out;
  }

  /**
   * Direction comes from computeDirection, not the segment's stored direction. On a final segment
   * the angle stays 0, so with a non-negative tolerance direction becomes "Forward" while the text
   * reads "Arrive at your destination". Otherwise the text is e.g. "Turn Left".
   */
  public void assignText(TurnSegment segment) {
    // Set the instruction direction
    this.direction = segment.computeDirection();

    // Set the text with the computed turn direction
    this.text = segment.getNext() != null ? "Turn " + segment.computeDirection() : "Arrive at your destination";
  }

  public void setTurnReferenceAngle(float turnReferenceAngle) {
    this.turnReferenceAngle = turnReferenceAngle;
  }
}
