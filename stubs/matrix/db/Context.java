// Stand-in for the Lanvebex platform: the database session, holding the model in memory.
package matrix.db;

import com.lanvebex.platform.model.Oxid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Session on the model: objects, instances, associated position axes and positioning specs.
 */
public class Context
{
    /** Objects by PID. */
    private final Map<String, Oxid> objects = new HashMap<String, Oxid>();

    /** Instances by PID, in the order added: parent reference, then instantiated reference. */
    private final Map<String, String[]> instances = new LinkedHashMap<String, String[]>();

    /** Associated position axis PID by object PID. */
    private final Map<String, String> positionAxes = new HashMap<String, String>();

    /** Pointed position PIDs by instance PID, for the instances that have a positioning spec. */
    private final Map<String, List<String>> positioningSpecs = new HashMap<String, List<String>>();

    /** Adds an object. */
    public void addObject(String pid, String type)
    {
        objects.put(pid, new Oxid(pid, type));
    }

    /** Adds an instance of the child reference under the parent reference. */
    public void addInstance(String pid, String parentPid, String childPid)
    {
        addObject(pid, "VPMInstance");
        instances.put(pid, new String[] { parentPid, childPid });
    }

    /** Associates a position axis to an object. */
    public void setPositionAxis(String pid, String axisPid)
    {
        positionAxes.put(pid, axisPid);
    }

    /** Gives an instance a positioning spec pointing to these positions, in order. */
    public void setPositioningSpec(String instancePid, String... positionPids)
    {
        positioningSpecs.put(instancePid, Arrays.asList(positionPids));
    }

    /** @return the object's Oxid, null when unknown */
    public Oxid getOxid(String pid)
    {
        return objects.get(pid);
    }

    /** @return the PIDs of the instances under that reference, in the order added */
    public List<String> getInstances(String parentPid)
    {
        List<String> children = new ArrayList<String>();
        for (Map.Entry<String, String[]> instance : instances.entrySet())
        {
            if (instance.getValue()[0].equals(parentPid))
                children.add(instance.getKey());
        }
        return children;
    }

    /** @return the PID of the reference that the instance instantiates */
    public String getInstanceReference(String instancePid)
    {
        return instances.get(instancePid)[1];
    }

    /** @return the PID of the object's associated position axis, null when none */
    public String getPositionAxis(String pid)
    {
        return positionAxes.get(pid);
    }

    /** @return the PIDs of the positions the instance's positioning spec points to, null when it has no spec */
    public List<String> getPositioningSpec(String instancePid)
    {
        return positioningSpecs.get(instancePid);
    }
}
