/*
 * Builds, in its constructor, one horizontal row: the points label takes all spare width, then the
 * price, then the purchase button. Callers attach a click handler to buttonPurchase and read
 * product to know what to buy.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.veltador.dallaren.couchdb.model.AndroidProduct;

/**
 * One point product of the purchase list: its points and price, and a button to buy it. The
 * number is the product's place in the list; every other row is shaded.
 */
public class ProductPurchaseView extends LinearLayout {
    public final AndroidProduct product;
    public final Button buttonPurchase;

    public ProductPurchaseView(Context context, AndroidProduct product, int number) {
        super(context);
        this.product = product;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(padding, padding, padding, padding);
        // An even number gives white and an odd one light grey: 0 is white and 1 is grey. A
        // negative odd number gives -1 here, so it is grey too.
        setBackgroundColor(number % 2 == 0 ? Color.WHITE : 0xFFF5F5F5);
        TextView points = new TextView(context);
        points.setText(product.getPointAmount() + "pt");
        points.setTextColor(Color.BLACK);
        // Width 0 with weight 1 pushes the price and the button to the right edge.
        addView(points, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView price = new TextView(context);
        price.setText("¥" + product.getPrice());
        price.setTextColor(Color.BLACK);
        addView(price, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buttonPurchase = new Button(context);
        buttonPurchase.setText("購入");
        addView(buttonPurchase, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the row itself, since the row is the card.
     */
    public LinearLayout getPurchasePointCard() {
        return this;
    }

    public Button getButtonPurchase() {
        return buttonPurchase;
    }
}
