// Stand-in for the Lanvebex platform: positioning spec services.
package com.lanvebex.platform.model.product.itf;

import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.product.PositioningSpecPropertiesValues;

import java.util.List;
import java.util.Map;

import matrix.db.Context;

/**
 * Reads the positioning specs of instances.
 */
public interface IPositioningSpecServices
{
    /** @return each given instance's positioning spec */
    Map<INavBusConnection, PositioningSpecPropertiesValues> getAssociatedPositionInfo(Context context, List<INavBusConnection> instances,
            Object options);
}
