// Stand-in for the Lanvebex platform: builds filters.
package com.lanvebex.i3dx.completion.factory;

import com.lanvebex.i3dx.completion.api.FiltersData;

/**
 * Builds filters.
 */
public class FiltersDataFactory
{
    public static FiltersData createFiltersData()
    {
        return new FiltersData();
    }
}
