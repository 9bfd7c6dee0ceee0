// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    public CompoundTag tag;
    /**
     * Minecraft stores custom names in the tag, not a field.
     */
    public Component customName;
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }

    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public Component m_41786_() {
        return customName != null ? customName : item.m_7626_(this);
    }
}
