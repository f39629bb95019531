/*
 * Static navigation primitives that extend a product navigation set toward external positions and
 * their position axes. Each expand method takes a completion context and an input navigation set
 * and returns a new navigation set built with the completion factories and ExpandPrimitives. The
 * two relation variants first map the first root physical ID to its position axis through
 * getNBOFromPID. They then build a completion context whose "product" filter holds that axis ID
 * under "configuration". Failures are logged and rethrown as a plain Exception whose message
 * starts with the method name, and catVDRPSessionPrimitiveTester chains two of the expansions and
 * counts the resulting PIDs.
 */
package com.lanvebex.vdrpcompletion.primitives;

import com.lanvebex.completion.service.ExpandPrimitives;
import com.lanvebex.i3dx.completion.api.CompletionContext;
import com.lanvebex.i3dx.completion.api.FiltersData;
import com.lanvebex.i3dx.completion.api.NavigationSet;
import com.lanvebex.i3dx.completion.api.Occurrence;
import com.lanvebex.i3dx.completion.factory.CompletionContextFactory;
import com.lanvebex.i3dx.completion.factory.FiltersDataFactory;
import com.lanvebex.i3dx.completion.factory.NavigationSetFactory;
import com.lanvebex.i3dx.completion.factory.OccurrenceFactory;
import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.platform.model.itf.product.position.IProductPositionNavigation;
import com.lanvebex.platform.model.itf.product.position.ProductPositionProvider;
import com.lanvebex.platform.model.product.PositioningSpecPropertiesValues;
import com.lanvebex.platform.model.product.PrdNavBusContainer;
import com.lanvebex.platform.model.product.itf.IPositioningSpecServices;
import com.lanvebex.platform.model.product.services.ProductBrowseProvider;
import com.lanvebex.platform.model.services.IdentificationServicesProvider;
import com.lanvebex.platform.model.services.NavigationServicesProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

/**
 * Primitives that supports expansion under External position (from VDRP session).
 */
public class CATVDRPSessionPrimitive
{
    /** Logger. */
    private static final XLogger LOGGER = XLoggerFactory.getXLogger(CATVDRPSessionPrimitive.class);

    /**
     * Expand External Position Axis.
     *
     * @param executionContext
     *            The context
     * @param oInputNavigationSet
     *            The NavigationSet
     * @return The expanded NavigationSet
     * @throws Exception
     */
    public static NavigationSet expandVPMExtPos(CompletionContext executionContext, NavigationSet oInputNavigationSet) throws Exception
    {
        // Stays null unless the input has exactly one occurrence, so callers can receive null
        // rather than an empty set.
        NavigationSet expandSet = null;
        long startDBTS = System.nanoTime();
        try
        {
            LOGGER.debug("------expandVPMExtPos---------");
            // Only a one-occurrence input is expanded, with depth argument 0 and the caller's own
            // context; zero or several occurrences skip expansion entirely.
            if (1 == oInputNavigationSet.getOccurrences().size())
                expandSet = ExpandPrimitives.expandProduct(executionContext, oInputNavigationSet, 0);
        }
        catch (Exception e)
        {
            LOGGER.catching(e);
            // The new exception keeps only the message text, not the original as its cause, so the
            // stack trace survives only in the log entry written just before.
            throw new Exception("expandVPMExtPos " + e.getMessage());
        }
        long endDBTS = System.nanoTime();
        // The logged value is the elapsed time in nanoseconds, measured only when no exception was
        // thrown.
        LOGGER.debug("expandVPMExtPos timestamp monitoring:" + (endDBTS - startDBTS));
        return expandSet;
    }

