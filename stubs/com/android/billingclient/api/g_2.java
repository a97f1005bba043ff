// Stand-in for Play Billing's BillingResult under its short name (g_2): a the response code.
package com.android.billingclient.api;

public final class g_2 {
    public final int a;

    public g_2(int responseCode) {
        this.a = responseCode;
    }
}
