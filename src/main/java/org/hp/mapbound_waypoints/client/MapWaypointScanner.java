/*
 * Every 20 client ticks this checks two stacks taken from the player for a map that marks a
 * mansion, monument or red X, and mirrors that target into Xaero's Minimap as a waypoint.
 * readDestination first reads exact coordinates from the stack's "Decorations" NBT list, then
 * falls back to the map's saved decorations converted from pixel offsets. addWaypoint finds the
 * Xaero waypoint world for the target's dimension. It then either reuses a waypoint with the same
 * x, z and symbol, renaming it only if it still has a default name, or adds a new waypoint to the
 * current set and saves.
 */
package org.hp.mapbound_waypoints.client;

import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.hp.mapbound_waypoints.Mapbound_waypoints;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

@Mod.EventBusSubscriber(modid = "mapbound_waypoints", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class MapWaypointScanner {
    /**
     * Number of END-phase ticks between scans; at the usual 20 ticks per second this is about one
     * scan a second.
     */
    private static final int SCAN_INTERVAL_TICKS = 20;

    /**
     * Reset to 0 whenever a scan is attempted, even if the player, level or mod check below then
     * skips it.
     */
    private static int ticksSinceLastScan;

    private MapWaypointScanner() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; filtering to END advances the counter
        // once per game tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Pre-increment: starting from 0, the 20th END tick makes the counter 20 and passes, so
        // scans are 20 ticks apart.
        if (++ticksSinceLastScan < SCAN_INTERVAL_TICKS) {
            return;
        }

        ticksSinceLastScan = 0;
        Minecraft minecraft = Minecraft.m_91087_();

        // Skips when no player or level is loaded or Xaero's Minimap isn't loaded, so the xaero
        // calls further down only run when that mod is present.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || !ModList.get().isLoaded("xaerominimap")) {
            return;
        }

        scanStack(minecraft, minecraft.f_91074_.m_21205_());
        scanStack(minecraft, minecraft.f_91074_.m_21206_());
    }

    private static void scanStack(Minecraft minecraft, ItemStack stack) {
        // Binds the level as a ClientLevel for readDestination; if it isn't one, the stack is not
        // scanned.
        if (!(minecraft.f_91073_ instanceof ClientLevel level)) {
            return;
        }

        MapDestination destination = readDestination(stack, level);
        if (destination == null) {
            return;
        }

        Mapbound_waypoints.LOGGER.debug("Detected supported map target at x={}, z={}, dimension={}",
                destination.x, destination.z, destination.dimension);

        addWaypoint(minecraft, destination);
    }

    @Nullable
    private static MapDestination readDestination(ItemStack stack, ClientLevel level) {
        // Only stacks of this item type are considered; any other stack yields no destination.
        if (!stack.m_150930_(Items.f_42573_)) {
            return null;
        }

        MapItemSavedData mapData = MapItem.m_42853_(stack, level);
        // Without saved map data, the target is taken to be in the dimension of the level the
        // player is in.
        ResourceKey<Level> dimension = mapData == null ? level.m_46472_() : mapData.f_77887_;

        CompoundTag tag = stack.m_41783_();
        // NBT type 9 is a list and element type 10 a compound; these entries hold world
        // coordinates directly, so they are tried before the pixel-based saved decorations.
        if (tag != null && tag.m_128425_("Decorations", 9)) {
            ListTag decorations = tag.m_128437_("Decorations", 10);
            for (int index = 0; index < decorations.size(); index++) {
                CompoundTag decorationTag = decorations.m_128728_(index);
                // The type is read from a byte; entries are checked in order and the first
                // supported type with numeric x and z wins.
                MapDecoration.Type type = MapDecoration.Type.m_77854_(decorationTag.m_128445_("type"));
                // Type 99 matches any numeric tag, so both integer and double x and z values are
                // accepted.
                if (isDestinationType(type) && decorationTag.m_128425_("x", 99)
                        && decorationTag.m_128425_("z", 99)) {
                    // Coordinates are floored, so an x of -12.5 becomes -13, not -12.
                    return new MapDestination(
                            Mth.m_14107_(decorationTag.m_128459_("x")),
                            Mth.m_14107_(decorationTag.m_128459_("z")),
                            dimension,
                            type,
                            waypointName(stack, translationKey(type)));
                }
            }
        }

        // Reached when the NBT has no usable entry; without map data there is nothing else to
        // read.
        if (mapData == null) {
            return null;
        }

        // Blocks per map pixel: scale 0 gives 1, scale 2 gives 4.
        int mapScale = 1 << mapData.f_77890_;
        for (MapDecoration decoration : mapData.m_164811_()) {
            MapDecoration.Type type = decoration.m_77803_();
            // Example: scale 2, base x 512 and decoration x 10 give 512 + floor(10 * 4 / 2.0) =
            // 532.
            if (isDestinationType(type)) {
                // Decoration offsets are stored in half-pixel units relative to the map centre.
                return new MapDestination(
                        mapData.f_256718_ + Mth.m_14107_(decoration.m_77804_() * mapScale / 2.0D),
                        mapData.f_256789_ + Mth.m_14107_(decoration.m_77805_() * mapScale / 2.0D),
                        dimension,
                        type,
                        waypointName(stack, translationKey(type)));
            }
        }

        return null;
    }

    /**
     * Only these three decoration types become waypoints; every other type is ignored.
     */
    private static boolean isDestinationType(MapDecoration.Type type) {
        return type == MapDecoration.Type.MANSION
                || type == MapDecoration.Type.MONUMENT
                || type == MapDecoration.Type.RED_X;
    }

    private static void addWaypoint(Minecraft minecraft, MapDestination destination) {
        // Null when no Xaero session is active; the target is dropped and the next scan tries
        // again.
        XaeroMinimapSession session = XaeroMinimapSession.getCurrentSession();
        if (session == null) {
            Mapbound_waypoints.LOGGER.debug("Xaero Minimap session is unavailable");
            return;
        }

        WaypointsManager waypointsManager = session.getWaypointsManager();
        WaypointWorld waypointWorld = findWaypointWorld(minecraft, waypointsManager, destination.dimension);
        if (waypointWorld == null) {
            return;
        }

        String symbol = symbol(destination.type);
        // Matching is on exact x, z and symbol across all sets of the world, so rescanning the
        // same held map each second adds nothing new; y is not compared.
        Waypoint existingWaypoint = findWaypoint(waypointWorld, destination, symbol);
        if (existingWaypoint != null) {
            // Renames only when the stored name is one of the three default translated names, so
            // any other name is left alone.
            if (!destination.name.equals(existingWaypoint.getName()) && isGeneratedExplorerName(existingWaypoint.getName())) {
                existingWaypoint.setName(destination.name);
                try {
                    // Saving is needed only when the name changed; failures are logged rather than
                    // rethrown, so the tick handler keeps running.
                    waypointsManager.getWorldManagerIO().saveWorld(waypointWorld);
                } catch (IOException exception) {
                    Mapbound_waypoints.LOGGER.error("Failed to save Xaero waypoint", exception);
                }
            }
            return;
        }

        WaypointSet waypointSet = waypointWorld.getCurrentSet();
        // New waypoints go only into the current set; if there is none, the destination is
        // skipped.
        if (waypointSet == null) {
            return;
        }

        // Y is 0 because the map supplies only x and z.
        Waypoint waypoint = new Waypoint(
                destination.x,
                0,
                destination.z,
                destination.name,
                symbol,
                color(destination.type),
                WaypointPurpose.NORMAL,
                false,
                false);
        waypointSet.add(waypoint);

        Mapbound_waypoints.LOGGER.debug("Created Xaero waypoint at x={}, z={}, dimension={}",
                destination.x, destination.z, destination.dimension);

        try {
            waypointsManager.getWorldManagerIO().saveWorld(waypointWorld);
        } catch (IOException exception) {
            Mapbound_waypoints.LOGGER.error("Failed to save Xaero waypoint", exception);
        }
    }

    @Nullable
    private static WaypointWorld findWaypointWorld(
            Minecraft minecraft,
            WaypointsManager waypointsManager,
            ResourceKey<Level> dimension) {
        if (waypointsManager == null || minecraft.f_91073_ == null) {
            return null;
        }

        // For the player's own dimension, Xaero's current world is used directly.
        if (dimension.equals(minecraft.f_91073_.m_46472_())) {
            return waypointsManager.getCurrentWorld();
        }

        // For other dimensions, the container id is the root container id, a slash and that
        // dimension's directory name.
        String containerId = waypointsManager.getAutoRootContainerID()
                + "/"
                + waypointsManager.getDimensionDirectoryName(dimension);
        // When m_91091_ is true the world id is the fixed "waypoints"; otherwise Xaero's current
        // world id is used, and a null id aborts the lookup.
        String worldId = minecraft.m_91091_() ? "waypoints" : waypointsManager.getCurrentWorldID();

        if (worldId == null) {
            return null;
        }

        return waypointsManager.getWorld(containerId, worldId);
    }

    @Nullable
    private static Waypoint findWaypoint(WaypointWorld waypointWorld, MapDestination destination, String symbol) {
        for (WaypointSet waypointSet : waypointWorld.getSets().values()) {
            for (Waypoint waypoint : waypointSet.getWaypoints()) {
                if (waypoint.getX() == destination.x
                        && waypoint.getZ() == destination.z
                        && symbol.equals(waypoint.getSymbol())) {
                    return waypoint;
                }
            }
        }

        return null;
    }

    private static String waypointName(ItemStack stack, String fallbackKey) {
        // Both names are sanitized the same way, so a renamed map can be told apart from one that
        // still has its default name.
        String displayName = sanitizeWaypointName(stack.m_41786_().getString());
        String baseName = sanitizeWaypointName(stack.m_41720_().m_7626_(stack).getString());
        // A custom name wins only if it is non-empty and differs from the default. A mansion map
        // renamed "Home" gives "Home"; an unrenamed one gives the mansion translation.
        if (!displayName.isEmpty() && !displayName.equals(baseName)) {
            return displayName;
        }

        return Component.m_237115_(fallbackKey).getString();
    }

    private static String sanitizeWaypointName(String name) {
        // Colons and line breaks become spaces and the ends are trimmed; for example "A:B\n"
        // becomes "A B".
        return name.replace(':', ' ')
                .replace('\r', ' ')
                .replace('\n', ' ')
                .trim();
    }

    private static boolean isGeneratedExplorerName(String name) {
        // Compares against the same translated strings that waypointName falls back to, so it
        // recognises names generated in the current language.
        return name.equals(Component.m_237115_("filled_map.mansion").getString())
                || name.equals(Component.m_237115_("filled_map.monument").getString())
                || name.equals(Component.m_237115_("filled_map.buried_treasure").getString());
    }

    private static String translationKey(MapDecoration.Type type) {
        if (type == MapDecoration.Type.MANSION) {
            return "filled_map.mansion";
        }
        if (type == MapDecoration.Type.MONUMENT) {
            return "filled_map.monument";
        }
        // Any other type maps to buried treasure; since callers pass only types that pass
        // isDestinationType, that is RED_X. symbol and color below follow the same three-way
        // split.
        return "filled_map.buried_treasure";
    }

    private static String symbol(MapDecoration.Type type) {
        if (type == MapDecoration.Type.MANSION) {
            return "M";
        }
        if (type == MapDecoration.Type.MONUMENT) {
            return "O";
        }
        return "X";
    }

    private static WaypointColor color(MapDecoration.Type type) {
        if (type == MapDecoration.Type.MANSION) {
            return WaypointColor.PURPLE;
        }
        if (type == MapDecoration.Type.MONUMENT) {
            return WaypointColor.AQUA;
        }
        return WaypointColor.RED;
    }

    /**
     * Immutable value carrying one target from readDestination to addWaypoint; x and z are floored
     * block coordinates.
     */
    private static final class MapDestination {
        private final int x;
        private final int z;
        private final ResourceKey<Level> dimension;
        private final MapDecoration.Type type;
        private final String name;

        private MapDestination(
                int x,
                int z,
                ResourceKey<Level> dimension,
                MapDecoration.Type type,
                String name) {
            this.x = x;
            this.z = z;
            this.dimension = dimension;
            this.type = type;
            this.name = name;
        }
    }
}
