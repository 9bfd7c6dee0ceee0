// Example host: loads the mod as Forge and the minimap would, then runs the command and the scanner.
// Arguments: the player's x and z, then x,z of each treasure structure in the level.
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;

import org.hp.mapbound_waypoints.Mapbound_waypoints;
import org.hp.mapbound_waypoints.client.MapWaypointScanner;
import org.hp.mapbound_waypoints.command.MapboundWaypointsCommands;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.WaypointsManager;

public final class MapboundExample {
    public static void main(String[] args) throws Exception {
        new Mapbound_waypoints();
        ModList.get().loaded.add("mapbound_waypoints");
        ResourceKey<Level> overworld = new ResourceKey<>("minecraft:overworld");
        Level level = new Level(overworld);
        Vec3[] structures = Arrays.stream(args, 2, args.length).map(xz -> xz.split(","))
                .map(xz -> new Vec3(Double.parseDouble(xz[0]), 0, Double.parseDouble(xz[1]))).toArray(Vec3[]::new);
        ServerPlayer player = new ServerPlayer(level, new Vec3(Double.parseDouble(args[0]), 64, Double.parseDouble(args[1])));
        System.out.println("/mapbound_waypoints test_map: " + runTestMap(level, player, 2, structures));

        Path folder = Files.createTempDirectory("waypoints");
        WaypointsManager waypointsManager = new WaypointsManager(folder, "example", "waypoints");
        startClient(player, new ClientLevel(overworld), true, waypointsManager);
        tick(TickEvent.Phase.END, 20);
        Path file = folder.resolve("example/" + waypointsManager.getDimensionDirectoryName(overworld) + "/waypoints.txt");
        System.out.println("Saved waypoints after 20 client ticks: "
                + (Files.exists(file) ? Files.readAllLines(file) : "none"));
    }

    public static List<String> runTestMap(Level level, ServerPlayer player, int permissionLevel, Vec3... structures)
            throws CommandSyntaxException {
        level.structures.put(StructureTags.f_215886_, List.of(structures));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MapboundWaypointsCommands.register(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack source = new CommandSourceStack(player, permissionLevel);
        dispatcher.execute("mapbound_waypoints test_map", source);
        return source.messages;
    }

    public static void startClient(ServerPlayer player, ClientLevel level, boolean singleplayer,
            WaypointsManager waypointsManager) {
        ModList.get().loaded.add("xaerominimap");
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = player;
        minecraft.f_91073_ = level;
        minecraft.singleplayer = singleplayer;
        XaeroMinimapSession.setCurrentSession(new XaeroMinimapSession(waypointsManager));
    }

    public static void tick(TickEvent.Phase phase, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            MapWaypointScanner.onClientTick(new TickEvent.ClientTickEvent(phase));
        }
    }
}
