// Stand-in for the Lanvebex platform: product browse services.
package com.lanvebex.platform.model.product.services;

import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.platform.model.product.PositioningSpecPropertiesValues;
import com.lanvebex.platform.model.product.PrdNavBusContainer;
import com.lanvebex.platform.model.product.itf.IPositioningSpecServices;
import com.lanvebex.platform.model.services.NavigationServicesProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;

/**
 * Reads the positioning specs of instances in the session's model.
 */
public class ProductBrowseProvider implements IPositioningSpecServices
{
    public static IPositioningSpecServices getPositioningSpecServices()
    {
        return new ProductBrowseProvider();
    }

    @Override
    public Map<INavBusConnection, PositioningSpecPropertiesValues> getAssociatedPositionInfo(Context context, List<INavBusConnection> instances,
            Object options)
    {
        Map<INavBusConnection, PositioningSpecPropertiesValues> result = new HashMap<INavBusConnection, PositioningSpecPropertiesValues>();
        for (INavBusConnection instance : instances)
        {
            List<String> positionPids = context.getPositioningSpec(((IOxIdentifiable) instance).getOxid().getPhysicalid());
            List<PrdNavBusContainer> pointedPositions = null;
            if (positionPids != null)
            {
                pointedPositions = new ArrayList<PrdNavBusContainer>();
                for (String positionPid : positionPids)
                {
                    INavBusObject position = NavigationServicesProvider.getNavBusProvider().createNavBusObject(context,
                            context.getOxid(positionPid));
                    pointedPositions.add(new PrdNavBusContainer(Collections.singletonList(position)));
                }
            }
            result.put(instance, new PositioningSpecPropertiesValues(pointedPositions));
        }
        return result;
    }
}
