package app.display;

/**
 * Provides the display density.
 */
public interface DensityProvider {
    
    /**
     * @return the display density factor
     */
    float getDensity();
}
