// Stand-in for the Lanvebex platform: navigation services.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;

import java.util.Objects;

import matrix.db.Context;

/**
 * Creates the handles of objects and instances.
 */
public class NavigationServicesProvider
{
    public static NavigationServicesProvider getNavBusProvider()
    {
        return new NavigationServicesProvider();
    }

    /** @throws NullPointerException for a null Oxid */
    public INavBusObject createNavBusObject(Context context, Oxid oxid)
    {
        return new NavBus(oxid);
    }

    /** @throws NullPointerException for a null Oxid */
    public INavBusConnection createNavBusConnection(Context context, Oxid oxid)
    {
        return new NavBus(oxid);
    }

    /**
     * Handle of an object or of an instance, equal to another when their Oxid is.
     */
    private static final class NavBus implements INavBusObject, INavBusConnection, IOxIdentifiable
    {
        private final Oxid oxid;

        NavBus(Oxid oxid)
        {
            this.oxid = Objects.requireNonNull(oxid);
        }

        @Override
        public Oxid getOxid()
        {
            return oxid;
        }

        @Override
        public boolean equals(Object other)
        {
            return other instanceof NavBus && ((NavBus) other).oxid.equals(oxid);
        }

        @Override
        public int hashCode()
        {
            return oxid.hashCode();
        }
    }
}
