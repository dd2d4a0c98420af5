package app.donate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.material.button.MaterialButton;

import app.core.IdResources;
import app.detail.HomeActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Listener for when SkuDetails queries have been completed
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
  // Instance
  public final DonateDialogFragment donateActivity;

  /**
   * SkuDetailsListener Constructor
   * @param donateActivity - DonateDialogFragment Instance
   */
  public SkuDetailsListener(DonateDialogFragment donateActivity) {
    this.donateActivity = donateActivity;
  }

  /**
   * Callback that receives the result of a SkuDetails query.
   *
   * @param billingResult Result of the operation.
   * @param skuDetailsList - SkuDetails returned by the query
   */
  @Override
  public final void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
    // Only a result whose response code is OK sets up the button; a null list then throws, and an empty
    // list leaves the button without this click handler.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      if (skuDetailsList == null) {
        throw new NullPointerException();
      }
      if (!skuDetailsList.isEmpty()) {
        ((MaterialButton) donateActivity.findViewCached(IdResources.donateButton)).setOnClickListener(new View.OnClickListener() {
          // Launches the billing flow for the SKU of the selected donation tab
          @Override
          public final void onClick(View it) {
            // Searches the list captured when the query finished for the SKU whose getSku() equals the
            // donationSkus entry at the selected tab; with no match the click does nothing.
            for (SkuDetails skuDetails : skuDetailsList) {
              if (Objects.equals(skuDetails.getSku(), DonateDialogFragment.donationSkus.get(donateActivity.selectedTab))) {
                // Purchase list rules: non-empty, no null entries, and with several entries a
                // single type and a single package name.
                ArrayList<SkuDetails> list = new ArrayList<SkuDetails>();
                list.add(skuDetails);
                if (list.isEmpty()) {
	                throw new IllegalArgumentException("SkuDetails must be provided.");
                }

                for (SkuDetails listedSku : list) {
                  if (listedSku == null) {
	                  throw new IllegalArgumentException("SKU cannot be null.");
                  }
                }

                if (list.size() > 1) {
	                SkuDetails referenceSku = list.get(0);
                  String referenceType = referenceSku.getType();

                  for (SkuDetails listedSku : list) {
                    if (!referenceType.equals(listedSku.getType())) {
	                    throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                  }

                  String referencePackage = referenceSku.zzc();
                  // An empty reference package requires every package to be empty; otherwise every
                  // package must equal it exactly.
                  if (TextUtils.isEmpty(referencePackage)) {
                    for (SkuDetails listedSku : list) {
                      if (!TextUtils.isEmpty(listedSku.zzc())) {
	                      throw new IllegalArgumentException("All SKUs must have the same package name.");
                      }
                    }
                  } else {
                    for (SkuDetails listedSku : list) {
                      if (!referencePackage.equals(listedSku.zzc())) {
	                      throw new IllegalArgumentException("All SKUs must have the same package name.");
                      }
                    }
                  }
                }

                HomeActivity.getInstance().getBillingClient().launchBillingFlow(HomeActivity.getInstance(),
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
              }
            }
          }
        });
      }
    }
  }
}
