package net.fabricmc.api;

/**
 * Stand-in for the loader's "main" entrypoint: a mod's start, called once at launch.
 */
public interface ModInitializer {

    /** Starts the mod. */
    void onInitialize();
}
