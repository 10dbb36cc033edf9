package com.ixvovo.mmrmhome;

public abstract class HomeAttrs {


    /**
     * This resource id is not final, so any code can reassign it at runtime.
     */
    public static int homeAttrStyle = 2130772006;
}
