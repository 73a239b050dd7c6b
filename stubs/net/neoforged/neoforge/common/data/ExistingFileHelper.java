// Stand-in for NeoForge's ExistingFileHelper (the stand-in's providers write no files).
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
