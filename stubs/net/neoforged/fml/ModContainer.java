// Stand-in for FML's ModContainer.
package net.neoforged.fml;

public record ModContainer(String getModId) {
}
