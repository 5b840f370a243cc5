// Stand-in for the game's Component: a chat text.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
