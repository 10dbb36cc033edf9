/*
 * Exposes one shared player instance with a version string and a single SceneFormContext, taken
 * from its companion's shared instance when the class initialises.
 */
package tw.com.renritia.sdk.player;

import tw.com.renritia.sdk.player.ar.SceneFormContext;

public final class LiGPlayer {
    public static final LiGPlayer INSTANCE = new LiGPlayer();
    public static final String version = "1.6.1";
    public static final SceneFormContext context = SceneFormContext.Companion.getSharedInstance();

    private LiGPlayer() {
    }

    public final SceneFormContext getContext() {
        return context;
    }
}
