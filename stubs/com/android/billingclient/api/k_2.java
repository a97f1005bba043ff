// Stand-in for Play Billing's SkuDetailsResponseListener under its short name (k_2): a(result, list).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface k_2 {
    void a(g_2 billingResult, ArrayList skuDetailsList);
}
