// Stand-in for the loader's @SubscribeEvent: marks an event listener, kept at run time.
package net.minecraftforge.eventbus.api.listener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
