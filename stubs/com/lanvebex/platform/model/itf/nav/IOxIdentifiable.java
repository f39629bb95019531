// Stand-in for the Lanvebex platform: an object identified by an Oxid.
package com.lanvebex.platform.model.itf.nav;

import com.lanvebex.platform.model.Oxid;

/**
 * Object identified by an Oxid.
 */
public interface IOxIdentifiable
{
    Oxid getOxid();
}
