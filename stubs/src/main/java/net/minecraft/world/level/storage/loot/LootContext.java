// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

public record LootContext(LootParams params) {
    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        /**
         * Ignores the random sequence argument.
         */
        public LootContext m_287259_(Object randomSequence) {
            return new LootContext(params);
        }
    }
}
