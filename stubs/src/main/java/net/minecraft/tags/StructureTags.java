// Stand-in for Minecraft.
package net.minecraft.tags;

public final class StructureTags {
    public static final String f_215886_ = "on_treasure_maps";
}
