/*
 * Receives BillingClient connection results and only writes them to the log.
 */
package app.detail

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

// Hears the billing connection. The donate dialog asks billingClient.isReady itself, so nothing is
// kept here.
class BillingSetupListener(val activity: HomeActivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // responseCode is the BillingClient result code; the result is not otherwise acted on.
        Log.i("BillingSetupListener", "Billing setup: " + billingResult.responseCode)
    }

    override fun onBillingServiceDisconnected() {
        Log.i("BillingSetupListener", "Billing service disconnected")
    }
}
