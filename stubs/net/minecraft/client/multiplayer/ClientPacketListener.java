// Stand-in for the client's connection to the server: prints and keeps each command it sends.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {

    public final List<String> sent = new ArrayList<>();

    public void sendCommand(String command) {
        System.out.println("sent: /" + command);
        sent.add(command);
    }
}
