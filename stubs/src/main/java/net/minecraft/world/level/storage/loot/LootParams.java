// Stand-in for Minecraft: the level and the values set for each parameter.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;

public record LootParams(Level level, Map<String, Object> values) {
    public static class Builder {
        private final LootParams params;

        public Builder(Level level) {
            params = new LootParams(level, new HashMap<>());
        }

        public Builder m_287286_(String param, Object value) {
            params.values.put(param, value);
            return this;
        }

        /**
         * Ignores the set; Minecraft rejects missing required parameters.
         */
        public LootParams m_287235_(String paramSet) {
            return params;
        }
    }
}
