/*
 * Wires the mod into the server around one shared DailyRollManager: its config and world data are
 * loaded when the server has started and its data saved when it is stopping. It also registers the
 * "gachalimit" command, whose check, reset, setmax and categorias branches each call the manager
 * to read or change roll counters or limits, then send a text reply to the command source. All
 * command state lives in the manager, so every branch sees the same counters and config.
 */
package com.example.gachalimiter;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GachaDailyLimit implements ModInitializer {

    /**
     * Also the folder name under both the config directory and the world save where the manager
     * keeps config.json and data.json.
     */
    public static final String MOD_ID = "gachadailylimit";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Gestor único de las tiradas diarias, compartido por todo el mod. */
    private static final DailyRollManager ROLL_MANAGER = new DailyRollManager();

    /**
     * Hands out the same manager instance that the command handlers use, so any other caller
     * shares their counters and limits.
     */
    public static DailyRollManager getRollManager() {
        return ROLL_MANAGER;
    }

    /**
     * Until the SERVER_STARTED hook runs load, the manager holds in-memory defaults and its save
     * returns without writing, because no data file path is set yet.
     */
    @Override
    public void onInitialize() {
        // Carga los datos del mundo en cuanto el servidor ha arrancado.
        ServerLifecycleEvents.SERVER_STARTED.register(ROLL_MANAGER::load);

        // Vuelca el estado al cerrar el servidor para que sobreviva al reinicio.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> ROLL_MANAGER.save());

        // Administración de las tiradas de la ruleta. Cada categoría de monedero
        // (reliquia, apricorn, diamantes, lanas, monedas Koban...) tiene su propio
        // límite diario de tiradas.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("gachalimit")
                        .requires(source -> source.method_9259(2))

                        // Consultar las tiradas diarias restantes de un jugador.
                        .then(class_2170.method_9247("check")
                                .then(class_2170.method_9244("jugador", class_2186.method_9305())
                                        .executes(context -> {
                                            // The reply is the player's name followed by one
                                            // bracket per key of the configured category limits,
                                            // in their iteration order.
                                            class_3222 target = class_2186.method_9315(context, "jugador");
                                            StringBuilder sb = new StringBuilder(target.method_5477().getString()).append(":");
                                            for (String category : ROLL_MANAGER.getCategories()) {
                                                // getRemaining first applies any pending
                                                // calendar-day reset and clamps at zero, so if 4
                                                // rolls were used and the limit was later lowered to
                                                // 2 this shows 0/2.
                                                int remaining = ROLL_MANAGER.getRemaining(target.method_5667(), category);
                                                int max = ROLL_MANAGER.getLimit(category);
                                                sb.append(" [").append(ROLL_MANAGER.displayName(category))
                                                        .append(": ").append(remaining).append("/").append(max).append("]");
                                            }
                                            // The text is fixed into a string before being passed
                                            // to the lazy supplier below.
                                            String message = sb.toString();
                                            context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                                            return 1;
                                        })))

                        // Reiniciar las tiradas diarias de un jugador concreto, o de todos sin argumento.
                        .then(class_2170.method_9247("reset")
                                .then(class_2170.method_9244("jugador", class_2186.method_9305())
                                        .executes(context -> {
                                            class_3222 target = class_2186.method_9315(context, "jugador");
                                            // Removes all of this player's categories at once;
                                            // other players' counters and the stored date are
                                            // untouched.
                                            ROLL_MANAGER.resetPlayer(target.method_5667());
                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("Tiradas diarias de " + target.method_5477().getString() + " reiniciadas (todas las categorías)."), true);
                                            return 1;
                                        }))
                                .executes(context -> {
                                    // Clearing everything does not change the stored date, so the
                                    // next calendar-day check still resets normally.
                                    ROLL_MANAGER.resetAll();
                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470("Todas las tiradas diarias de todos los jugadores han sido reiniciadas."), true);
                                    return 1;
                                }))

                        // Cambiar el límite diario de una categoría de monedero.
                        .then(class_2170.method_9247("setmax")
                                .then(class_2170.method_9244("categoria", StringArgumentType.word())
                                        .then(class_2170.method_9244("cantidad", IntegerArgumentType.integer(0))
                                                .executes(context -> {
                                                    // Any single word is accepted, so a new id becomes a
                                                    // key of categoryLimits and from then on appears in
                                                    // check and categorias even if no currency tag maps
                                                    // to it.
                                                    String category = StringArgumentType.getString(context, "categoria");
                                                    int max = IntegerArgumentType.getInteger(context, "cantidad");
                                                    // The argument already rejects negatives; setLimit
                                                    // also clamps to zero and writes config.json at
                                                    // once, so the new limit applies to every world
                                                    // loaded later.
                                                    ROLL_MANAGER.setLimit(category, max);
                                                    context.getSource().method_9226(
                                                            () -> class_2561.method_43470("Límite diario de '" + category + "' establecido a " + max + "."), true);
                                                    return 1;
                                                }))))

                        // Ver todas las categorías de monedas configuradas y su límite diario.
                        .then(class_2170.method_9247("categorias")
                                .executes(context -> {
                                    // Lists raw category ids with their limits, unlike check,
                                    // which shows display names.
                                    StringBuilder sb = new StringBuilder("Categorías configuradas:");
                                    for (String category : ROLL_MANAGER.getCategories()) {
                                        sb.append(" [").append(category).append(" = ").append(ROLL_MANAGER.getLimit(category)).append("/día]");
                                    }
                                    String message = sb.toString();
                                    context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                                    return 1;
                                }))
        ));

        LOGGER.info("Gacha Daily Limit inicializado.");
    }
}
