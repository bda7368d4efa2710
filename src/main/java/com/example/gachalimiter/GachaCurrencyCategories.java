package com.example.gachalimiter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Valores POR DEFECTO del mapeo de monederos.
 *
 * Define qué currency_tag descuenta de qué monedero (categoría). Estos valores
 * se usan para generar el archivo de configuración
 * (&lt;config&gt;/gachadailylimit/config.json) cuando aún no existe. A partir de
 * ahí, los límites se editan desde ese archivo.
 */
public final class GachaCurrencyCategories {

    /** Categoría usada para monederos o monedas desconocidas. */
    public static final String DEFAULT_CATEGORY = "default";

    /**
     * Holds only static defaults and is never instantiated.
     */
    private GachaCurrencyCategories() {
    }

    /** currency_tag -> categoría del monedero. */
    public static Map<String, String> defaultTagCategories() {
        // Insertion order is kept so the generated config.json lists tags in this order.
        Map<String, String> map = new LinkedHashMap<>();
        // Many tags share "relic_coin" and so draw on one counter. A roll with currency_items and
        // another with currency_items_3 both count against the same limit of 5.
        map.put("currency_items", "relic_coin");
        map.put("currency_items_2", "apricorn");
        map.put("currency_items_3", "relic_coin");
        map.put("currency_items_4", "diamond");
        map.put("currency_items_5", "relic_coin");
        map.put("currency_items_6", "relic_coin");
        map.put("currency_items_7", "relic_coin");
        map.put("currency_items_8", "relic_coin");
        map.put("currency_items_9", "relic_coin");
        map.put("currency_items_10", "relic_coin");
        map.put("currency_items_11", "koban_coin");
        map.put("currency_items_12", "yarn");
        map.put("currency_items_13", "relic_coin");
        map.put("currency_items_14", "relic_coin");
        map.put("currency_items_15", "relic_coin");
        map.put("currency_items_16", "relic_coin");
        map.put("currency_items_17", "relic_coin");
        map.put("currency_items_18", "relic_coin");
        map.put("currency_items_19", "relic_coin");
        map.put("currency_items_20", "relic_coin");
        return map;
    }

    /** Límite DIARIO por defecto de cada categoría. */
    public static Map<String, Integer> defaultCategoryLimits() {
        // Every category used by the default tag map has an entry here and in the display names,
        // so a fresh config needs no filling.
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("relic_coin", 5);
        map.put("apricorn", 5);
        map.put("diamond", 3);
        map.put("yarn", 5);
        map.put("koban_coin", 5);
        map.put(DEFAULT_CATEGORY, 5);
        return map;
    }

    /** Nombre en español de cada categoría (para los mensajes del chat), por defecto. */
    public static Map<String, String> defaultDisplayNames() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("relic_coin", "monedas reliquia");
        map.put("apricorn", "apricorns");
        map.put("diamond", "diamantes");
        map.put("yarn", "lanas");
        map.put("koban_coin", "monedas Koban");
        map.put(DEFAULT_CATEGORY, "esta moneda");
        return map;
    }
}
