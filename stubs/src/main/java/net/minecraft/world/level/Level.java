// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.Vec3;

public class Level {
    /**
     * Test-seeded maps, structures and drops; Minecraft's Level has no such fields.
     */
    public final Map<Integer, MapItemSavedData> maps = new HashMap<>();
    public final Map<String, List<Vec3>> structures = new HashMap<>();
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
