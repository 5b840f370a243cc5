/*
 * Each test starts by deleting the saved friends file and reloading, so FriendManager's static
 * state begins with no friends. It then registers the commands into a fresh dispatcher. Commands
 * run through that dispatcher, and their feedback lands in the chat list. Attack and chat events
 * go straight to ClientEvents' listener methods. Commands sent to the server are read from the
 * Minecraft singleton's connection, which all tests share.
 */
package com.l1x1.friends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/** The mod as the game reaches it: commands through the registered dispatcher, events through ClientEvents. */
class FriendManagerModTest {

    /**
     * Resolved against the working directory; the tests write, read and delete this real file.
     */
    private static final Path FILE = Path.of("config", "friends.json");
    private final List<String> chat = new ArrayList<>();
    /**
     * This list belongs to the single Minecraft instance and outlives each test, so start() clears
     * it.
     */
    private final List<String> sent = Minecraft.getInstance().getConnection().sent;
    private final CommandSourceStack player = new CommandSourceStack(text -> chat.add(text.getString()));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    @BeforeEach
    void start() throws IOException {
        // The file must go before load() runs, or friends saved by an earlier test would come
        // back.
        Files.deleteIfExists(FILE);
        FriendManager.load();
        // Calls the listener directly, skipping the event bus that GameClient imitates.
        ClientEvents.onRegisterClientCommands(new RegisterClientCommandsEvent(dispatcher));
        // Cleared after registration so each test sees only the commands it causes itself.
        sent.clear();
    }

    private int run(String command) {
        // Clearing first lets each assertion see only the feedback of this one command.
        chat.clear();
        // The command's return value is what the setcolor test checks: 1 on success, 0 on a
        // rejected code.
        return dispatcher.execute(command, player);
    }

    private static void write(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
    }

    private static List<String> friends() {
        return List.copyOf(FriendManager.getFriends());
    }

    private static boolean attack(Entity target) {
        return ClientEvents.onAttackEntity(new AttackEntityEvent(target));
    }

    private static void receive(String text, boolean system) {
        ClientEvents.onClientChatReceived(new ClientChatReceivedEvent(Component.literal(text), system));
    }

    @Test
    void startReadsSavedFriendsAndColor() throws IOException {
        write("{\"friends\": [\"Steve\", \"alex\"], \"armorColor\": 255}");
        new FriendManagerMod();
        // The file lists "Steve" before "alex", yet the result is alex, Steve, so getFriends()
        // must iterate in case-insensitive name order.
        assertEquals(List.of("alex", "Steve"), friends());
        assertEquals(255, FriendManager.getArmorColor());
    }

    @Test
    void addSavesAndIgnoresCase() {
        run("friend add Steve");
        assertEquals(List.of("§aSteve добавлен в друзья."), chat);
        // Reloading from disk proves the add was saved, not only held in memory.
        FriendManager.load();
        assertEquals(List.of("Steve"), friends());
        run("friend add steve");
        assertEquals(List.of("§esteve уже в списке друзей."), chat);
    }

    @Test
    void removeIgnoresCaseSavesAndCompletesFriends() {
        run("friend add Steve");
        run("friend add Alex");
        // Completion ignores case: "s" offers Steve but not Alex.
        assertEquals(List.of("Steve"), dispatcher.complete("friend remove s", player).list());
        run("friend remove STEVE");
        assertEquals(List.of("§cSTEVE удалён из друзей."), chat);
        FriendManager.load();
        assertEquals(List.of("Alex"), friends());
        run("friend remove Bob");
        assertEquals(List.of("§eBob не найден в списке друзей."), chat);
    }

    @Test
    void listIsEmptyThenInNameOrder() {
        run("friend list");
        assertEquals(List.of("§7Список друзей пуст."), chat);
        run("friend add bob");
        run("friend add Alex");
        run("friend list");
        assertEquals(List.of("§bДрузья: §fAlex, bob"), chat);
    }

    @Test
    void damageBlocksHitsOnFriendsOnly() {
        run("friend add Steve");
        // The damage toggle's state is not reset by start(), so it is switched off first; the next
        // toggle then always turns blocking on.
        if (FriendManager.isBlockDamage()) run("friend damage");
        run("friend damage");
        assertEquals(List.of("§aУдар по друзьям заблокирован."), chat);
        // The friend was added as "Steve", so this shows the lowercase name still matches.
        assertTrue(attack(new Player(new GameProfile("steve"))));
        assertFalse(attack(new Player(new GameProfile("Bob"))));
        assertFalse(attack(new Entity()));
        run("friend damage");
        assertFalse(attack(new Player(new GameProfile("Steve"))));
    }

    @Test
    void tpaAcceptsSystemRequestsFromFriends() {
        run("friend add Steve");
        // Same idea as the damage test: make sure auto-accept is on before checking it.
        if (!FriendManager.isAutoTpaAccept()) run("friend tpa");
        receive("Steve просит телепортироваться к вам", true);
        receive("Steve хочет к Вам телепортироваться", true);
        // Both phrasings of the request send a tpaccept for the named friend.
        assertEquals(List.of("tpaccept Steve", "tpaccept Steve"), sent);
        // A non-system message, a non-friend's request and an unrelated system message must send
        // nothing; the size check below confirms only the first two sends happened.
        receive("Steve просит телепортироваться к вам", false);
        receive("Bob просит телепортироваться к вам", true);
        receive("Steve зашёл на сервер", true);
        run("friend tpa");
        assertEquals(List.of("§cАвто-принятие телепортов от друзей выключено."), chat);
        receive("Steve просит телепортироваться к вам", true);
        assertEquals(2, sent.size());
    }

    @Test
    void setColorTakesSixHexDigits() {
        assertEquals(1, run("friend setcolor #1a2b3c"));
        assertEquals(List.of("§aЦвет брони друзей установлен: §f#1A2B3C"), chat);
        FriendManager.load();
        assertEquals(0x1A2B3C, FriendManager.getArmorColor());
        assertEquals(0, run("friend setcolor FFF"));
        assertEquals(List.of("§cНекорректный hex-код. Пример: /friend setcolor FFFFFF"), chat);
        // Eight digits are rejected with -1, just as three are above.
        assertEquals(-1, FriendManager.parseHexColor("FFFFFFFF"));
    }

    @Test
    void helpAloneOrNamedListsCommands() {
        run("friend");
        // The help output is eight lines, and it is the same with or without the word help.
        assertEquals(8, chat.size());
        List<String> alone = List.copyOf(chat);
        run("friend help");
        assertEquals(alone, chat);
    }

    @Test
    void loadFallsBackToDefaults() throws IOException {
        // Setting a non-default color first shows that load() resets it to 0x7CFC00 when the file
        // has none.
        FriendManager.setArmorColor(255);
        write("[\"Steve\"]");
        FriendManager.load();
        assertEquals(List.of("Steve"), friends());
        assertEquals(0x7CFC00, FriendManager.getArmorColor());
        // Broken JSON, or a non-string entry among the friends, makes load() drop everything,
        // including the 255 color that the second file gives.
        for (String bad : List.of("{broken", "{\"friends\": [\"Steve\", {}], \"armorColor\": 255}")) {
            write(bad);
            FriendManager.load();
            assertEquals(List.of(), friends());
            assertEquals(0x7CFC00, FriendManager.getArmorColor());
        }
    }

    @Test
    void tpaRequestMatchesWholeNamesOnly() {
        FriendManager.add("Bob");
        // "Bobby" must not count as friend "Bob", so the name has to match as a whole word.
        assertNull(FriendManager.findTpaRequester("Bobby просит телепортироваться к вам"));
    }
}
