/*
 * Builds a TurnInstruction from a TurnSegment and then attaches a PathRequest. The request is
 * centred on the origin waypoint, headed toward the next point and sized by this builder's
 * settings. The RouteBuilder's result for that request becomes the instruction's surrounding
 * elements. attachDefinition must run before attachSurroundingElements, which does nothing without
 * a definition. The 60 by 60 size, 250 max distance and stored definition strings are shared by
 * every instruction this builder produces.
 */
package navigation;

import android.graphics.PointF;

import com.zentario.jmapandroidsdk.collections.MapCollection;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.jcontroller.JController;

import java.util.ArrayList;

import app.route.RouteBuilder;
import metadata.PathRequest;

public class TurnInstructionBuilder {
  private RouteBuilder router;
  private JController controller;
  private int surroundingWidth;
  private int surroundingHeight;
  private int maxDistance;
  private ArrayList surroundingDefinitions;
  private ArrayList surroundingElements;

  public TurnInstructionBuilder(RouteBuilder router, JController controller) {
    this.router = router;
    this.controller = controller;
    this.surroundingWidth = 60;
    this.surroundingHeight = 60;
    this.maxDistance = 250;
    this.surroundingDefinitions = new ArrayList();
    this.surroundingElements = new ArrayList();
  }

  /**
   * Definitions accumulate and are added to every later request; duplicates are kept.
   */
  public void addSurroundingDefinition(String definition) {
    this.surroundingDefinitions.add(definition);
  }

  public TurnInstruction buildInstruction(TurnSegment segment) {
    TurnInstruction instruction = new TurnInstruction(segment);
    this.attachDefinition(instruction);
    this.attachSurroundingElements(instruction);

    return instruction;
  }

  public void attachDefinition(TurnInstruction instruction) {
    MapCollection maps = controller.getActiveVenue().getMaps();
    Waypoint origin = instruction.getOriginPoint();
    Waypoint next = instruction.getDecisionPoint();

    // On a final segment the decision point is null, so the heading aims at the completion point
    // instead.
    if (next == null && instruction.getCompletionPoint() != null) {
      next = instruction.getCompletionPoint();
    }

    // Without an origin no definition is attached, and attachSurroundingElements then skips its
    // route call.
    if (origin == null) {
      return;
    }

    Map map = maps.getById(origin.getMapId());

    // If the origin's map is unknown, no definition is attached and the elements step is skipped.
    if (map == null) {
      return;
    }

    PointF coords = new PointF((float) origin.getCoordinates()[0].doubleValue(), (float) origin.getCoordinates()[1].doubleValue());
    PathRequest definition = new PathRequest(map, coords);

    // computeBearing returns 0 when next is still null, so the heading then defaults to 0.
    definition.setHeading(TurnSegment.computeBearing(origin, next));
    definition.setWidth(surroundingWidth);
    definition.setHeight(surroundingHeight);
    definition.setMaxDistance(maxDistance);
    definition.addAll(this.surroundingDefinitions);
    definition.addAll(this.surroundingElements);

    instruction.setSurroundingDefinition(definition);
  }

  public void attachSurroundingElements(TurnInstruction instruction) {
    if (instruction.getSurroundingDefinition() == null) {
      return;
    }

    instruction.setSurroundingElements(router.computeRoute(instruction.getSurroundingDefinition()));
  }
}
