// Stand-in for Minecraft; the main hand holds the first slot.
package net.minecraft.world.entity.player;

import java.util.Collections;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = Collections.nCopies(36, ItemStack.EMPTY).toArray(ItemStack[]::new);
    public ItemStack offhand = ItemStack.EMPTY;

    public boolean m_36054_(ItemStack stack) {
        // Only empty slots; Minecraft also merges into matching stacks.
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
