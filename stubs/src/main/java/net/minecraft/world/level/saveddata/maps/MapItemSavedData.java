// Stand-in for Minecraft.
package net.minecraft.world.level.saveddata.maps;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MapItemSavedData {
    public final int f_256718_;
    public final int f_256789_;
    public final byte f_77890_;
    public final ResourceKey<Level> f_77887_;
    private final List<MapDecoration> decorations;

    public MapItemSavedData(int centerX, int centerZ, byte scale, ResourceKey<Level> dimension,
            List<MapDecoration> decorations) {
        this.f_256718_ = centerX;
        this.f_256789_ = centerZ;
        this.f_77890_ = scale;
        this.f_77887_ = dimension;
        this.decorations = decorations;
    }

    public Iterable<MapDecoration> m_164811_() {
        return decorations;
    }
}
