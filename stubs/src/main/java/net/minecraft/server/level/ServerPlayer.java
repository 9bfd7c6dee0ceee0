// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer {
    public final AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();
    private final Level level;
    private final Vec3 position;

    public ServerPlayer(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level m_284548_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21205_() {
        // Slot 0, not Minecraft's selected hotbar slot.
        return inventory.items[0];
    }

    public ItemStack m_21206_() {
        return inventory.offhand;
    }

    public void m_36176_(ItemStack stack, boolean throwRandomly) {
        // Records rather than spawning an item entity.
        level.droppedItems.add(stack);
    }
}
