/*
 * Value form of product data: an optional product id, compared for equality with any ProductData
 * by that id.
 */
package app.events2;

final class ProductDataImpl extends ProductData {

    private final Integer productId;

    ProductDataImpl(Integer productId) {
        this.productId = productId;
    }

    @Override
    public Integer getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductData{"
                + "productId=" + productId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductData) {
            ProductData that = (ProductData) o;
            // A null id equals only another null id.
            return (this.productId == null) ? (that.getProductId() == null) : this.productId.equals(that.getProductId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // One multiply and one XOR: a null id gives 1000003, and an id of 5 gives 1000003 ^ 5 =
        // 1000006.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (productId == null) ? 0 : productId.hashCode();
        return h$;
    }
}
