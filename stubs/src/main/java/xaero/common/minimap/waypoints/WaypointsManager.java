// Replacement for Xaero's Minimap.
package xaero.common.minimap.waypoints;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class WaypointsManager {
    private final Map<String, WaypointWorld> worlds = new HashMap<>();
    private final Path folder;
    private final String rootContainerId;
    private final String currentWorldId;

    public WaypointsManager(Path folder, String rootContainerId, String currentWorldId) {
        this.folder = folder;
        this.rootContainerId = rootContainerId;
        this.currentWorldId = currentWorldId;
    }

    public WaypointsManager getWorldManagerIO() {
        return this;
    }

    public void saveWorld(WaypointWorld world) throws IOException {
        Path file = folder.resolve(world.path + ".txt");
        Files.createDirectories(file.getParent());
        Files.write(file, world.getCurrentSet().getWaypoints().stream().map(Waypoint::toString).toList());
    }

    public String getAutoRootContainerID() {
        return rootContainerId;
    }

    public String getCurrentWorldID() {
        return currentWorldId;
    }

    public String getDimensionDirectoryName(ResourceKey<Level> dimension) {
        return "dim_" + dimension.location().replace(':', '_');
    }

    public WaypointWorld getWorld(String containerId, String worldId) {
        return worlds.computeIfAbsent(containerId + "/" + worldId, WaypointWorld::new);
    }

    public WaypointWorld getCurrentWorld() {
        ResourceKey<Level> dimension = Minecraft.m_91087_().f_91073_.m_46472_();
        return getWorld(rootContainerId + "/" + getDimensionDirectoryName(dimension), currentWorldId);
    }
}
