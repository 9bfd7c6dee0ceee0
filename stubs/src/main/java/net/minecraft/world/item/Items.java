// Stand-in for Minecraft.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42676_ = new Item("map");
    public static final Item f_42573_ = new Item("filled_map");
}
