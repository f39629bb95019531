// Stand-in for the Lanvebex platform: the positioning spec of an instance.
package com.lanvebex.platform.model.product;

import java.util.List;

/**
 * Positioning spec of an instance: the positions it points to, in order.
 */
public class PositioningSpecPropertiesValues
{
    /** Pointed positions, null when the instance has no positioning spec. */
    private final List<PrdNavBusContainer> pointedPositions;

    public PositioningSpecPropertiesValues(List<PrdNavBusContainer> pointedPositions)
    {
        this.pointedPositions = pointedPositions;
    }

    public boolean hasPositioningSpec()
    {
        return pointedPositions != null;
    }

    public List<PrdNavBusContainer> getPointedPositions()
    {
        return pointedPositions;
    }
}
