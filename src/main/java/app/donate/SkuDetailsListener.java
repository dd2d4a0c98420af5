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

import g.a.a.a.f_2;
import g.a.a.a.g_2;
import g.a.a.a.l;
import g.a.a.a.m;
import g.a.a.a.o;
import g.a.a.a.p;
import g.a.a.a.r;
import g.a.a.a.x;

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
public final class SkuDetailsListener implements m {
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
  public final void a(g_2 billingResult, final List<l> skuDetailsList) {
    // Only a result whose a field is 0 sets up the button; a null list then throws, and an empty
    // list leaves the button without this click handler.
    if (billingResult.a == 0) {
      if (skuDetailsList == null) {
        throw new NullPointerException();
      }
      if (!skuDetailsList.isEmpty()) {
        ((MaterialButton) donateActivity.findViewCached(IdResources.donateButton)).setOnClickListener(new View.OnClickListener() {
          // Launches the billing flow for the SKU of the selected donation tab
          @Override
          public final void onClick(View it) {
            // Searches the list captured when the query finished for the SKU whose a() equals the
            // donationSkus entry at the selected tab; with no match the click does nothing.
            for (l skuDetails : skuDetailsList) {
              if (Objects.equals(skuDetails.a(), DonateDialogFragment.donationSkus.get(donateActivity.selectedTab))) {
                // Purchase list rules: non-empty, no null entries, and with several entries a
                // single type and a single package name.
                ArrayList<l> list = new ArrayList<l>();
                list.add(skuDetails);
                if (list.isEmpty()) {
	                throw new IllegalArgumentException("SkuDetails must be provided.");
                }

                for (l listedSku : list) {
                  if (listedSku == null) {
	                  throw new IllegalArgumentException("SKU cannot be null.");
                  }
                }

                if (list.size() > 1) {
	                l referenceSku = list.get(0);
                  String referenceType = referenceSku.b();

                  for (l listedSku : list) {
                    if (!referenceType.equals(listedSku.b())) {
	                    throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                  }

                  String referencePackage = referenceSku.c();
                  // An empty reference package requires every package to be empty; otherwise every
                  // package must equal it exactly.
                  if (TextUtils.isEmpty(referencePackage)) {
                    for (l listedSku : list) {
                      if (!TextUtils.isEmpty(listedSku.c())) {
	                      throw new IllegalArgumentException("All SKUs must have the same package name.");
                      }
                    }
                  } else {
                    for (l listedSku : list) {
                      if (!referencePackage.equals(listedSku.c())) {
	                      throw new IllegalArgumentException("All SKUs must have the same package name.");
                      }
                    }
                  }
                }

                // Only the SKU list is set; every other parameter stays null, 0 or false, so none
                // of the optional extras below are added and isConstructingForUpdate is false.
                f_2 flowParams = new f_2(null);
                flowParams.a = null;
                flowParams.b = null;
                flowParams.e = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.f = 0;
                flowParams.g = list;
                flowParams.h = false;
                g.a.a.a.c billingClient = HomeActivity.getInstance().getBillingClient();
                Activity activity = HomeActivity.getInstance();
                g.a.a.a.d client = (g.a.a.a.d) billingClient;
                g_2 result;
                // break dispatch hands the chosen result to client.d, break failed falls through
                // to x.l, and continue after a launch or a reported error skips client.d and moves
                // on to the next SKU.
                dispatch:
                {
                  failed:
                  {
                    if (client.b()) {
                      ArrayList<l> skus = new ArrayList<l>();
                      skus.addAll(flowParams.g);
                      l firstSku = skus.get(0);
                      String skuType = firstSku.b();
                      // A "subs" SKU requires client.h, and an update, meaning flowParams.c is
                      // set, requires client.i.
                      if (skuType.equals("subs") && !client.h) {
                        g.b.a.a.a.a.b.h("BillingClient", "Current client doesn't support subscriptions.");
                        result = x.n;
                      } else {
                        boolean isConstructingForUpdate = flowParams.c != null;
                        if (!isConstructingForUpdate || client.i) {
                          boolean allSkusHavePackageName = true;
                          for (l flowSku : flowParams.g) {
                            if (flowSku.c().isEmpty()) {
                              allSkusHavePackageName = false;
                              break;
                            }
                          }
                          // Any extra parameter, or every SKU having a package name, requires
                          // client.j; with the defaults above this depends on the package names
                          // alone.
                          boolean isConstructingIntentFromSkuDetails = flowParams.h || flowParams.b != null
                              || flowParams.a != null || flowParams.e != null || flowParams.f != 0
                              || allSkusHavePackageName;
                          if (!isConstructingIntentFromSkuDetails || client.j) {
                            String skusString = "";
                            // Joins the SKUs for the log lines, e.g. three SKUs give "A, B, C"
                            // with no trailing separator.
                            for (int index = 0; index < skus.size(); index++) {
                              String prefix = String.valueOf(skusString);
                              String skuText = String.valueOf(skus.get(index));
                              skusString = new StringBuilder(prefix.length() + skuText.length()).append(prefix).append(skuText).toString();
                              if (index < skus.size() - 1) {
                                skusString = String.valueOf(skusString).concat(", ");
                              }
                            }
                            // 41 is the combined length of the two fixed text pieces; the
                            // StringBuilder grows anyway if the estimate is short.
                            g.b.a.a.a.a.b.e("BillingClient", new StringBuilder(String.valueOf(skusString).length() + 41 + skuType.length()).append("Constructing buy intent for ").append(skusString).append(", item type: ").append(skuType).toString());
                            Callable callable;
                            if (client.j) {
                              boolean supportsLatestApi = client.l;
                              boolean enablePendingPurchases = client.p;
                              String playBillingLibraryVersion = client.b_3;
                              Bundle extras = new Bundle();
                              extras.putString("playBillingLibraryVersion", playBillingLibraryVersion);
                              if (flowParams.f != 0) {
                                extras.putInt("prorationMode", flowParams.f);
                              }
                              if (!TextUtils.isEmpty(flowParams.b)) {
                                extras.putString("accountId", flowParams.b);
                              }
                              if (!TextUtils.isEmpty(flowParams.e)) {
                                extras.putString("obfuscatedProfileId", flowParams.e);
                              }
                              if (flowParams.h) {
                                extras.putBoolean("vr", true);
                              }
                              if (!TextUtils.isEmpty(flowParams.c)) {
                                extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(flowParams.c)));
                              }
                              if (!TextUtils.isEmpty(flowParams.d)) {
                                extras.putString("oldSkuPurchaseToken", flowParams.d);
                              }
                              if (supportsLatestApi && enablePendingPurchases) {
                                extras.putBoolean("enablePendingPurchases", true);
                              }
                              // The token and the package name are taken from the first SKU only;
                              // later SKUs contribute only their a() under additionalSkus.
                              if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                extras.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                              }
                              if (!TextUtils.isEmpty(firstSku.c())) {
                                extras.putString("skuPackageName", firstSku.c());
                              }
                              if (!TextUtils.isEmpty(client.r)) {
                                extras.putString("accountName", client.r);
                              }
                              if (skus.size() > 1) {
                                ArrayList<String> additionalSkusList = new ArrayList<>(skus.size() - 1);
                                for (int i = 1; i < skus.size(); i++) {
                                  additionalSkusList.add(skus.get(i).a());
                                }
                                extras.putStringArrayList("additionalSkus", additionalSkusList);
                              }
                              // apiName is 9 when client.l is set, otherwise 7 when flowParams.h
                              // is set, otherwise 6.
                              int apiName = client.l ? 9 : flowParams.h ? 7 : 6;
                              callable = new p(client, apiName, firstSku, skuType, flowParams, extras);
                            } else {
                              callable = isConstructingForUpdate ? new o(client, flowParams, firstSku) : new r(client, firstSku, skuType);
                            }
                            // The wait for the request from client.e is capped at 5000 ms; a
                            // timeout or cancellation reports x.m, and any other exception reports
                            // x.l.
                            Future future = client.e(callable, 5000L, null);
                            try {
                              Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                              int responseCode = g.b.a.a.a.a.b.a(buyIntentBundle, "BillingClient");
                              String debugMessage = g.b.a.a.a.a.b.g(buyIntentBundle, "BillingClient");
                              // A non-zero code is passed on with its debug message through
                              // client.d_3, and this SKU's launch ends there.
                              if (responseCode != 0) {
                                g.b.a.a.a.a.b.h("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                g_2.a billingResultBuilder = g_2.a();
                                billingResultBuilder.a = responseCode;
                                billingResultBuilder.b = debugMessage;
                                g_2 errorResult = billingResultBuilder.a();
                                client.d_3.b_3.a.g(errorResult, null);
                                continue;
                              }
                              // The buy intent is started from HomeActivity's instance, not from
                              // the fragment, with client.s as result_receiver.
                              Intent intent = new Intent(activity, ProxyBillingActivity.class);
                              intent.putExtra("result_receiver", client.s);
                              intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                              activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                              g.b.a.a.a.a.b.h("BillingClient", new StringBuilder(String.valueOf(skusString).length() + 68).append("Time out while launching billing flow: ; for sku: ").append(skusString).append("; try to reconnect").toString());
                              result = x.m;
                              break dispatch;
                            } catch (Exception e) {
                              g.b.a.a.a.a.b.h("BillingClient", new StringBuilder(String.valueOf(skusString).length() + 69).append("Exception while launching billing flow: ; for sku: ").append(skusString).append("; try to reconnect").toString());
                              break failed;
                            }
                            g_2 launchedResult = x.k;
                            continue;
                          }
                          g.b.a.a.a.a.b.h("BillingClient", "Current client doesn't support extra params for buy intent.");
                          result = x.h;
                        } else {
                          g.b.a.a.a.a.b.h("BillingClient", "Current client doesn't support subscriptions update.");
                          result = x.o;
                        }
                      }
                      break dispatch;
                    }
                  }
                  result = x.l;
                }
                client.d(result);
              }
            }
          }
        });
      }
    }
  }
}
