// Stand-in for the Lanvebex platform: handle of an instance.
package com.lanvebex.platform.model.itf.nav;

/**
 * Handle of an instance.
 */
public interface INavBusConnection
{
}
