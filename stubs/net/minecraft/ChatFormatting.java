// Stand-in for Minecraft's ChatFormatting (the console prints plain text: styles are kept, not drawn).
package net.minecraft;

public enum ChatFormatting {
    AQUA, BOLD, DARK_GRAY, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, YELLOW
}
