/*
 * Keeps the friend list and friend settings in static state shared by the event handlers and the
 * commands. It stores the list and the armor color in friends.json in the config directory. Names
 * live in a case-insensitive sorted set, so duplicates, lookups and removals ignore letter case.
 * add, remove and setArmorColor save at once, while the damage-block and auto-tpa toggles stay in
 * memory only, starting off and on. load replaces the list and color from the file.
 */
package com.l1x1.friends;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.FMLPaths;

public class FriendManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("friends.json");
    private static final int DEFAULT_COLOR = 0x7CFC00;

    private static Set<String> friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private static boolean blockDamage = false;
    private static boolean autoTpaAccept = true;
    private static int armorColor = DEFAULT_COLOR;

    public static void load() {
        // Both values are reset before reading. A missing file, an empty file (parsed as JSON
        // null, matching neither branch) or an object without the keys therefore leaves an empty
        // list and the default color.
        friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        armorColor = DEFAULT_COLOR;
        if (!Files.exists(FILE)) return;
        // Файл-массив тоже читаем; цвет у таких файлов останется по умолчанию.
        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (root.isJsonArray()) {
                JsonArray arr = root.getAsJsonArray();
                for (JsonElement el : arr) {
                    friends.add(el.getAsString());
                }
            } else if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                if (obj.has("friends") && obj.get("friends").isJsonArray()) {
                    for (JsonElement el : obj.getAsJsonArray("friends")) {
                        friends.add(el.getAsString());
                    }
                }
                if (obj.has("armorColor")) {
                    armorColor = obj.get("armorColor").getAsInt();
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Any read or parse failure, such as an array element that is an object, discards
            // names already read, so no half-loaded list survives.
            friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            armorColor = DEFAULT_COLOR;
        }
    }

    public static void save() {
        try {
            // The directory is created first so the write succeeds on a fresh config folder, and
            // the whole file is rewritten on each save.
            Files.createDirectories(FILE.getParent());
            JsonObject obj = new JsonObject();
            JsonArray arr = new JsonArray();
            for (String f : friends) {
                arr.add(f);
            }
            obj.add("friends", arr);
            // The color is written as a decimal int: 0x7CFC00 is saved as 8190976.
            obj.addProperty("armorColor", armorColor);
            try (Writer writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(obj, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean add(String nick) {
        // The comparator treats "Steve" and "steve" as equal, so a second add returns false, and
        // the first spelling is the one kept and saved.
        boolean added = friends.add(nick);
        if (added) save();
        return added;
    }

    public static boolean remove(String nick) {
        boolean removed = friends.removeIf(f -> f.equalsIgnoreCase(nick));
        if (removed) save();
        return removed;
    }

    public static boolean isFriend(String nick) {
        // A null name returns false before the scan.
        if (nick == null) return false;
        return friends.stream().anyMatch(f -> f.equalsIgnoreCase(nick));
    }

    // Шаблоны сообщений о запросе телепорта; {nick} заменяется на ник друга.
    private static final String[] TPA_REQUEST_PATTERNS = {
            "\\b{nick}\\b\\s*(просит|хочет)\\s+телепортироваться\\s+к\\s+[Вв]ам",
            "\\b{nick}\\b\\s*(просит|хочет)\\s+к\\s+[Вв]ам\\s+телепортироваться"
    };

    /** Returns the listed friend who asks to teleport in this text, or null if none does. */
    public static String findTpaRequester(String text) {
        if (text == null || text.isEmpty()) return null;
        // Each friend's name is regex-quoted and put into both templates, with \b on both sides so
        // that "Steve" does not match inside "Steve2". Matching ignores case, and the first friend
        // in sorted order whose pattern is found is returned. Patterns are compiled on each call,
        // one per friend per template.
        for (String friend : friends) {
            String nick = Pattern.quote(friend);
            for (String template : TPA_REQUEST_PATTERNS) {
                Pattern pattern = Pattern.compile(template.replace("{nick}", nick), Pattern.CASE_INSENSITIVE);
                if (pattern.matcher(text).find()) return friend;
            }
        }
        return null;
    }

    public static Set<String> getFriends() {
        return friends;
    }

    public static boolean isBlockDamage() {
        return blockDamage;
    }

    public static boolean toggleBlockDamage() {
        blockDamage = !blockDamage;
        return blockDamage;
    }

    public static boolean isAutoTpaAccept() {
        return autoTpaAccept;
    }

    public static boolean toggleAutoTpaAccept() {
        autoTpaAccept = !autoTpaAccept;
        return autoTpaAccept;
    }

    public static int getArmorColor() {
        return armorColor;
    }

    public static void setArmorColor(int color) {
        // Saves immediately; setColor passes only values accepted by parseHexColor, from 0 to
        // 0xFFFFFF.
        armorColor = color;
        save();
    }

    /**
     * Парсит hex-код вида "FFFFFF" или "#FFFFFF" в RGB-число.
     * Возвращает -1 при невалидном вводе.
     */
    public static int parseHexColor(String hex) {
        String cleaned = hex.startsWith("#") ? hex.substring(1) : hex;
        // Exactly six hex digits are required: "#7CFC00" gives 0x7CFC00 = 8190976, while "FFF" or
        // "GGGGGG" give -1. A null hex throws at startsWith.
        if (!cleaned.matches("[0-9a-fA-F]{6}")) return -1;
        try {
            return Integer.parseInt(cleaned, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
