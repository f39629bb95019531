// Stand-in for the Lanvebex platform: builds navigation sets.
package com.lanvebex.i3dx.completion.factory;

import com.lanvebex.i3dx.completion.api.NavigationSet;
import com.lanvebex.i3dx.completion.api.Occurrence;

import java.util.List;

/**
 * Builds navigation sets.
 */
public class NavigationSetFactory
{
    public static NavigationSet buildNavigationSetFromListOfOccurrences(String modelerName, List<Occurrence> occurrences)
    {
        return new NavigationSet(modelerName, occurrences);
    }
}
