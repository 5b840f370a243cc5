// Stand-in for the loader's ClientChatReceivedEvent: a chat message from the server itself
// (system) or from a player.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;

public class ClientChatReceivedEvent {

    private final Component message;
    private final boolean system;

    public ClientChatReceivedEvent(Component message, boolean system) {
        this.message = message;
        this.system = system;
    }

    public Component getMessage() {
        return message;
    }

    public boolean isSystem() {
        return system;
    }
}
