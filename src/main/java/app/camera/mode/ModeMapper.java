package app.camera.mode;

import resource.ids.AttrIds;

public abstract class ModeMapper {
    /**
     * Returns the id for the given mode, or -1 if it has none.
     */
    public static int selectMode(int mode, boolean disablePostilion) {
        // Only mode 80 has an id. disablePostilion chooses primary over secondary.
        switch (mode) {
            case 80:
                return disablePostilion ? AttrIds.primary : AttrIds.secondary;
            default:
                return -1;  // Not supported
        }
    }
}
