// Stand-in for com.github.markshawn:auto-switcher (com.switcher.builder.DirectionMode), which no
// registry serves: the directions a carousel switch can move in.
package com.switcher.builder;

public enum DirectionMode {
    top2Bottom, bottom2Top, left2Right, right2Left
}
