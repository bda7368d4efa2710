package com.example.gachalimiter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Gestiona las tiradas diarias por monedero (categoría).
 *
 * Cada jugador tiene un contador independiente por categoría. El contador se
 * reinicia de forma automática (perezosa) cuando llega un nuevo día de calendario
 * o cuando se ejecuta un reinicio manual.
 *
 * - Los datos de las tiradas viven por mundo en
 *   &lt;mundo&gt;/gachadailylimit/data.json.
 * - La configuración global vive en
 *   &lt;config&gt;/gachadailylimit/config.json y se carga al arrancar el servidor.
 */
public class DailyRollManager {

    /**
     * Pretty printing keeps config.json readable, since limits are edited by hand in that file
     * after it is first generated.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path CONFIG_DIR =
            FabricLoader.getInstance().getConfigDir().resolve(GachaDailyLimit.MOD_ID);
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("config.json");

    /** Estado persistido por mundo de las tiradas diarias. */
    private static class DataModel {
        /**
         * Stored as an ISO date string in the system default time zone. A fresh model starts on
         * today, so it never triggers a reset. A data.json without a date field keeps this value
         * too.
         */
        String date = LocalDate.now().toString();
        /** UUID del jugador -> (categoría -> tiradas usadas). */
        Map<String, Map<String, Integer>> rolls = new HashMap<>();
    }

    /** Configuración global de categorías y límites (una sola, compartida por todos los mundos). */
    private static class ConfigModel {
        /**
         * Fields left out of config.json keep these defaults, because each factory call builds a
         * new map.
         */
        int defaultDailyLimit = 5;
        Map<String, Integer> categoryLimits = GachaCurrencyCategories.defaultCategoryLimits();
        Map<String, String> tagCategories = GachaCurrencyCategories.defaultTagCategories();
        Map<String, String> displayNames = GachaCurrencyCategories.defaultDisplayNames();
    }

    /**
     * All public methods lock on this manager, so a day rollover cannot interleave with a read or
     * update of a counter. dataFile stays null until load, and save() does nothing before then.
     */
    private DataModel data = new DataModel();
    private ConfigModel config = new ConfigModel();
    private Path dataFile = null;

    // ---------------------------------------------------------------- ciclo de vida

