/*
 * Declares callbacks for retrying, showing products, selecting or buying an AndroidProduct, and
 * closing.
 */
package jp.veltador.dallaren.fragment;

import jp.veltador.dallaren.couchdb.model.AndroidProduct;

public interface ProductActionListener {
    void onRetry();
    void onShowProducts();
    void onProductSelected(AndroidProduct product);
    void onProductPurchased(AndroidProduct product);
    void onClose();
}
