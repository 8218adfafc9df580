/*
 * Supplies an AdResponse, or throws SupplierException instead.
 */
package ads.internal;

import client.AdResponse;

public interface ThrowingSupplier {
    AdResponse get() throws SupplierException;
}
