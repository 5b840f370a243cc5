// Stand-in for the game's Entity: anything that can be hit, such as a mob.
package net.minecraft.world.entity;

public class Entity {
}
