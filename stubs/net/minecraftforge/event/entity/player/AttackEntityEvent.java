// Stand-in for the loader's AttackEntityEvent: the player hits a target; a listener that returns
// true cancels the hit.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;

public class AttackEntityEvent {

    private final Entity target;

    /**
     * Carries no attacking player, unlike the loader's event.
     */
    public AttackEntityEvent(Entity target) {
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }
}
