// Stand-in for the Lanvebex platform: the completion service's expand primitives.
package com.lanvebex.completion.service;

import com.lanvebex.i3dx.completion.api.CompletionContext;
import com.lanvebex.i3dx.completion.api.NavigationSet;
import com.lanvebex.i3dx.completion.api.Occurrence;
import com.lanvebex.i3dx.completion.factory.NavigationSetFactory;
import com.lanvebex.i3dx.completion.factory.OccurrenceFactory;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;

/**
 * Expands and merges navigation sets on the M1 session's model.
 */
public class ExpandPrimitives
{
    /**
     * Expands the product structure under each occurrence's last reference, depth first.
     *
     * @param depth
     *            levels to expand, 0 for all
     * @return the occurrences below the input ones, not those themselves
     */
    public static NavigationSet expandProduct(CompletionContext context, NavigationSet set, int depth)
    {
        List<Occurrence> result = new ArrayList<Occurrence>();
        for (Occurrence occurrence : set.getOccurrences())
            expand(context.getM1Context(), occurrence.getElementPids(), depth, result);
        return NavigationSetFactory.buildNavigationSetFromListOfOccurrences(set.getModelerName(), result);
    }

    /** Adds to result each path below the path's last reference, down to depth levels (all when below 1). */
    private static void expand(Context m1Context, List<String> path, int depth, List<Occurrence> result)
    {
        for (String instancePid : m1Context.getInstances(path.get(path.size() - 1)))
        {
            List<String> childPath = new ArrayList<String>(path);
            childPath.add(instancePid);
            childPath.add(m1Context.getInstanceReference(instancePid));
            result.add(OccurrenceFactory.buildOccurrence(childPath));
            if (depth != 1)
                expand(m1Context, childPath, depth - 1, result);
        }
    }

    /**
     * @return set's occurrences, then those of toInsert not already in it, as given
     */
    public static NavigationSet insert(CompletionContext context, NavigationSet set, NavigationSet toInsert)
    {
        List<Occurrence> occurrences = new ArrayList<Occurrence>(set.getOccurrences());
        // The navigation set keeps each occurrence once, where it first stands.
        occurrences.addAll(toInsert.getOccurrences());
        return NavigationSetFactory.buildNavigationSetFromListOfOccurrences(set.getModelerName(), occurrences);
    }
}
