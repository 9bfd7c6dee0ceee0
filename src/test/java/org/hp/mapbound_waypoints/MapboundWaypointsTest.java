/*
 * Runs the mod end to end on the stub host: tests issue the test_map command against a seeded
 * level, fire client tick events and read back the waypoint files written under a temporary
 * folder. Minecraft, ModList and the minimap session are static singletons, so startClient resets
 * them before each test.
 */
package org.hp.mapbound_waypoints;

import static example.MapboundExample.runTestMap;
import static example.MapboundExample.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.MapboundExample;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapDecoration.Type;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.WaypointsManager;

class MapboundWaypointsTest {
    private static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");

    @TempDir
    Path folder;

    private final Level level = new Level(OVERWORLD);
    private final ClientLevel clientLevel = new ClientLevel(OVERWORLD);
    private final ServerPlayer player = new ServerPlayer(level, new Vec3(0, 64, 0));

    @BeforeEach
    void startClient() {
        startClient(true, "current");
    }

    /**
     * Other world ids show which world file a later scan writes.
     */
    private void startClient(boolean singleplayer, String currentWorldId) {
        MapboundExample.startClient(player, clientLevel, singleplayer, new WaypointsManager(folder, "world", currentWorldId));
    }

    /**
     * Map data centred on x 100, z 200 in the client level; the stack's "map" tag holds its id.
     */
    private ItemStack dataMap(int id, ResourceKey<Level> dimension, int scale, MapDecoration... decorations) {
        clientLevel.maps.put(id, new MapItemSavedData(100, 200, (byte) scale, dimension, List.of(decorations)));
        ItemStack map = new ItemStack(Items.f_42573_);
        map.tag = new CompoundTag();
        map.tag.put("map", id);
        return map;
    }

    private List<String> saved(String dimension, String worldId) throws IOException {
        Path file = folder.resolve("world/dim_minecraft_" + dimension + "/" + worldId + ".txt");
        // A missing file means no waypoints were written.
        return Files.exists(file) ? Files.readAllLines(file) : List.of();
    }

    @Test
    void operatorGetsMapMarkedWithNearestStructure() throws CommandSyntaxException {
        // Of the structures about 108 blocks and 50 blocks from the player at x 0, z 0, the nearer
        // one, (30, 40), gets the marker.
        assertEquals(List.of("Generated a mapbound test map. Hold it to create a Xaero waypoint."),
                runTestMap(level, player, 2, new Vec3(90, 0, -60), new Vec3(30, 0, 40)));
        CompoundTag marker = player.m_21205_().m_41783_().m_128437_("Decorations", 10).m_128728_(0);
        assertEquals(Type.RED_X, Type.m_77854_(marker.m_128445_("type")));
        assertEquals(List.of(30.0, 40.0), List.of(marker.m_128459_("x"), marker.m_128459_("z")));
    }

    @Test
    void refusedCommandGivesNothingAndFullInventoryDropsTheMap() throws CommandSyntaxException {
        // At 129 blocks the structure lies outside the command's search radius, so no map is
        // given.
        assertEquals(List.of("No treasure structure found within the test search radius."),
                runTestMap(level, player, 2, new Vec3(129, 0, 0)));
        // Permission level 1 and a source without a player both throw.
        assertThrows(CommandSyntaxException.class, () -> runTestMap(level, player, 1, new Vec3(10, 0, 10)));
        assertThrows(CommandSyntaxException.class, () -> runTestMap(level, null, 2, new Vec3(10, 0, 10)));
        assertTrue(player.m_21205_().m_41619_());

        // Thirty-seven runs: the first 36 fill every slot, so the last map must be dropped.
        for (int slot = 0; slot <= 36; slot++) {
            runTestMap(level, player, 2, new Vec3(10, 0, 10));
        }
        assertTrue(level.droppedItems.get(0).m_150930_(Items.f_42573_));
    }

    @Test
    void heldTestMapBecomesOneWaypoint() throws Exception {
        runTestMap(level, player, 2, new Vec3(40, 0, 60));
        // Forty END ticks span two scans, yet one line is saved, so a repeat scan adds no
        // duplicate.
        tick(Phase.END, 40);
        assertEquals(List.of("filled_map.buried_treasure:X:40:0:60:RED"), saved("overworld", "current"));
    }

    @Test
    void mapDataMarkersInEitherHandGoToTheMapsDimension() throws IOException {
        // Scale 2 means 4 blocks per pixel, 2 per half pixel: (10, -6) becomes 100 + 20 = 120 and
        // 200 - 12 = 188.
        player.m_150109_().items[0] = dataMap(1, OVERWORLD, 2, new MapDecoration(Type.MANSION, (byte) 10, (byte) -6));
        // At scale 0 a half pixel is half a block, so (3, -3) gives 101.5 and 198.5, saved as 101
        // and 198; the PLAYER marker gives no waypoint.
        player.m_150109_().offhand = dataMap(2, new ResourceKey<>("minecraft:the_nether"), 0,
                new MapDecoration(Type.PLAYER, (byte) 0, (byte) 0), new MapDecoration(Type.MONUMENT, (byte) 3, (byte) -3));
        tick(Phase.END, 20);
        startClient(false, "server");
        tick(Phase.END, 20);
        assertEquals(List.of("filled_map.mansion:M:120:0:188:PURPLE"), saved("overworld", "current"));
        // The nether marker lands in the nether's waypoints world and, identically, its server
        // world.
        assertEquals(List.of("filled_map.monument:O:101:0:198:AQUA"), saved("the_nether", "waypoints"));
        assertEquals(saved("the_nether", "waypoints"), saved("the_nether", "server"));
    }

    @Test
    void customNameRenamesOnlyStockNamedWaypoints() throws Exception {
        runTestMap(level, player, 2, new Vec3(40, 0, 60));
        tick(Phase.END, 20);
        // The colon and the line break each turn into a space, so the name becomes Gold, two
        // spaces, north shore.
        player.m_21205_().customName = Component.m_237113_("Gold: north\nshore");
        tick(Phase.END, 20);
        // The waypoint no longer has its stock name, so this rename is ignored.
        player.m_21205_().customName = Component.m_237113_("Other");
        tick(Phase.END, 20);
        assertEquals(List.of("Gold  north shore:X:40:0:60:RED"), saved("overworld", "current"));
    }

    @Test
    void scansOnEveryTwentiethEndTickWithMinimapAndSession() throws Exception {
        runTestMap(level, player, 2, new Vec3(40, 0, 60));
        // Without the minimap mod, and then without a session, twenty END ticks write nothing.
        ModList.get().loaded.remove("xaerominimap");
        tick(Phase.END, 20);
        startClient();
        XaeroMinimapSession.setCurrentSession(null);
        tick(Phase.END, 20);
        startClient();
        // START ticks do not count and 19 END ticks fall one short; the next END tick writes the
        // waypoint.
        tick(Phase.START, 20);
        tick(Phase.END, 19);
        assertEquals(List.of(), saved("overworld", "current"));
        tick(Phase.END, 1);
        assertEquals(1, saved("overworld", "current").size());
    }
}
