// Stand-in for com.github.markshawn:auto-switcher (com.switcher.builder.CarouselStrategyBuilder),
// which no registry serves: builds a strategy that slides the old item out and the new one in.
package com.switcher.builder;

import android.view.animation.Interpolator;

import com.switcher.SwitchStrategy;

public class CarouselStrategyBuilder {
    private long mInterval = 2000;
    private long mAnimDuration = 500;
    private DirectionMode mMode = DirectionMode.top2Bottom;
    private Interpolator mInterpolator;

    public CarouselStrategyBuilder setAnimDuration(long animDuration) {
        mAnimDuration = animDuration;
        return this;
    }

    public CarouselStrategyBuilder setMode(DirectionMode mode) {
        mMode = mode;
        return this;
    }

    public CarouselStrategyBuilder setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public SwitchStrategy build() {
        return new SwitchStrategy(mInterval, mAnimDuration, mInterpolator, mMode);
    }
}
