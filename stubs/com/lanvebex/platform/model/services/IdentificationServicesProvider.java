// Stand-in for the Lanvebex platform: identification services.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.Oxid;

import matrix.db.Context;

/**
 * Finds the Oxid of a PID in the session's model.
 */
public class IdentificationServicesProvider
{
    public static IdentificationServicesProvider getOxidService()
    {
        return new IdentificationServicesProvider();
    }

    /** @return the object's Oxid, null for an unknown PID */
    public Oxid getOxidFromPid(Context context, String pid)
    {
        return context.getOxid(pid);
    }
}
