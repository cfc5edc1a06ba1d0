/*
 * Callback that receives each location result or error built by BdLocationWebManager.
 */
package com.tj.tjbase.function.location;

public interface BdLocationListener {
    void getLocations(EventLocation eventLocation);
}
