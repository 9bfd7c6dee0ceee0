/*
 * Registers a "mapbound_waypoints test_map" command for sources at permission level 2. It builds a
 * treasure exploration map near the calling player and gives it to them, so the client-side
 * waypoint scanner can be tried out. The map comes from running an exploration loot function on a
 * fresh stack. That same item kind coming back means nothing was found, and the command then
 * returns 0 instead of 1.
 */
package org.hp.mapbound_waypoints.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.ExplorationMapFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mapbound_waypoints", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MapboundWaypointsCommands {
    private MapboundWaypointsCommands() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("mapbound_waypoints")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("test_map")
                                .executes(context -> giveTestMap(context.getSource()))));
    }

    private static int giveTestMap(CommandSourceStack source) throws CommandSyntaxException {
        // The throws clause lets a CommandSyntaxException from this player lookup reach brigadier,
        // which reports it to the source.
        ServerPlayer player = source.m_81375_();
        // The loot function is given the player's position as origin and the player as the acting
        // entity, under a single parameter set.
        LootParams lootParams = new LootParams.Builder(player.m_284548_())
                .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287235_(LootContextParamSets.f_81411_);
        LootContext lootContext = new LootContext.Builder(lootParams).m_287259_(null);
        // Searches the structure tag with 128 passed as the search radius and marks the result
        // with RED_X, one of the three types the client scanner turns into waypoints.
        LootItemFunction mapFunction = ExplorationMapFunction.m_80554_()
                .m_210658_(StructureTags.f_215886_)
                .m_80573_(MapDecoration.Type.RED_X)
                .m_165205_(128)
                .m_80575_(true)
                .m_7453_();

        // When no structure is found the function returns the blank map, which is what the
        // following check detects.
        ItemStack mapStack = mapFunction.apply(new ItemStack(Items.f_42676_), lootContext);
        // An empty result also counts as failure; 0 is the command's failure result.
        if (mapStack.m_41619_() || mapStack.m_150930_(Items.f_42676_)) {
            source.m_81352_(Component.m_237113_("No treasure structure found within the test search radius."));
            return 0;
        }

        Inventory inventory = player.m_150109_();
        // When adding to the inventory returns false, the stack is passed to m_36176_ with false
        // instead.
        if (!inventory.m_36054_(mapStack)) {
            player.m_36176_(mapStack, false);
        }

        player.f_36096_.m_38946_();
        source.m_288197_(
                () -> Component.m_237113_("Generated a mapbound test map. Hold it to create a Xaero waypoint."),
                true);
        // 1 is the success result returned to the command dispatcher.
        return 1;
    }
}
