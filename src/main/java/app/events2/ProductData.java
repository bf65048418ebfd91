/*
 * Product data with an optional product id; the factory wraps the id in the value implementation.
 */
package app.events2;

public abstract class ProductData {

    public static ProductData of(Integer productId) {
        return new ProductDataImpl(productId);
    }

    public abstract Integer getProductId();
}
