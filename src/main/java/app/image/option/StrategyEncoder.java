package app.image.option;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An {@link FileEncoder} that allows customization of its encode strategy.
 */
public interface StrategyEncoder extends FileEncoder {

  /**
   * Return the encoding strategy to use.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
