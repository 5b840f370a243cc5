/*
 * Connects client events to the friend list in FriendManager. When client commands are registered,
 * it adds the /friend command tree. While damage blocking is on, it cancels attacks on listed
 * players. It also answers system-chat teleport requests from listed friends with a tpaccept
 * command.
 */
package com.l1x1.friends;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "friendmanager", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        FriendCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static boolean onAttackEntity(AttackEntityEvent event) {
        // Attacks on non-players are left alone. The name comes from the game profile, and
        // isFriend compares it ignoring letter case.
        if (!(event.getTarget() instanceof Player target)) return false;
        String name = target.getGameProfile().name();
        // true = отменить атаку
        return FriendManager.isBlockDamage() && FriendManager.isFriend(name);
    }

    @SubscribeEvent
    public static void onClientChatReceived(ClientChatReceivedEvent event) {
        if (!FriendManager.isAutoTpaAccept()) return;
        // Only system messages are scanned, so a player who types the request phrase in ordinary
        // chat does not trigger an accept.
        if (!event.isSystem()) return;
        String text = event.getMessage().getString();
        String requester = FriendManager.findTpaRequester(text);
        if (requester != null) {
            // The accept names the friend, so a non-friend's request pending at the same time is
            // left unanswered.
            Minecraft.getInstance().getConnection().sendCommand("tpaccept " + requester);
        }
    }
}
