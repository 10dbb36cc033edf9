/*
 * Exposes one action view id from R as a reassignable static field.
 */
package app.resources;

public abstract class ActionIds {
    public static int actionId = R.id.actionPage05Alpha;
}
