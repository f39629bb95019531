// Stand-in for the Lanvebex platform: handle of an object.
package com.lanvebex.platform.model.itf.nav;

/**
 * Handle of an object.
 */
public interface INavBusObject
{
}
