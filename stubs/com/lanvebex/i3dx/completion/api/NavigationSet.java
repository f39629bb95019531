// Stand-in for the Lanvebex platform: a navigation set of the completion API.
package com.lanvebex.i3dx.completion.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Navigation set: a modeler name and an ordered set of occurrences.
 */
public class NavigationSet
{
    private final String modelerName;

    private final Set<Occurrence> occurrences;

    public NavigationSet(String modelerName, Collection<Occurrence> occurrences)
    {
        this.modelerName = modelerName;
        this.occurrences = new LinkedHashSet<Occurrence>(occurrences);
    }

    public String getModelerName()
    {
        return modelerName;
    }

    public Set<Occurrence> getOccurrences()
    {
        return occurrences;
    }

    /** @return the first PID of each occurrence, in order */
    public List<String> getRootPhysicalIds()
    {
        List<String> rootPids = new ArrayList<String>();
        for (Occurrence occurrence : occurrences)
            rootPids.add(occurrence.getElementPids().get(0));
        return rootPids;
    }
}