    /**
     * Expand External position only relation toward External Position Axis and collaborative link using SmartOpen.
     *
     * @param executionContext
     *            The context
     * @param oInputNavigationSet
     *            The NavigationSet
     * @return The expanded NavigationSet
     * @throws Exception
     */
    public static NavigationSet expandVPMExtPosRelationsWithSmartOpen(CompletionContext executionContext, NavigationSet oInputNavigationSet)
            throws Exception
    {
        NavigationSet expandSet = null;
        // Declared outside the loops and overwritten for each odd-index element; only the copies
        // added to listCoLinkIDs are used later.
        INavBusConnection colinkNBO = null;
        long startDBTS = System.nanoTime();
        try
        {
            LOGGER.debug("------expandVPMExtPosRelationsWithSmartOpen---------");
            Set<Occurrence> setOccurrence = oInputNavigationSet.getOccurrences();
            // get M1 context from cas context
            Context M1context = executionContext.getM1Context();
            // An empty input set skips all work and the method returns null.
            if (!setOccurrence.isEmpty())
            {
                IProductPositionNavigation posn = ProductPositionProvider.getProductPositionNavigation();
                IPositioningSpecServices positioningSpecSrv = ProductBrowseProvider.getPositioningSpecServices();

                // Get position axis associated to selected product node using mapping.
                INavBusObject axisNBO = posn.getAssociatedPositionAxis(M1context,
                        getNBOFromPID(M1context, oInputNavigationSet.getRootPhysicalIds().iterator().next()));
                // Get external axis ID.
                String physicalID = ((IOxIdentifiable) axisNBO).getOxid().getPhysicalid();
                // Build navigation set with selected axis.
                List<Occurrence> listExpandAxis = new ArrayList<Occurrence>();
                // Only the first root physical ID is used, and its position axis ID becomes the
                // single PID of a one-occurrence set; an empty root set or an unresolved axis
                // raises an exception that ends in the catch block.
                List<String> listpids = new ArrayList<String>();
                listpids.add(physicalID);
                listExpandAxis.add(OccurrenceFactory.buildOccurrence(listpids));
                // The result starts as the axis-only set, so when no external positions are found
                // the caller gets just the axis occurrence.
                expandSet = NavigationSetFactory.buildNavigationSetFromListOfOccurrences(oInputNavigationSet.getModelerName(),
                        listExpandAxis);
                // Create a new completion context with expand under external specifications.
                Map<String, FiltersData> hmFilterSpecs = new HashMap<String, FiltersData>();
                FiltersData fdFilterSpecs = FiltersDataFactory.createFiltersData();
                // The axis physical ID is the filter key with a null value under "configuration";
                // the resulting pcontext is used only for the final insert.
                fdFilterSpecs.setFilter(physicalID, "configuration", null);
                hmFilterSpecs.put("product", fdFilterSpecs);
                CompletionContext pcontext = CompletionContextFactory.createCompletionContext(M1context, hmFilterSpecs,
                        new HashMap<String, String>());
                // External data prepare for expand
                List<String> alreadyAddedPositionID = new ArrayList<>();
                // The two ID lists de-duplicate work across all occurrences: external position
                // reference PIDs by string equality and connections through contains, which relies
                // on INavBusConnection equality.
                List<INavBusConnection> listCoLinkIDs = new ArrayList<>();
                List<Occurrence> outResults = new ArrayList<Occurrence>();

                for (Occurrence occurrence : setOccurrence)
                {
                    List<String> occurrenceElements = occurrence.getElementPids();
                    if (!occurrenceElements.isEmpty())
                    {
                        // Note that indexes start at 1, not 0, because RootPhysicalId is present as the first PID element in the occurrence
                        for (int i = 1; i < occurrenceElements.size(); i++)
                        {
                            // Elements alternate after the root, with odd indexes holding instance
                            // PIDs and even indexes holding reference PIDs. For example, [root,
                            // inst1, ref1, inst2, ref2] gives i=1 inst1 as a connection, i=2 ref1
                            // as an object, i=3 inst2 and i=4 ref2.
                            if (i % 2 == 0)
                            {
                                // Get the NBO corresponding to physical ID
                                INavBusObject nbo = getNBOFromPID(M1context, occurrenceElements.get(i));
                                // Only references whose type is exactly "VPMReferenceExtPos" are
                                // processed; a null from getNBOFromPID makes this call throw,
                                // which the outer catch turns into a wrapped Exception.
                                if (((IOxIdentifiable) nbo).getOxid().getType().compareTo("VPMReferenceExtPos") == 0)
                                {
                                    // Skip PID if already processed
                                    if (!alreadyAddedPositionID.contains(occurrenceElements.get(i)))
                                    {
                                        // External position processing
                                        alreadyAddedPositionID.add(occurrenceElements.get(i));
                                        // Each distinct external position reference contributes
                                        // its mapped axis, and references without an axis add
                                        // nothing.
                                        INavBusObject positionNbo = posn.getAssociatedPositionAxis(M1context, nbo);
                                        if (positionNbo != null)
                                        {
                                            String positionPID = ((IOxIdentifiable) positionNbo).getOxid().getPhysicalid();
                                            // The axis is added as its own one-PID occurrence with
                                            // no path from the root, so it is inserted rather than
                                            // expanded.
                                            outResults.add(OccurrenceFactory.buildOccurrence(Arrays.asList(positionPID)));
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Store co-link instance (VPMInstance)
                                Oxid colinkInstanceId = IdentificationServicesProvider.getOxidService().getOxidFromPid(M1context,
                                        occurrenceElements.get(i));
                                // Instance PIDs that do not resolve to an Oxid are skipped instead
                                // of failing the expansion.
                                if (colinkInstanceId != null)
                                {
                                    colinkNBO = NavigationServicesProvider.getNavBusProvider().createNavBusConnection(M1context,
                                            colinkInstanceId);
                                    if (colinkNBO != null)
                                    {
                                        if (!listCoLinkIDs.contains(colinkNBO))
                                            listCoLinkIDs.add(colinkNBO);
                                    }
                                }
                            }
                        }
                    }
                }
                // Co-link position processing
                if (!listCoLinkIDs.isEmpty())
                {
                    // All collected connections are resolved in one batched call, and its result
                    // is looked up per connection below.
                    Map<INavBusConnection, PositioningSpecPropertiesValues> axisAssociationResult = positioningSpecSrv
                            .getAssociatedPositionInfo(M1context, listCoLinkIDs, null);
                    for (INavBusConnection ins : listCoLinkIDs)
                    {
                        PositioningSpecPropertiesValues positionSpecPV = axisAssociationResult.get(ins);
                        // Connections missing from the result map or lacking a positioning spec
                        // are skipped.
                        if (positionSpecPV != null && positionSpecPV.hasPositioningSpec())
                        {
                            List<PrdNavBusContainer> listExternalPositions = positionSpecPV.getPointedPositions();
                            if (listExternalPositions.size() == 0)
                                continue;
                            // Only the last pointed position is taken, and the first entry of its
                            // navigation list gives the external position PID; an empty list is
                            // skipped by the check above.
                            PrdNavBusContainer extposition = listExternalPositions.get(listExternalPositions.size() - 1);
                            IOxIdentifiable extpositionIO = (IOxIdentifiable) extposition.getNavBusList().get(0);
                            String physicalIDExtP = extpositionIO.getOxid().getPhysicalid();
                            outResults.add(OccurrenceFactory.buildOccurrence(Arrays.asList(physicalIDExtP)));
                        }
                    }
                }
                // When nothing was collected, the axis-only set from the start is returned
                // unchanged.
                if (!outResults.isEmpty())
                {
                    // Insert External position and related external co-link in the exand set. No compute paths in this case.
                    NavigationSet outUNS = NavigationSetFactory.buildNavigationSetFromListOfOccurrences(oInputNavigationSet.getModelerName(),
                            outResults);
                    // The collected occurrences are merged into the axis set under the
                    // axis-filtered context instead of being expanded from it.
                    expandSet = ExpandPrimitives.insert(pcontext, expandSet, outUNS);
                }
            }
        }
        catch (Exception e)
        {
            LOGGER.catching(e);
            throw new Exception("expandVPMExtPosRelationsWithSmartOpen " + e.getMessage());
        }
        long endDBTS = System.nanoTime();
        LOGGER.debug("expandVPMExtPosRelationsWithSmartOpen smart open timestamp monitoring:" + (endDBTS - startDBTS));
        return expandSet;
    }

    /**
     * Expand External position relation toward External Position Axis and external co-link. It is using "expandall".
     *
     * @param executionContext
     *            The context
     * @param oInputNavigationSet
     *            The NavigationSet
     * @return The expanded NavigationSet
     * @throws Exception
     */
    public static NavigationSet expandVPMExtPosRelations(CompletionContext executionContext, NavigationSet oInputNavigationSet) throws Exception
    {
        NavigationSet expandSet = null;
        long startDBTS = System.nanoTime();
        try
        {
            // Unlike the other methods, this entry message is logged at info level.
            LOGGER.info("------expandVPMExtPosRelations---------");
            Set<Occurrence> setOccurrence = oInputNavigationSet.getOccurrences();
            // get M1 context from cas context
            Context M1context = executionContext.getM1Context();
            if (!setOccurrence.isEmpty())
            {
                IProductPositionNavigation posn = ProductPositionProvider.getProductPositionNavigation();

                // Get position axis assocaited to selected product node using mapping.
                INavBusObject axisNBO = posn.getAssociatedPositionAxis(M1context,
                        getNBOFromPID(M1context, oInputNavigationSet.getRootPhysicalIds().iterator().next()));
                // Get external axis ID.
                String physicalID = ((IOxIdentifiable) axisNBO).getOxid().getPhysicalid();
                // Build navigation set with seleted axis.
                List<Occurrence> listExpandAxis = new ArrayList<Occurrence>();
                List<String> listpids = new ArrayList<String>();
                listpids.add(physicalID);
                listExpandAxis.add(OccurrenceFactory.buildOccurrence(listpids));
                // Same axis lookup and filter setup as the SmartOpen variant, but here the axis
                // set is handed to expandProduct rather than built by hand from occurrence paths.
                NavigationSet nsExpandAxis = NavigationSetFactory.buildNavigationSetFromListOfOccurrences(
                        oInputNavigationSet.getModelerName(), listExpandAxis);
                // Create a new completion context with expand under external specification.
                Map<String, FiltersData> hmFilterSpecs = new HashMap<String, FiltersData>();
                FiltersData fdFilterSpecs = FiltersDataFactory.createFiltersData();
                fdFilterSpecs.setFilter(physicalID, "configuration", null);
                hmFilterSpecs.put("product", fdFilterSpecs);
                CompletionContext pcontext = CompletionContextFactory.createCompletionContext(M1context, hmFilterSpecs,
                        new HashMap<String, String>());
                // Expansion runs with depth argument 0 under the axis-filtered context, not the
                // caller's context, so the configuration filter keyed by the axis ID applies.
                expandSet = ExpandPrimitives.expandProduct(pcontext, nsExpandAxis, 0);
            }
        }
        catch (Exception e)
        {
            LOGGER.catching(e);
            throw new Exception("expandVPMExtPosRelations " + e.getMessage());
        }
        long endDBTS = System.nanoTime();
        // Elapsed nanoseconds, logged at debug level even though the entry message above uses
        // info.
        LOGGER.debug("expandVPMExtPosRelations expandall DB timestamp monitoring:" + (endDBTS - startDBTS));
        return expandSet;

    }

    /*
     *
     * Get Business Object from PID
     */
    public static INavBusObject getNBOFromPID(Context context, String pid)
    {
        // Returns null when either the Oxid lookup or the object creation throws, so callers must
        // expect null rather than an exception.
        INavBusObject nbo;
        try
        {
            Oxid oxid = IdentificationServicesProvider.getOxidService().getOxidFromPid(context, pid);
            nbo = NavigationServicesProvider.getNavBusProvider().createNavBusObject(context, oxid);
        }
        catch (Exception e)
        {
            return null;
        }
        return nbo;
    }

    /**
     * Builds a one-PID "product" navigation set and a context filtered on that PID, runs
     * expandVPMExtPos, and then runs expandVPMExtPosRelations on the result. It returns the total
     * number of element PIDs, and any exception yields 0, so 0 means either failure or an empty
     * result.
     */
    public static int catVDRPSessionPrimitiveTester(Context context, String pid)
    {
        int nbrPID = 0;
        try
        {
            // create in/out occurrence lists
            List<Occurrence> inocc = new ArrayList<Occurrence>();
            List<String> listpids = new ArrayList<String>();
            // Fill Input occurrence list
            listpids.add(pid);
            inocc.add(OccurrenceFactory.buildOccurrence(listpids));
            // The modeler name "product" matches the filter map key below, and the relation
            // primitive reuses this name for the axis set it builds.
            NavigationSet oInputNavigationSet = NavigationSetFactory.buildNavigationSetFromListOfOccurrences("product", inocc);

            // Create CompletionContext
            Map<String, FiltersData> hmFilterSpecs = new HashMap<String, FiltersData>();
            FiltersData fdFilterSpecs = FiltersDataFactory.createFiltersData();
            fdFilterSpecs.setFilter(pid, "configuration", null);
            hmFilterSpecs.put("product", fdFilterSpecs);
            CompletionContext pcontext = CompletionContextFactory.createCompletionContext(context, hmFilterSpecs,
                    new HashMap<String, String>());

            NavigationSet oResultNS = expandVPMExtPos(pcontext, oInputNavigationSet);
            Set<Occurrence> setOccurrence = oResultNS.getOccurrences();
            // An empty first expansion falls back to the original input, so the relation step
            // still starts from the given PID.
            if (setOccurrence.size() == 0)
                oResultNS = oInputNavigationSet;

            oResultNS = expandVPMExtPosRelations(pcontext, oResultNS);
            setOccurrence = oResultNS.getOccurrences();
            for (Occurrence occ : setOccurrence)
            {
                List<String> occurrenceElements = occ.getElementPids();
                // Counts every PID in every occurrence path, so occurrences with 1 and 3 elements
                // give 4.
                nbrPID += occurrenceElements.size();
            }
        }
        catch (Exception e)
        {
            return 0;
        }

        return nbrPID;
    }

}
