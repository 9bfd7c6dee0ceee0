// Stand-in for Minecraft: a stack's "map" id names map data that the level knows.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public final class MapItem {
    public static MapItemSavedData m_42853_(ItemStack stack, Level level) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128425_("map", 99) ? level.maps.get((int) tag.m_128459_("map")) : null;
    }
}
