// Stand-in for NeoForge's AdvancementProvider.
package net.neoforged.neoforge.common.data;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.advancements.*;
import net.minecraft.core.*;
import net.minecraft.data.*;

public class AdvancementProvider implements DataGenerator.DataProvider {

    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                               ExistingFileHelper existingFileHelper, List<AdvancementGenerator> generators) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = generators;
    }

    /**
     * Writes no files: advancements go to an in-memory list, where NeoForge's provider writes JSON
     * into the pack output and returns a future.
     */
    public void run() {
        Set<Object> ids = new HashSet<>();
        for (AdvancementGenerator generator : generators) {
            generator.generate(registries.join(), holder -> {
                if (!ids.add(holder.id())) throw new IllegalStateException("Advancement en double : " + holder.id());
                output.advancements.add(holder);
            }, existingFileHelper);
        }
    }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
