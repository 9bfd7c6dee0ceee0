// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    /**
     * Collects failure and success texts, unlike Minecraft, which sends them to the source's
     * output.
     */
    public final List<String> messages = new ArrayList<>();
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required");
        }
        return player;
    }

    public void m_81352_(Component message) {
        messages.add(message.getString());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        messages.add(message.get().getString());
    }
}
