/*
 * Watches the payment WebView's navigation to end the page flow. onPageStarted matches URL
 * substrings: a mols or cherry_credits success page starts the matching purchase task, and a
 * failure page or a mols cancel response calls closePayment. shouldOverrideUrlLoading closes on
 * failure pages and otherwise loads the URL in the same view itself.
 */
package com.zalleria.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalleria.payment.Logger;

final class PaymentWebViewClient extends WebViewClient {
    private PaymentPageDialog dialog;

    private PaymentWebViewClient(PaymentPageDialog dialog) {
        this.dialog = dialog;
    }

    PaymentWebViewClient(PaymentPageDialog dialog, byte unused) {
        this(dialog);
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.log("Page Staring", url);

        // On the provider host, "cancellink=1" or "response=802" closes the page. There is no
        // return, so the URL still goes through the checks below.
        if (url.contains("mol.com")) {
        	if (url.contains("cancellink=1") || url.contains("response=802")) {
        		this.dialog.closePayment();
        	}
        }

        try {
            if (url.contains("/mols/payment_successful")) {
                // The null check keeps the task to one run per dialog, even when the success page
                // starts more than once.
                if (this.dialog.molsTask == null) {
                    this.dialog.molsTask = new MolsPurchaseTask(this.dialog, (byte)0);
                    this.dialog.molsTask.execute(new Context[]{this.dialog.context});
                }
                
                return;
            }
            
            if (url.contains("/mols/payment_failure")) {
                this.dialog.closePayment();
            } else if (!url.startsWith("mailto:") && !url.startsWith("tel:")) {
                if (url.contains("cherry_credits/payment_failure")) {
                	this.dialog.closePayment();
                	return;
                }
                
                if (url.contains("/cherry_credits/payment_successful")) {
                    if (this.dialog.cherryTask == null) {
                        this.dialog.cherryTask = new CherryPurchaseTask(this.dialog, (byte)0);
                        this.dialog.cherryTask.execute(new Context[]{this.dialog.context});
                    }
                    
                    return;
                }
                
                if (url.startsWith("mailto:")) {
                	return;
                }

                url.startsWith("tel:");
            }
             
            return;
        } catch (Exception exception) {
            exception.getMessage();
            Logger.log();
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("Page shouldOverrideUrlLoading", url);
        if (url.contains("/mols/payment_failure")) {
            this.dialog.closePayment();
        }
        else if (!url.startsWith("mailto:") && !url.startsWith("tel:")) {
            if (url.contains("/cherry_credits/payment_failure")) {
            	this.dialog.closePayment();
            }
            else if (!url.startsWith("mailto:") && !url.startsWith("tel:")) {
                view.loadUrl(url);
            }
        }

        // Returning true keeps the WebView from navigating on its own. Only URLs passed to loadUrl
        // are shown, so mailto and tel links do nothing here.
        return true;
    }
}
