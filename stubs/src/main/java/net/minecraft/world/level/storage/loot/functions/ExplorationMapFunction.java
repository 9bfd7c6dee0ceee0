// Stand-in for Minecraft: maps the nearest structure of a tag within the radius.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public final class ExplorationMapFunction implements LootItemFunction {
    private String destination;
    private MapDecoration.Type decoration;
    private int searchRadius;

    public static ExplorationMapFunction m_80554_() {
        return new ExplorationMapFunction();
    }

    public ExplorationMapFunction m_210658_(String destination) {
        this.destination = destination;
        return this;
    }

    public ExplorationMapFunction m_80573_(MapDecoration.Type decoration) {
        this.decoration = decoration;
        return this;
    }

    public ExplorationMapFunction m_165205_(int searchRadius) {
        this.searchRadius = searchRadius;
        return this;
    }

    // The stand-in level has no chunks to skip.
    public ExplorationMapFunction m_80575_(boolean skipKnownStructures) {
        return this;
    }

    public LootItemFunction m_7453_() {
        return this;
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        Vec3 origin = (Vec3) context.params().values().get(LootContextParams.f_81460_);
        Vec3 nearest = null;
        // Radius in blocks, straight-line; Minecraft's search radius counts chunks.
        double nearestDistance = searchRadius;
        for (Vec3 structure : context.params().level().structures.getOrDefault(destination, List.of())) {
            double distance = Math.hypot(structure.x() - origin.x(), structure.z() - origin.z());
            if (distance <= nearestDistance) {
                nearest = structure;
                nearestDistance = distance;
            }
        }
        if (nearest == null) {
            return stack;
        }
        CompoundTag marker = new CompoundTag();
        marker.put("type", (byte) decoration.ordinal());
        marker.put("x", nearest.x());
        marker.put("z", nearest.z());
        ListTag decorations = new ListTag();
        decorations.add(marker);
        // Builds no map data, only the marker tag; Minecraft also creates map data around the
        // target.
        ItemStack map = new ItemStack(Items.f_42573_);
        map.tag = new CompoundTag();
        map.tag.put("Decorations", decorations);
        return map;
    }
}
