/*
 * Checks each public CATVDRPSessionPrimitive method against the sample model from
 * VDRPSessionExample, calling them as the completion service does. JUnit creates a new instance
 * for each test method, so every test gets a fresh model, and a setPositioningSpec call in one
 * test cannot affect another. roots builds input sets, and paths flattens results into
 * comma-joined PID strings. Because lists are compared, assertEquals checks the order of
 * occurrences as well as their content.
 */
package com.lanvebex.vdrpcompletion.primitives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.i3dx.completion.api.CompletionContext;
import com.lanvebex.i3dx.completion.api.NavigationSet;
import com.lanvebex.i3dx.completion.api.Occurrence;
import com.lanvebex.i3dx.completion.factory.NavigationSetFactory;
import com.lanvebex.i3dx.completion.factory.OccurrenceFactory;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.vdrpcompletion.example.VDRPSessionExample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import matrix.db.Context;

import org.junit.Test;

/**
 * The primitives on the sample model, called as the completion service does.
 */
public class CATVDRPSessionPrimitiveTest
{
    /**
     * Instance field, so each test method gets its own model.
     */
    private final Context context = VDRPSessionExample.loadSampleModel();

    private final CompletionContext completionContext = VDRPSessionExample.createCompletionContext(context, "PRD");

    /** @return a navigation set of one occurrence a root PID */
    private static NavigationSet roots(String... pids)
    {
        // Each PID becomes its own one-element occurrence, so roots("PRD", "PART") gives two
        // occurrences.
        List<Occurrence> occurrences = new ArrayList<Occurrence>();
        for (String pid : pids)
            occurrences.add(OccurrenceFactory.buildOccurrence(Arrays.asList(pid)));
        return NavigationSetFactory.buildNavigationSetFromListOfOccurrences("product", occurrences);
    }

    /** @return the set's occurrences, each as its PIDs joined by commas */
    private static List<String> paths(NavigationSet set)
    {
        // The order follows the set's iteration order.
        List<String> paths = new ArrayList<String>();
        for (Occurrence occurrence : set.getOccurrences())
            paths.add(String.join(",", occurrence.getElementPids()));
        return paths;
    }

    private NavigationSet expandedPRD() throws Exception
    {
        // Serves as the shared input of the relation tests, mirroring VDRPSessionExample.main.
        return CATVDRPSessionPrimitive.expandVPMExtPos(completionContext, roots("PRD"));
    }

    @Test
    public void expandVPMExtPosExpandsAllLevelsUnderOneOccurrenceOnly() throws Exception
    {
        // The expected order is depth first: PART, then BOLT under it, then EXT1, covering every
        // level.
        assertEquals(Arrays.asList("PRD,I1,PART", "PRD,I1,PART,I2,BOLT", "PRD,I3,EXT1"), paths(expandedPRD()));
        // An input with two root occurrences yields null rather than an expansion.
        assertNull(CATVDRPSessionPrimitive.expandVPMExtPos(completionContext, roots("PRD", "PART")));
    }

    @Test
    public void smartOpenGivesAxesAndLastPointedPositions() throws Exception
    {
        // A spec that points to no position is skipped.
        context.setPositioningSpec("I2");
        // AXIS is PRD's axis and AXIS2 is EXT1's axis. POS2 comes from I1's spec, whose last entry
        // it is. I2, now given an empty spec, adds nothing.
        assertEquals(Arrays.asList("AXIS", "AXIS2", "POS2"),
                paths(CATVDRPSessionPrimitive.expandVPMExtPosRelationsWithSmartOpen(completionContext, expandedPRD())));
    }

    @Test
    public void expandVPMExtPosRelationsExpandsUnderTheRootAxis() throws Exception
    {
        // Only paths under AXIS, the axis of root PRD, are expected. AXIS2 has no instances in the
        // model.
        assertEquals(Arrays.asList("AXIS,I4,POS1", "AXIS,I5,POS2"),
                paths(CATVDRPSessionPrimitive.expandVPMExtPosRelations(completionContext, expandedPRD())));
        try
        {
            // PART has no associated position axis in the sample model.
            CATVDRPSessionPrimitive.expandVPMExtPosRelations(completionContext, roots("PART"));
            fail("PART has no axis");
        }
        catch (Exception e)
        {
            // Only the message prefix is checked, so the rest of the wording may change.
            assertTrue(e.getMessage().startsWith("expandVPMExtPosRelations"));
        }
    }

    @Test
    public void getNBOFromPIDGivesTheObjectOrNull()
    {
        // The cast is needed to reach the Oxid and its type.
        assertEquals("VPMReferenceExtPos", ((IOxIdentifiable) CATVDRPSessionPrimitive.getNBOFromPID(context, "EXT1")).getOxid().getType());
        // A PID that is not in the model gives null.
        assertNull(CATVDRPSessionPrimitive.getNBOFromPID(context, "NOPE"));
    }

    @Test
    public void testerCountsThePIDsOrGivesZeroOnFailure()
    {
        assertEquals(6, CATVDRPSessionPrimitive.catVDRPSessionPrimitiveTester(context, "PRD"));
        // PART is the axis-less case that also makes expandVPMExtPosRelations throw above.
        assertEquals(0, CATVDRPSessionPrimitive.catVDRPSessionPrimitiveTester(context, "PART"));
    }
}
