// Stand-in for the Lanvebex platform: builds occurrences.
package com.lanvebex.i3dx.completion.factory;

import com.lanvebex.i3dx.completion.api.Occurrence;

import java.util.List;

/**
 * Builds occurrences.
 */
public class OccurrenceFactory
{
    public static Occurrence buildOccurrence(List<String> elementPids)
    {
        return new Occurrence(elementPids);
    }
}
