package com.example.gachalimiter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod as its users run it: the stand-in server started in a folder of its own, with the mixin
 * agent, fed console lines.
 */
class ServerConsoleTest {

    @TempDir
    Path dir;

    /** Runs the stand-in server in the test's folder with these console lines; returns all it printed. */
    private String run(String... lines) throws IOException, InterruptedException {
        // Uses the same java binary and classpath as the test JVM; the agent jar comes from the
        // stubs.jar system property, which the build must set or the path reads "null".
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("stubs.jar"), "-cp", System.getProperty("java.class.path"),
                "standin.ServerLauncher").directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the writer ends the process's standard input after the last line, so all lines
        // are sent before any output is read.
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        // Output is drained before waitFor so the process cannot block on a full pipe; stderr is
        // merged into it, so errors also show up in assertion messages.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Every run, including the ones fed bad files, must exit with status 0.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /** Writes a file, with its folders, in the test's folder. */
    private void write(String file, String text) throws IOException {
        // The temporary folder starts empty, so the config and world subfolders must be made
        // first.
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), text);
    }

    /** A JSON file in the test's folder. */
    private JsonObject json(String file) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(file))).getAsJsonObject();
    }

    @Test
    void modStartRegistersTheCommandThatListsCategories() throws Exception {
        // With no config file, the defaults are listed in this order: diamond at 3 a day, every
        // other category at 5.
        String output = run("gachalimit categorias");
        assertTrue(output.contains("Gacha Daily Limit inicializado."), output);
        assertTrue(output.contains("Categorías configuradas: [relic_coin = 5/día] [apricorn = 5/día] [diamond = 3/día]"
                + " [yarn = 5/día] [koban_coin = 5/día] [default = 5/día]"), output);
    }

    @Test
    void serverStartFillsCategoriesMissingFromTheConfig() throws Exception {
        // Maps a tag to a new category, gem, with no limit or display name of its own.
        write("config/gachadailylimit/config.json",
                "{\"defaultDailyLimit\": 7, \"tagCategories\": {\"gem_tag\": \"gem\"}}");
        String output = run("join Steve", "insert Steve gem_tag");
        // One roll leaves 6 of 7, so gem took defaultDailyLimit, and its display name fell back to
        // the key itself; both are then written into the file.
        assertTrue(output.contains("[Steve] Tiradas restantes hoy (gem): 6/7"), output);
        JsonObject config = json("config/gachadailylimit/config.json");
        assertEquals(7, config.getAsJsonObject("categoryLimits").get("gem").getAsInt());
        assertEquals("gem", config.getAsJsonObject("displayNames").get("gem").getAsString());
    }

    @Test
    void serverStartWritesTheConfigAndClearsCountersOfAnEarlierDay() throws Exception {
        write("world/gachadailylimit/data.json",
                "{\"date\": \"2000-01-01\", \"rolls\": {\"5627dd98-e6be-3c21-b8a8-e92344183641\": {\"diamond\": 3}}}");
        // No lines at all: the server only starts and stops.
        run();
        JsonObject data = json("world/gachadailylimit/data.json");
        assertEquals(LocalDate.now().toString(), data.get("date").getAsString());
        assertEquals(0, data.getAsJsonObject("rolls").size());
        JsonObject config = json("config/gachadailylimit/config.json");
        assertEquals(3, config.getAsJsonObject("categoryLimits").get("diamond").getAsInt());
        // The written config maps the tag currency_items_4 to diamond, as the other tests'
        // insertions rely on.
        assertEquals("diamond", config.getAsJsonObject("tagCategories").get("currency_items_4").getAsString());
    }

    @Test
    void unreadableConfigOrDataIsLoggedAndTheServerStarts() throws Exception {
        // A truncated config with a non-numeric limit; today's data holds one diamond roll.
        write("config/gachadailylimit/config.json", "{\"defaultDailyLimit\": \"five\",");
        write("world/gachadailylimit/data.json", "{\"date\": \"" + LocalDate.now()
                + "\", \"rolls\": {\"5627dd98-e6be-3c21-b8a8-e92344183641\": {\"diamond\": 1}}}");
        // 2/3 shows the defaults were used and the data still loaded.
        assertTrue(run("join Steve", "gachalimit check Steve").contains("[diamantes: 2/3]"));
        // Now the data file is unreadable, so the error is logged and Steve starts from 3/3.
        write("world/gachadailylimit/data.json", "{\"rolls\": [");
        String output = run("join Steve", "gachalimit check Steve");
        assertTrue(output.contains("No se pudieron cargar los datos") && output.contains("[diamantes: 3/3]"), output);
    }

    @Test
    void countsSurviveARestart() throws Exception {
        // The first run ends with stop after one diamond roll; the second run reads back 2/3.
        run("join Steve", "insert Steve currency_items_4", "stop");
        String output = run("join Steve", "gachalimit check Steve");
        assertTrue(output.contains("Steve: [monedas reliquia: 5/5] [apricorns: 5/5] [diamantes: 2/3] [lanas: 5/5]"
                + " [monedas Koban: 5/5] [esta moneda: 5/5]"), output);
    }

    @Test
    void resetClearsOnePlayerOrAll() throws Exception {
        // Both players roll diamond once; the reset of Steve alone must leave Alex at 2/3 until
        // the reset of everyone.
        String output = run("join Steve", "join Alex", "insert Steve currency_items_4", "insert Alex currency_items_4",
                "gachalimit reset Steve", "gachalimit check Steve", "gachalimit check Alex",
                "gachalimit reset", "gachalimit check Alex");
        assertTrue(output.contains("Tiradas diarias de Steve reiniciadas (todas las categorías)."), output);
        assertTrue(output.contains("Steve: [monedas reliquia: 5/5] [apricorns: 5/5] [diamantes: 3/3]"), output);
        assertTrue(output.contains("Alex: [monedas reliquia: 5/5] [apricorns: 5/5] [diamantes: 2/3]"), output);
        assertTrue(output.contains("Todas las tiradas diarias de todos los jugadores han sido reiniciadas."), output);
        // endsWith pins the last check of Alex, after the global reset, as the final output line.
        assertTrue(output.endsWith("[apricorns: 5/5] [diamantes: 3/3] [lanas: 5/5] [monedas Koban: 5/5] [esta moneda: 5/5]\n"),
                output);
    }

    @Test
    void setmaxWritesTheLimitAndRefusesBadAmounts() throws Exception {
        // Two diamond rolls are made first. The bounded integer argument rejects -1 and x, each
        // with its own message. Lowering the limit to 1 then shows 0/1, not -1/1, so the remaining
        // count stops at zero.
        String output = run("join Steve", "insert Steve currency_items_4", "insert Steve currency_items_4",
                "gachalimit setmax diamond -1", "gachalimit setmax diamond x",
                "gachalimit setmax diamond 1", "gachalimit check Steve");
        assertTrue(output.contains("Integer must not be less than 0, found -1"), output);
        assertTrue(output.contains("Invalid integer 'x'"), output);
        assertTrue(output.contains("Límite diario de 'diamond' establecido a 1."), output);
        assertTrue(output.contains("[diamantes: 0/1]"), output);
        assertEquals(1, json("config/gachadailylimit/config.json").getAsJsonObject("categoryLimits").get("diamond").getAsInt());
    }

    @Test
    void onlyOperatorsMayUseTheCommand() throws Exception {
        // Commands typed as a player run without operator permission. The dispatcher skips nodes
        // whose requirement fails, so the player gets the unknown-command error rather than a
        // permission message.
        String output = run("join Steve", "as Steve gachalimit categorias");
        assertTrue(output.contains("Unknown or incomplete command: gachalimit categorias"), output);
        assertFalse(output.contains("Categorías configuradas"), output);
    }
}
