/*
 * Builds a small product model in an in-memory session, wraps it in a completion context filtered
 * on one product node, and runs each public CATVDRPSessionPrimitive method on it, printing each
 * result. The test class also uses loadSampleModel and createCompletionContext, so both see the
 * same model. The model must be loaded before the context is built. Both relation expansions take
 * the output of expandVPMExtPos as their input, not the bare root.
 */
package com.lanvebex.vdrpcompletion.example;

import com.lanvebex.i3dx.completion.api.CompletionContext;
import com.lanvebex.i3dx.completion.api.FiltersData;
import com.lanvebex.i3dx.completion.api.NavigationSet;
import com.lanvebex.i3dx.completion.api.Occurrence;
import com.lanvebex.i3dx.completion.factory.CompletionContextFactory;
import com.lanvebex.i3dx.completion.factory.FiltersDataFactory;
import com.lanvebex.i3dx.completion.factory.NavigationSetFactory;
import com.lanvebex.i3dx.completion.factory.OccurrenceFactory;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.vdrpcompletion.primitives.CATVDRPSessionPrimitive;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;

/**
 * Does the host's part: loads the sample model, calls each primitive as the completion service would and prints the results.
 */
public class VDRPSessionExample
{
    /**
     * @return a session holding the sample model of DESIGN.md
     */
    public static Context loadSampleModel()
    {
        Context context = new Context();
        // Plain references: PRD is the root product, PART and BOLT sit below it, and AXIS and
        // AXIS2 are the position axes linked further down.
        for (String pid : new String[] { "PRD", "PART", "BOLT", "AXIS", "AXIS2" })
            context.addObject(pid, "VPMReference");
        // getNBOFromPID on EXT1 reports this type, which both main and the test check.
        for (String pid : new String[] { "EXT1", "POS1", "POS2" })
            context.addObject(pid, "VPMReferenceExtPos");
        // Arguments are the instance PID, then parent, then child; addInstance also records the
        // instance as a VPMInstance object. The resulting tree: PRD has I1 to PART and I3 to EXT1,
        // PART has I2 to BOLT, and AXIS has I4 to POS1 and I5 to POS2.
        context.addInstance("I1", "PRD", "PART");
        context.addInstance("I2", "PART", "BOLT");
        context.addInstance("I3", "PRD", "EXT1");
        context.addInstance("I4", "AXIS", "POS1");
        context.addInstance("I5", "AXIS", "POS2");
        // PART gets no axis, which is the case the tests use for the failure paths.
        context.setPositionAxis("PRD", "AXIS");
        context.setPositionAxis("EXT1", "AXIS2");
        // Order matters: the smart-open test expects POS2, the last position listed, and not POS1.
        context.setPositioningSpec("I1", "POS1", "POS2");
        return context;
    }

    /**
     * @return the completion context of a call on that product node
     */
    public static CompletionContext createCompletionContext(Context context, String pid)
    {
        // The key "product" is the same modeler name the navigation sets use.
        Map<String, FiltersData> hmFilterSpecs = new HashMap<String, FiltersData>();
        FiltersData fdFilterSpecs = FiltersDataFactory.createFiltersData();
        fdFilterSpecs.setFilter(pid, "configuration", null);
        hmFilterSpecs.put("product", fdFilterSpecs);
        // No options are passed.
        return CompletionContextFactory.createCompletionContext(context, hmFilterSpecs, new HashMap<String, String>());
    }

    public static void main(String[] args) throws Exception
    {
        Context context = loadSampleModel();
        CompletionContext completionContext = createCompletionContext(context, "PRD");
        // The input is a single occurrence whose path is just the root PID.
        NavigationSet input = NavigationSetFactory.buildNavigationSetFromListOfOccurrences("product",
                Arrays.asList(OccurrenceFactory.buildOccurrence(Arrays.asList("PRD"))));

        // Reusing this expanded set as input lets both relation calls see the occurrences found
        // under PRD.
        NavigationSet expanded = CATVDRPSessionPrimitive.expandVPMExtPos(completionContext, input);
        print("expandVPMExtPos", expanded);
        print("expandVPMExtPosRelationsWithSmartOpen", CATVDRPSessionPrimitive.expandVPMExtPosRelationsWithSmartOpen(completionContext, expanded));
        print("expandVPMExtPosRelations", CATVDRPSessionPrimitive.expandVPMExtPosRelations(completionContext, expanded));
        // The cast is needed to read the Oxid type; the expected output is VPMReferenceExtPos.
        System.out.println("getNBOFromPID(EXT1): type "
                + ((IOxIdentifiable) CATVDRPSessionPrimitive.getNBOFromPID(context, "EXT1")).getOxid().getType());
        // The test expects 6 for PRD.
        System.out.println("catVDRPSessionPrimitiveTester(PRD): " + CATVDRPSessionPrimitive.catVDRPSessionPrimitiveTester(context, "PRD"));
    }

    /** Prints the set's occurrences, one a line as its PIDs. */
    private static void print(String title, NavigationSet set)
    {
        System.out.println(title + ":");
        // Each path alternates reference and instance PIDs, for example [PRD,I1,PART].
        for (Occurrence occurrence : set.getOccurrences())
            System.out.println("[" + String.join(",", occurrence.getElementPids()) + "]");
    }
}
