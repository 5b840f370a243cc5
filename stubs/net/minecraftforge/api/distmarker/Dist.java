// Stand-in for the loader's Dist: the side a listener runs on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    /**
     * Has no DEDICATED_SERVER, unlike the loader's Dist.
     */
    CLIENT
}
