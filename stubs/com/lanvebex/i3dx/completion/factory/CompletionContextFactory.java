// Stand-in for the Lanvebex platform: builds completion contexts.
package com.lanvebex.i3dx.completion.factory;

import com.lanvebex.i3dx.completion.api.CompletionContext;
import com.lanvebex.i3dx.completion.api.FiltersData;

import java.util.Map;

import matrix.db.Context;

/**
 * Builds completion contexts.
 */
public class CompletionContextFactory
{
    public static CompletionContext createCompletionContext(Context m1Context, Map<String, FiltersData> filters, Map<String, String> options)
    {
        return new CompletionContext(m1Context, filters, options);
    }
}
