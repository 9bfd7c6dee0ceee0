// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * Unlike Minecraft, whose player field holds a LocalPlayer.
     */
    public ServerPlayer f_91074_;
    public Level f_91073_;
    public boolean singleplayer;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean m_91091_() {
        return singleplayer;
    }
}