    /** Recarga los datos del mundo y la configuración al arrancar el servidor. */
    public synchronized void load(MinecraftServer server) {
        loadConfig();

        Path worldDataDir = server.method_27050(class_5218.field_24188).resolve(GachaDailyLimit.MOD_ID);
        this.dataFile = worldDataDir.resolve("data.json");
        // Start from an empty model so a missing, empty or unreadable file never leaves counters
        // from a previous world in memory.
        this.data = new DataModel();
        try {
            Files.createDirectories(worldDataDir);
            if (Files.exists(dataFile)) {
                try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                    DataModel loaded = GSON.fromJson(reader, DataModel.class);
                    // Gson returns null for an empty file, and the fresh empty model is kept in
                    // that case.
                    if (loaded != null) {
                        this.data = loaded;
                    }
                }
            }
        } catch (IOException | JsonParseException e) {
            GachaDailyLimit.LOGGER.error("No se pudieron cargar los datos de Gacha Daily Limit para este mundo", e);
        }
        // Counters saved on an earlier day are cleared and written back right away.
        checkDailyReset();
    }

    /** Lee config.json (o lo crea con los valores por defecto). */
    private void loadConfig() {
        try {
            Files.createDirectories(CONFIG_DIR);
            if (Files.exists(CONFIG_FILE)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                    ConfigModel loaded = GSON.fromJson(reader, ConfigModel.class);
                    if (loaded != null) {
                        this.config = loaded;
                        // Only a loaded file can lack entries. The built-in defaults already cover
                        // every category they map to.
                        fillMissingDefaults();
                    }
                }
            } else {
                saveConfig();
            }
        } catch (IOException | JsonParseException e) {
            GachaDailyLimit.LOGGER.error("No se pudo cargar la configuración de Gacha Daily Limit", e);
        }
    }

    /** Rellena valores por defecto para categorías ausentes en el archivo. */
    private void fillMissingDefaults() {
        boolean changed = false;
        // Every category a tag points to gets a limit and a display name. For example, a tag
        // mapped to "gem" gets limit defaultDailyLimit (5) and name "gem". The file is rewritten
        // once if anything was added.
        for (String category : config.tagCategories.values()) {
            if (!config.categoryLimits.containsKey(category)) {
                config.categoryLimits.put(category, config.defaultDailyLimit);
                changed = true;
            }
            if (!config.displayNames.containsKey(category)) {
                config.displayNames.put(category, category);
                changed = true;
            }
        }
        if (changed) {
            saveConfig();
        }
    }

    /** Guarda el estado de las tiradas en el guardado del mundo actual. */
    public synchronized void save() {
        if (dataFile == null) {
            return;
        }
        try {
            Files.createDirectories(dataFile.getParent());
            // Overwrites the whole file. recordRoll calls this on every roll.
            try (Writer writer = Files.newBufferedWriter(dataFile, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            GachaDailyLimit.LOGGER.error("No se pudieron guardar los datos de Gacha Daily Limit", e);
        }
    }

    /** Vuelca la configuración actual a config.json. */
    private void saveConfig() {
        try {
            Files.createDirectories(CONFIG_DIR);
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            GachaDailyLimit.LOGGER.error("No se pudo guardar la configuración de Gacha Daily Limit", e);
        }
    }

    /** Reinicia todos los contadores si ha cambiado el día del calendario. */
    private void checkDailyReset() {
        String today = LocalDate.now().toString();
        // Any difference triggers a reset, including the clock going back to an earlier day.
        if (!today.equals(data.date)) {
            data.date = today;
            data.rolls.clear();
            save();
        }
    }

    // ---------------------------------------------------------------- categorías (configuración global)

    /** Resuelve la categoría de un currency_tag; los desconocidos quedan en "default". */
    public synchronized String resolveCategory(String tagPath) {
        // All unknown tags share one "default" counter per player.
        return config.tagCategories.getOrDefault(tagPath, GachaCurrencyCategories.DEFAULT_CATEGORY);
    }

    /** Nombre en español de una categoría; si no existe, el propio id. */
    public synchronized String displayName(String category) {
        return config.displayNames.getOrDefault(category, category);
    }

    /** Límite diario de una categoría (usa el global si no hay uno propio). */
    public synchronized int getLimit(String category) {
        return config.categoryLimits.getOrDefault(category, config.defaultDailyLimit);
    }

    /** Cambia el límite diario de una categoría y lo guarda en config.json. */
    public synchronized void setLimit(String category, int max) {
        // Negative values become 0. A limit of 0 blocks every roll in that category.
        config.categoryLimits.put(category, Math.max(0, max));
        saveConfig();
    }

    /** Devuelve (creando si es necesario) el mapa de tiradas de un jugador. */
    private Map<String, Integer> playerRolls(UUID playerId) {
        // Also creates an empty entry on read-only queries, and that entry is persisted on the
        // next save.
        return data.rolls.computeIfAbsent(playerId.toString(), k -> new HashMap<>());
    }

    // ---------------------------------------------------------------- tiradas

    /** @return true si al jugador le queda al menos una tirada hoy en esa categoría. */
    public synchronized boolean hasRollsRemaining(UUID playerId, String category) {
        checkDailyReset();
        int used = playerRolls(playerId).getOrDefault(category, 0);
        return used < getLimit(category);
    }

    /** @return las tiradas que le quedan al jugador hoy en esa categoría. */
    public synchronized int getRemaining(UUID playerId, String category) {
        checkDailyReset();
        int used = playerRolls(playerId).getOrDefault(category, 0);
        // Clamped so that lowering a limit below the current usage shows 0. For example, limit 3
        // with 5 used gives 0, not -2.
        return Math.max(0, getLimit(category) - used);
    }

    /** Registra una tirada usada y devuelve las que quedan. */
    public synchronized int recordRoll(UUID playerId, String category) {
        checkDailyReset();
        Map<String, Integer> rolls = playerRolls(playerId);
        // No limit check here, so callers must call hasRollsRemaining first. For example, limit 5
        // with 4 used stores 5 and returns 0.
        int used = rolls.getOrDefault(category, 0) + 1;
        rolls.put(category, used);
        save();
        return Math.max(0, getLimit(category) - used);
    }

    /** Reinicia únicamente las tiradas de un jugador (todas las categorías). */
    public synchronized void resetPlayer(UUID playerId) {
        checkDailyReset();
        data.rolls.remove(playerId.toString());
        save();
    }

    /** Reinicia las tiradas de TODOS los jugadores. */
    public synchronized void resetAll() {
        // The stored date is left as is, so the next calendar-day reset still happens.
        data.rolls.clear();
        save();
    }

    /** @return las categorías configuradas actualmente. */
    public synchronized Set<String> getCategories() {
        // Returns a copy in the map's own order. It lists every category with a limit, including
        // ones added only through setLimit.
        return new LinkedHashSet<>(config.categoryLimits.keySet());
    }
}
