// Stand-in for Minecraft: marker offsets from the map centre are in half pixels.
package net.minecraft.world.level.saveddata.maps;

public record MapDecoration(Type m_77803_, byte m_77804_, byte m_77805_) {
    public enum Type {
        PLAYER,
        MANSION,
        MONUMENT,
        RED_X;

        public static Type m_77854_(byte id) {
            return values()[id];
        }
    }
}
