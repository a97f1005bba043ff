// Stand-in for Play Billing's SkuDetails: a product as the store lists it, kept as its JSON (b);
// a() is its sku.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return getSku();
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public long getPriceAmountMicros() {
        return b.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return b.optString("price_currency_code");
    }
}
