package geometry.overlay;

import geometry.algorithm.BoundaryNodeRule;
import geometry.algorithm.LineIntersector;
import geometry.algorithm.RobustLineIntersector;
import geometry.graph.GeometryGraph;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.PrecisionModel;

/**
 * Base for operations on two {@link Geometry}s, computed with the more precise of their
 * precision models.
 */
public abstract class GeometryOperation {

  /**
   * Change it only through setPrecisionModel so that graphBuilder always rounds with the same
   * model.
   */
  protected PrecisionModel precisionModel;
  // the operation args into a single array
  protected GeometryGraph[] geometryLocations;
  /**
   * Shares precisionModel, which setPrecisionModel keeps in step.
   */
  protected final LineIntersector graphBuilder = new RobustLineIntersector();

  /**
   * Creates an instance of this operation.
   *
   * @param g0 the first geometry argument
   * @param g1 the second geometry argument
   */
  public GeometryOperation(Geometry g0, Geometry g1) {
    this(g0, g1, BoundaryNodeRule.DEFAULT_RULE);
  }

  /**
   * Creates an instance of this operation.
   *
   * @param g0           the first geometry argument
   * @param g1           the second geometry argument
   * @param boundaryNodeRule the boundary node rule to use
   */
  public GeometryOperation(Geometry g0, Geometry g1, BoundaryNodeRule boundaryNodeRule) {
    // use the most precise model for the result
    if (g0.getPrecisionModel().compareTo(g1.getPrecisionModel()) >= 0) {
      // compareTo >= 0 includes equal models, so a tie keeps g0's model.
      setPrecisionModel(g0.getPrecisionModel());
    } else {
      setPrecisionModel(g1.getPrecisionModel());
    }
    geometryLocations = new GeometryGraph[2];
    // Each graph's argument index matches its array slot: 0 for g0, 1 for g1.
    geometryLocations[0] = new GeometryGraph(0, g0, boundaryNodeRule);
    geometryLocations[1] = new GeometryGraph(1, g1, boundaryNodeRule);
  }

  /**
   * Sets the {@link PrecisionModel} to use for the computation.
   *
   * @param precisionModel the {@link PrecisionModel} to use
   */
  protected void setPrecisionModel(PrecisionModel precisionModel) {
    this.precisionModel = precisionModel;
    // Keeps computed intersections on the same precision grid as the result.
    graphBuilder.setPrecisionModel(precisionModel);
  }
}
