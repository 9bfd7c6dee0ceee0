// Replacement for Xaero's Minimap.
package xaero.common.minimap.waypoints;

import java.util.Map;

public class WaypointWorld {
    final String path;
    private final WaypointSet currentSet = new WaypointSet();

    WaypointWorld(String path) {
        this.path = path;
    }

    public Map<String, WaypointSet> getSets() {
        return Map.of("default", currentSet);
    }

    public WaypointSet getCurrentSet() {
        return currentSet;
    }
}
