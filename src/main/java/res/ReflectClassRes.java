package res;

/**
 * String resource ids of class names loaded by reflection. They are not final, so any code may
 * reassign them.
 */
public abstract class ReflectClassRes {
    public static int REFLECT_CLASS_NAME_RES = R.string.network_reflect_class;
}
