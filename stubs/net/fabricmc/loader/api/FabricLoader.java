package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the mod loader's public face: the game directory is the working directory.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    /** The loader. */
    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The config folder, "config" in the game directory. */
    public Path getConfigDir() {
        return Paths.get("config").toAbsolutePath();
    }
}
