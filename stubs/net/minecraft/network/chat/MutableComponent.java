// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {

    private final String key;
    private final Object[] args;
    private final String literal;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String key, Object[] args, String literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(java.util.List.of(formats));
        return this;
    }

    public String getString() {
        return literal != null ? literal : Language.getInstance().format(key, args);
    }

    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, args, literal);
        copy.style.addAll(style);
        return copy;
    }

    public String toString() {
        // Returns the resolved text here; Minecraft's components print their structure instead.
        return getString();
    }
}
