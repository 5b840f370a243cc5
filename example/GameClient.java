// Stand-in for the game client: loads the mod as the loader does, then plays the player's actions
// read from standard input, one a line (see README).
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import com.l1x1.friends.FriendManagerMod;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class GameClient {

    /**
     * Filled once in main before the first post, then read by every post.
     */
    private static final List<Method> LISTENERS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        // Like the loader, look through the mod's classes for the mod and its listener classes.
        for (File file : new File(FriendManagerMod.class.getResource("").toURI()).listFiles()) {
            // Class names come from the file names, so nested classes ("A$B.class") load by their
            // binary names as well.
            if (!file.getName().endsWith(".class")) continue;
            Class<?> type = Class.forName("com.l1x1.friends." + file.getName().replace(".class", ""));
            // Constructing the mod class runs FriendManager.load(), before any listener is called.
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            if (!type.isAnnotationPresent(Mod.EventBusSubscriber.class)) continue;
            for (Method method : type.getMethods()) {
                // Only public static methods are taken, since post invokes them with a null
                // receiver.
                if (method.isAnnotationPresent(SubscribeEvent.class)
                        && Modifier.isStatic(method.getModifiers())) LISTENERS.add(method);
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Commands exist only after this event reaches the listeners, so the listener scan must
        // come first.
        post(new RegisterClientCommandsEvent(dispatcher));
        CommandSourceStack player = new CommandSourceStack(text -> System.out.println(text.getString()));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // The line splits into at most two parts, so the rest keeps its spaces, as in "system
            // Steve просит телепортироваться к вам".
            String[] action = line.split(" ", 2);
            String rest = action.length > 1 ? action[1] : "";
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), player);
                } else if (action[0].equals("tab")) {
                    // A leading slash is optional: "tab /friend remove s" completes "friend remove
                    // s".
                    System.out.println(dispatcher.complete(rest.replaceFirst("^/", ""), player).list());
                } else if (action[0].equals("attack")) {
                    // "attack" alone hits a plain non-player Entity; "attack Steve" hits a Player
                    // with that name.
                    Entity target = rest.isEmpty() ? new Entity() : new Player(new GameProfile(rest));
                    System.out.println(post(new AttackEntityEvent(target)) ? "cancelled" : "hit");
                } else if (action[0].equals("system") || action[0].equals("chat")) {
                    // "system" marks the message as coming from the server; "chat" marks it as
                    // coming from a player.
                    post(new ClientChatReceivedEvent(Component.literal(rest), action[0].equals("system")));
                } else {
                    System.out.println("unknown action: " + line);
                }
            } catch (IllegalArgumentException e) {
                // Unknown or incomplete commands throw this; the loop reports the error and reads
                // the next action, while other exceptions end main.
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    // Hands the event to each listener that takes its type; a listener returning true cancels it.
    private static boolean post(Object event) throws Exception {
        boolean cancelled = false;
        for (Method listener : LISTENERS) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                // Uses |= so every matching listener still runs after one cancels; a void or false
                // result does not cancel.
                cancelled |= Boolean.TRUE.equals(listener.invoke(null, event));
            }
        }
        return cancelled;
    }
}
