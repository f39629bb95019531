// Stand-in for the Lanvebex platform: filters of the completion API.
package com.lanvebex.i3dx.completion.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Filters: for each id, its kind and value.
 */
public class FiltersData
{
    private final Map<String, Object[]> filters = new HashMap<String, Object[]>();

    public void setFilter(String id, String kind, Object value)
    {
        filters.put(id, new Object[] { kind, value });
    }
}
