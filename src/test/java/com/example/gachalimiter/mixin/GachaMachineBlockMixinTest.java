package com.example.gachalimiter.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.gachalimiter.DailyRollManager;
import com.example.gachalimiter.GachaDailyLimit;
import com.hisroyalty.cobbledgacha.block.GachaMachineBlock;
import com.hisroyalty.cobbledgacha.block.GachaMachineBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;

import org.junit.jupiter.api.Test;

/**
 * The roll limit at a gacha machine, woven by the stand-in agent as the loader weaves it.
 */
class GachaMachineBlockMixinTest {

    /**
     * The manager is the mod's single instance, shared by all tests, so each test uses a new
     * random player to keep its counts apart.
     */
    private final DailyRollManager manager = GachaDailyLimit.getRollManager();

    /** A new player who keeps what it is shown. */
    private static class Player extends class_3222 {
        final List<String> messages = new ArrayList<>();

        Player() {
            super(UUID.randomUUID().toString().substring(0, 8));
        }

        @Override
        public void method_7353(class_2561 message, boolean overlay) {
            // Messages are kept instead of printed so tests can compare their exact text.
            messages.add(message.getString());
        }
    }

    /** Uses the stack on a machine of that currency tag and gacha level. */
    private static boolean insert(class_1657 player, String tagPath, int level, class_1799 stack) {
        // The tag path picks the category and the level goes into the machine entity; the world
        // and position are placeholders.
        return new GachaMachineBlock(new class_6862<>(new class_2960("cobbledgacha", tagPath)))
                .processCurrencyInsertion(new class_3218(), new class_2338(0, 0, 0), stack, player,
                        new GachaMachineBlockEntity(level));
    }

    /** One currency item in hand. */
    private static class_1799 coin() {
        return new class_1799(new class_1792(), 1);
    }

    @Test
    void countsARollAndShowsWhatIsLeft() {
        Player player = new Player();
        class_1799 stack = coin();
        assertTrue(insert(player, "currency_items_4", 0, stack));
        // The stack dropped from 1 to 0, so the machine's own insertion ran.
        assertEquals(0, stack.method_7947());
        assertEquals(List.of("Tiradas restantes hoy (diamantes): 2/3"), player.messages);
        assertEquals(2, manager.getRemaining(player.method_5667(), "diamond"));
    }

    @Test
    void refusesOnceTheLimitIsUsedUp() {
        Player player = new Player();
        // currency_items_12 maps to yarn, shown as lanas; its limit is lowered to 1 for this
        // player's test.
        manager.setLimit("yarn", 1);
        assertTrue(insert(player, "currency_items_12", 0, coin()));
        class_1799 stack = coin();
        assertFalse(insert(player, "currency_items_12", 0, stack));
        // The refused insertion left the coin in the stack.
        assertEquals(1, stack.method_7947());
        // The second message; the first was the 0/1 count after the allowed roll.
        assertEquals("Has alcanzado el límite diario de lanas (1/1). Podrás volver a tirar después de las 00:00.",
                player.messages.get(1));
        // The refused insertion used no roll.
        manager.setLimit("yarn", 2);
        // With the limit back at 2, one roll remains, so only the first insertion counted.
        assertEquals(1, manager.getRemaining(player.method_5667(), "yarn"));
    }

    @Test
    void countsNoOtherLevelNorFailedInsertionNorMissingPlayer() {
        Player player = new Player();
        // A level-1 machine, an empty stack and a null player each count nothing. Only the last
        // insertion does, leaving 2/3 as the single message.
        assertTrue(insert(player, "currency_items_4", 1, coin()));
        assertFalse(insert(player, "currency_items_4", 0, new class_1799(new class_1792(), 0)));
        assertTrue(insert(null, "currency_items_4", 0, coin()));
        assertTrue(insert(player, "currency_items_4", 0, coin()));
        assertEquals(List.of("Tiradas restantes hoy (diamantes): 2/3"), player.messages);
    }

    @Test
    void unknownTagCountsAsDefault() {
        Player player = new Player();
        // A tag with no mapping uses the default category: 5 a day, shown as esta moneda.
        assertTrue(insert(player, "other_coins", 0, coin()));
        assertEquals(List.of("Tiradas restantes hoy (esta moneda): 4/5"), player.messages);
    }
}
