// Stand-in for the Lanvebex platform: the context of a completion call.
package com.lanvebex.i3dx.completion.api;

import java.util.Map;

import matrix.db.Context;

/**
 * Context of a completion call: the M1 session, the filters and the options.
 */
public class CompletionContext
{
    private final Context m1Context;

    private final Map<String, FiltersData> filters;

    private final Map<String, String> options;

    public CompletionContext(Context m1Context, Map<String, FiltersData> filters, Map<String, String> options)
    {
        this.m1Context = m1Context;
        this.filters = filters;
        this.options = options;
    }

    public Context getM1Context()
    {
        return m1Context;
    }
}
