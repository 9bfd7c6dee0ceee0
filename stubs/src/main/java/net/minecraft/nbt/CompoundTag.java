// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    // Type 99 asks for any number, 9 for a list.
    public boolean m_128425_(String key, int type) {
        return type == 99 ? values.get(key) instanceof Number : values.get(key) instanceof ListTag;
    }

    public ListTag m_128437_(String key, int elementType) {
        // A missing key gives null here; Minecraft gives an empty list.
        return (ListTag) values.get(key);
    }

    public byte m_128445_(String key) {
        return values.get(key) instanceof Number number ? number.byteValue() : 0;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0;
    }
}
