// Stand-in for Minecraft's DataGenerator.
package net.minecraft.data;

import java.util.*;

public class DataGenerator {

    private final PackOutput output = new PackOutput();
    private final List<DataGenerator.DataProvider> providers = new ArrayList<>();

    public PackOutput getPackOutput() {
        return output;
    }

    public <T extends DataGenerator.DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void run() {
        for (DataGenerator.DataProvider provider : providers) provider.run();
    }

    public interface DataProvider {
        /**
         * Takes no cached output and returns no future, unlike Minecraft's providers.
         */
        void run();
    }
}
