// Stand-in for the Lanvebex platform: an occurrence of the completion API.
package com.lanvebex.i3dx.completion.api;

import java.util.List;

/**
 * Occurrence: a path of PIDs from a root, equal to another when the paths are.
 */
public class Occurrence
{
    private final List<String> elementPids;

    public Occurrence(List<String> elementPids)
    {
        this.elementPids = elementPids;
    }

    public List<String> getElementPids()
    {
        return elementPids;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof Occurrence && ((Occurrence) other).elementPids.equals(elementPids);
    }

    @Override
    public int hashCode()
    {
        return elementPids.hashCode();
    }
}
