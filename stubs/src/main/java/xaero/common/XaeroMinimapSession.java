// Replacement for Xaero's Minimap.
package xaero.common;

import xaero.common.minimap.waypoints.WaypointsManager;

public class XaeroMinimapSession {
    private static XaeroMinimapSession currentSession;

    private final WaypointsManager waypointsManager;

    public XaeroMinimapSession(WaypointsManager waypointsManager) {
        this.waypointsManager = waypointsManager;
    }

    public static XaeroMinimapSession getCurrentSession() {
        return currentSession;
    }

    public static void setCurrentSession(XaeroMinimapSession session) {
        currentSession = session;
    }

    public WaypointsManager getWaypointsManager() {
        return waypointsManager;
    }
}
