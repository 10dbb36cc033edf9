// Stand-in for com.github.markshawn:auto-switcher (com.switcher.SwitchStrategy), which no registry
// serves: how an AutoSwitchView moves from one item to the next (interval, animation length,
// interpolator, direction).
package com.switcher;

import android.view.animation.Interpolator;

import com.switcher.builder.DirectionMode;

public class SwitchStrategy {
    final long interval;
    final long animDuration;
    final Interpolator interpolator;
    final DirectionMode mode;

    public SwitchStrategy(long interval, long animDuration, Interpolator interpolator, DirectionMode mode) {
        this.interval = interval;
        this.animDuration = animDuration;
        this.interpolator = interpolator;
        this.mode = mode;
    }
}
