// Stand-in for the Lanvebex platform: navigation from a product to its positions.
package com.lanvebex.platform.model.itf.product.position;

import com.lanvebex.platform.model.itf.nav.INavBusObject;

import matrix.db.Context;

/**
 * Navigation from a product object to its position axis.
 */
public interface IProductPositionNavigation
{
    /** @return the handle of the position axis associated to the object, null when it has none */
    INavBusObject getAssociatedPositionAxis(Context context, INavBusObject nbo);
}
