// Stand-in for the Lanvebex platform: a container of handles.
package com.lanvebex.platform.model.product;

import com.lanvebex.platform.model.itf.nav.INavBusObject;

import java.util.List;

/**
 * Handles of a product element, such as a pointed position.
 */
public class PrdNavBusContainer
{
    private final List<INavBusObject> navBusList;

    public PrdNavBusContainer(List<INavBusObject> navBusList)
    {
        this.navBusList = navBusList;
    }

    public List<INavBusObject> getNavBusList()
    {
        return navBusList;
    }
}
