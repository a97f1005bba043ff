// Stand-in for Play Billing's BillingClient. It lists the products of its catalogue (the store's
// product list: the app's VIP subscriptions and coin pack), but takes no payment: every purchase
// flow ends unpaid, reported as USER_CANCELED with no purchase. Only a test's own call to
// setPaidForTest(true) makes the next flows report a purchase (purchased, not yet acknowledged).
// The store keeps each purchase it reports by its token (purchaseFor), which the app's server checks.
// Answers come on the main looper, as the store gives them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    // sku, type, title, description, price, price in micros, currency
    private static final String[][] CATALOGUE = {
            {"vip_month", SkuType.SUBS, "VIP month", "VIP for one month", "$1.99", "1990000", "USD"},
            {"vip_year", SkuType.SUBS, "VIP year", "VIP for one year", "$19.99", "19990000", "USD"},
            {"coins_100", SkuType.INAPP, "100 coins", "A pack of 100 coins", "$0.99", "990000", "USD"},
    };

    private static boolean paidForTest;
    private static int orders;
    private static final Map<String, String> reported = new ConcurrentHashMap<>();

    /** The store's record of the purchase with this token (its JSON), as its server API gives it; null for none. */
    public static String purchaseFor(String purchaseToken) {
        return purchaseToken == null ? null : reported.get(purchaseToken);
    }

    /** Tests only: makes later purchase flows report a purchase instead of ending unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // Setup always succeeds here, and onBillingServiceDisconnected is never called, unlike the
        // real service, which can fail setup or report a dropped connection.
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                for (String[] p : CATALOGUE) {
                    if (p[0].equals(sku) && p[1].equals(params.type)) {
                        found.add(new SkuDetails(new JSONObject().put("productId", p[0]).put("type", p[1])
                                .put("title", p[2]).put("description", p[3]).put("price", p[4])
                                .put("price_amount_micros", Long.parseLong(p[5])).put("price_currency_code", p[6]).toString()));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /**
     * The activity is ignored: no purchase screen opens, and the outcome arrives only through the
     * listener callback posted below.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        if (params.skuDetails == null) return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "no product");
        if (!paidForTest) {
            post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        try {
            String token = UUID.randomUUID().toString();
            // Order ids count up from GPA.TEST-1 per process, shared by every client because
            // orders is static.
            String json = new JSONObject().put("orderId", "GPA.TEST-" + (++orders))
                    .put("packageName", context.getPackageName())
                    .put("productId", params.skuDetails.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 1)
                    .put("purchaseToken", token)
                    .put("acknowledged", false).toString();
            reported.put(token, json);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(json, ""));
            post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Unlike Play Billing, this answers without checking the connection or whether any
        // purchase has the token, and leaves acknowledged false in the record purchaseFor returns.
        int code = params.purchaseToken == null ? BillingResponseCode.DEVELOPER_ERROR : BillingResponseCode.OK;
        post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing's build throws when no purchases listener is set; this builds with null,
         * which launchBillingFlow later dereferences in its posted callback.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static final class SkuDetailsParams {
        final List<String> skus;
        final String type;

        public SkuDetailsParams(List<String> skus, String type) {
            this.skus = skus;
            this.type = type;
        }
    }

    public static final class BillingFlowParams {
        final SkuDetails skuDetails;

        public BillingFlowParams(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult result);

        void onBillingServiceDisconnected();
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult result);
    }
}
