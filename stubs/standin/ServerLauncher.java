package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hisroyalty.cobbledgacha.block.GachaMachineBlock;
import com.hisroyalty.cobbledgacha.block.GachaMachineBlockEntity;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the mod loader's launch of a dedicated server, and for that server's console read
 * from standard input (see the README). The game directory is the working directory.
 */
public final class ServerLauncher {

    private ServerLauncher() {
    }

    /** Loads the mod, starts the server and reads the console until it stops. */
    public static void main(String[] args) throws Exception {
        // Only the main entrypoints run here, each built through a no-argument constructor; the
        // Fabric loader on a dedicated server also runs the server entrypoints and accepts other
        // entrypoint forms.
        for (JsonElement entrypoint : modJson().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        MinecraftServer server = new MinecraftServer(Paths.get("world").toAbsolutePath());
        CommandRegistrationCallback.EVENT.invoker().register(
                server.getCommandDispatcher(), new class_7157(), class_2170.class_5364.DEDICATED);
        // SERVER_STARTING is never fired here, though Fabric fires it before SERVER_STARTED.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                console(server, line.trim());
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
        // Only SERVER_STOPPING fires at shutdown; SERVER_STOPPED, which Fabric fires once the
        // server has stopped, never does.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    /** The mod's fabric.mod.json, read from the classpath. */
    static JsonObject modJson() {
        return JsonParser.parseReader(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs one console line. */
    private static void console(MinecraftServer server, String line) throws CommandSyntaxException {
        String[] words = line.split(" +");
        if (line.isEmpty()) {
            return;
        } else if (words[0].equals("join") && words.length == 2) {
            server.join(words[1]);
            System.out.println(words[1] + " joined the game");
        } else if (words[0].equals("as") && words.length > 2) {
            server.getCommandDispatcher().execute(line.split(" +", 3)[2],
                    new class_2168(server, 0, server.getPlayer(words[1])));
        } else if (words[0].equals("insert") && (words.length == 3 || words.length == 4)) {
            int level = words.length == 4 ? IntegerArgumentType.integer(Integer.MIN_VALUE).parse(words[3]) : 0;
            insert(server.getPlayer(words[1]), words[2], level);
        } else {
            server.getCommandDispatcher().execute(line, new class_2168(server, 4, null));
        }
    }

    /** The player uses one currency item on a machine whose currency tag is cobbledgacha:tagPath. */
    private static void insert(class_3222 player, String tagPath, int gachaLevel) {
        GachaMachineBlock machine = new GachaMachineBlock(new class_6862<>(new class_2960("cobbledgacha", tagPath)));
        class_1799 hand = new class_1799(new class_1792(), 1);
        boolean taken = machine.processCurrencyInsertion(new class_3218(), new class_2338(0, 64, 0), hand, player,
                new GachaMachineBlockEntity(gachaLevel));
        System.out.println("Machine " + (taken ? "took" : "refused") + " the currency; "
                + hand.method_7947() + " left in " + player.method_5477().getString() + "'s hand");
    }
}
