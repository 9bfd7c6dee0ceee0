// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record Item(String id) {
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_("item." + id);
    }
}
