// Stand-in for the game's CommandSourceStack: the player a command runs for, whose feedback goes
// to the chat output that its creator gives it.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {

    private final Consumer<Component> chat;

    public CommandSourceStack(Consumer<Component> chat) {
        this.chat = chat;
    }

    /**
     * broadcastToAdmins is ignored here, unlike the game's.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        chat.accept(message.get());
    }
}
