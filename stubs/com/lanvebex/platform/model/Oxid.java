// Stand-in for the Lanvebex platform: identifier of an object in the model.
package com.lanvebex.platform.model;

/**
 * Identifier of an object: its physical id and its type.
 */
public class Oxid
{
    private final String physicalid;

    private final String type;

    public Oxid(String physicalid, String type)
    {
        this.physicalid = physicalid;
        this.type = type;
    }

    public String getPhysicalid()
    {
        return physicalid;
    }

    public String getType()
    {
        return type;
    }
}
