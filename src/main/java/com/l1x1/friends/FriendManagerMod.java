package com.l1x1.friends;

import net.minecraftforge.fml.common.Mod;

@Mod("friendmanager")
public class FriendManagerMod {

    /**
     * Must stay public with no arguments: the loader builds it by reflection.
     */
    public FriendManagerMod() {
        // Reads back the friends and armor color saved by an earlier game.
        FriendManager.load();
    }
}
