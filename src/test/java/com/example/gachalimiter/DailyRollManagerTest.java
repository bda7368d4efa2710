/*
 * Checks that a manager left running into a new day hands out full counts again: one diamond roll
 * leaves 2 of 3, then the stored day is set to a past date through reflection and the next query
 * reports 3.
 */
package com.example.gachalimiter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The daily rollover of the counters while the server runs.
 */
class DailyRollManagerTest {

    @Test
    void countersStartAgainOnANewDay() throws Exception {
        DailyRollManager manager = new DailyRollManager();
        UUID player = UUID.randomUUID();
        manager.recordRoll(player, "diamond");
        assertEquals(2, manager.getRemaining(player, "diamond"));

        // The counters were last touched yesterday.
        Field dataField = DailyRollManager.class.getDeclaredField("data");
        // Both data and its date are private, so the test depends on these two field names.
        dataField.setAccessible(true);
        Object data = dataField.get(manager);
        Field date = data.getClass().getDeclaredField("date");
        date.setAccessible(true);
        date.set(data, "2000-01-01");

        assertEquals(3, manager.getRemaining(player, "diamond"));
    }
}
