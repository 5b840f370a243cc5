// Stand-in for the loader's FMLPaths: the config folder of the game directory, which is the
// working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
