package com.ixvovo.mmrmhome;

public abstract class HomeAttrs {


    /**
     * The animation that slides level 2 of the side menu in. This resource id is not final, so any
     * code can reassign it at runtime. The build's aapt gives type 0x7f01 to attrs, so the anim
     * is referenced by name rather than by its number.
     */
    public static int homeAttrStyle = com.ixvovo.mmrmbase.R.anim.side_menu_level2_in;
}
