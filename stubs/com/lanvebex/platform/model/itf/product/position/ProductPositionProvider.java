// Stand-in for the Lanvebex platform: product position services.
package com.lanvebex.platform.model.itf.product.position;

import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.platform.model.services.NavigationServicesProvider;

import matrix.db.Context;

/**
 * Finds the position axis associated to an object in the session's model.
 */
public class ProductPositionProvider implements IProductPositionNavigation
{
    public static IProductPositionNavigation getProductPositionNavigation()
    {
        return new ProductPositionProvider();
    }

    @Override
    public INavBusObject getAssociatedPositionAxis(Context context, INavBusObject nbo)
    {
        String axisPid = context.getPositionAxis(((IOxIdentifiable) nbo).getOxid().getPhysicalid());
        if (axisPid == null)
            return null;
        return NavigationServicesProvider.getNavBusProvider().createNavBusObject(context, context.getOxid(axisPid));
    }
}
