// Stand-in for Sceneform's Preconditions (a 3D renderer, not served): the null check the player calls.
package com.google.ar.sceneform.utilities;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
