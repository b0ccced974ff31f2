/*
 * Builds the transaction web page screen and provides the package check that runs before that page
 * loads. buildView gets its layout from WebPageLayout, looks up its parts by numeric id, enables
 * JavaScript, and attaches RedirectWebViewClient and ProgressChromeClient. It then starts
 * UrlLoadTask, which calls verifyPackage outside the sandbox and afterwards loads the fetched URL.
 * The greeting and title follow the same user id rule that InfoDismissListener applies.
 * verifyPackage reads a stored value from one archive entry, hashes another entry together with
 * characters taken from that value, and compares the two strings.
 */
package com.zalleria.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.model.AppConfig;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;
import com.zalleria.ui.WebPageLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class PaymentWebView extends View {
  /**
   * These fields are package-visible so the listeners, clients and load task in this package can
   * update the views.
   */
  WebView webView;
  TextView titleView;
  RelativeLayout progressOverlay;
  private ImageView logo;
  Strings strings;

  TextView balanceLabel;

  Context context;

  public PaymentWebView(final Context context) {
    super(context);
    this.context = context;
  }

  public final ViewGroup buildView() {
    ViewGroup mainStream = WebPageLayout.build(context);

    // Strings must be set before UrlLoadTask is created below, because that task's constructor
    // reads its progress labels from this field.
    strings = SandboxLayout.selectStrings(getResources().getConfiguration().locale);

    progressOverlay = (RelativeLayout) mainStream.findViewById(906);
    // The overlay starts out visible; ProgressChromeClient hides it once page progress passes 95.
    progressOverlay.setVisibility(VISIBLE);

    titleView = (TextView) mainStream.findViewById(904);
    webView = (WebView) mainStream.findViewById(903);

    WebSettings webViewSetting = webView.getSettings();
    webViewSetting.setJavaScriptEnabled(true);

    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setWebViewClient(new RedirectWebViewClient(this));

    ProgressChromeClient progressChromeClient = new ProgressChromeClient(this);
    webView.setWebChromeClient(progressChromeClient);

    UrlLoadTask urlLoadTask = new UrlLoadTask(this);
    urlLoadTask.execute(context);

    // The greeting starts without a name; the user id check at the end of this method may replace
    // it.
    balanceLabel = (TextView) mainStream.findViewById(WebPageLayout.messageId);
    balanceLabel.setText(strings.greetingLabel() + "!");
    titleView.setText(strings.getHeaderTitle());
    titleView.setOnClickListener(new InfoClickListener(this));
    ProductDatabase productDatabase = new ProductDatabase();
    // The logo is removed only in the live environment; any other stored value leaves it shown.
    if (productDatabase.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.LIVE.name()))
      {
        logo = (ImageView) mainStream.findViewById(905);
        logo.setVisibility(View.GONE);
      }

    if (!LicenseManager.getInstance().getUserId().equals(""))
      {
        titleView.setVisibility(View.GONE);
        balanceLabel.setText(strings.greetingLabel() + " " + LicenseManager.getInstance().userName + "!");
      } else
      {
        titleView.setVisibility(View.VISIBLE);
      }

    return mainStream;
  }

  // SHA1 of the filter followed by the stream, with the filter's characters inserted at the pattern positions.
  private static String hashAndInterleave(final InputStream in, final String filter, final int[] pattern) {
    InputStream inputStream = in;
    String digestString = null;
    MessageDigest messageDigest;

    // Any exception while creating the digest or reading the stream makes the method return null
    // instead of a string.
    try
      {
        messageDigest = MessageDigest.getInstance("SHA1");
        messageDigest.update(filter.getBytes());
        byte[] bytes = new byte[1024];
        int numRead;
        while ((numRead = inputStream.read(bytes)) != -1)
          {
            messageDigest.update(bytes, 0, numRead);
          }
      } catch (Exception e)
      {
        return digestString;
      }
    byte[] digest = messageDigest.digest();

    StringBuffer digestStringBuffer = new StringBuffer("");
    for (int i = 0; i < digest.length; ++i)
      {
        // Adding 0x100 before formatting and then dropping the first character gives exactly two
        // lowercase hex digits per byte. For example, 0x0a becomes "10a" and then "0a", so the 20
        // SHA1 bytes give 40 characters.
        digestStringBuffer.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
      }

    // Insertion runs from the last pattern entry backwards, so each offset refers to the plain hex
    // string. Each earlier insertion then shifts later characters right by one, so filter
    // character i ends at pattern[i] + i. With pattern {2, 3, ...}, the first two characters land
    // at indices 2 and 4. The filter needs at least as many characters as pattern has entries, or
    // charAt throws.
    for (int i = pattern.length - 1; i >= 0; i--)
      {
        digestStringBuffer.insert(pattern[i], filter.charAt(i));
      }

    digestString = digestStringBuffer.toString();
    return digestString;
  }

  // Shifts each byte by its index plus two.
  private static String decodeString(final String string) {
    byte[] bytesarray = string.getBytes();
    for (int i = 0; i < bytesarray.length; i++)
      {
        // Byte addition wraps within the signed byte range. The byte at index 0 rises by 2 and the
        // one at index 3 by 5. The platform default charset is used in both directions.
        bytesarray[i] += i + 2;
      }

    return new String(bytesarray);
  }

  /**
   * Reads back what hashAndInterleave inserts: character i comes from index pattern[i] + i. For
   * pattern {2, 3, 8, ...} that means indices 2, 4 and 10 onward. digestString must reach the last
   * index, 39 + 9 = 48, or charAt throws.
   */
  private static String extractChars(final String digestString, final int[] pattern) {
    String filter = null;
    StringBuffer filterStringBuffer = new StringBuffer(pattern.length);
    for (int i = 0; i < pattern.length; i++)
      {
        filterStringBuffer.append(digestString.charAt(pattern[i] + i));
      }
    filter = filterStringBuffer.toString();

    return filter;
  }

  // Compares the value stored in one archive entry with a digest computed over another entry of the package.
  static boolean verifyPackage(final Activity context) {
    boolean verifyPackage = false;

    // When PaymentHelper.isKiwiAvailable() returns true, the archive is never opened and the check
    // passes.
    if (PaymentHelper.isKiwiAvailable())
      {
        verifyPackage = true;
      } else
      {
        Intent intend = new Intent(Intent.ACTION_MAIN, null);
        intend.addCategory(Intent.CATEGORY_LAUNCHER);

        Logger.log("this package name", context.getApplication().getPackageResourcePath());
        File f = new File(context.getApplication().getPackageResourcePath());
        String result2 = null;
        String result1 = null;
        // Ten positions, used both to take characters from the stored value and to insert them
        // into the recomputed digest.
        int[] pattern = { 2, 3, 8, 16, 18, 21, 28, 29, 36, 39 };
        try
          {
            JarFile jarFile = new JarFile(f);
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements())
              {
                JarEntry jarEntry = entries.nextElement();
                // First pass: each entry whose name contains the decoded marker is read in full
                // into result2. If several entries match and none returns early, the last one read
                // is kept.
                if (jarEntry.getName().contains(decodeString("KlR`h]&J[XieW")))
                  {
                    Logger.log("####", jarEntry.getName());

                    InputStream inputStream = jarFile.getInputStream(jarEntry);
                    // The buffer is sized from the entry's declared size. A short read raises an
                    // IOException, which the outer catch turns into false.
                    byte[] buffer = new byte[(int) jarEntry.getSize()];
                    int totalBytesRead = 0;
                    while (totalBytesRead < buffer.length)
                      {
                        int numRead = inputStream.read(buffer, totalBytesRead, buffer.length - totalBytesRead);
                        if (numRead < 0) break;
                        totalBytesRead += numRead;
                      }
                    if (totalBytesRead < buffer.length) throw new IOException("Could not completely read file " +
                        jarEntry.getName());
                    inputStream.close();
                    result2 = new String(buffer);
                    String paymentFilter = null;
                    // Checks whether the characters at the fourth and third positions from the end
                    // are "--". A value ending in "--03" gives the filter "03" and loses those
                    // four characters; any other ending leaves the value whole and the filter
                    // empty. A value shorter than four characters makes substring throw, so the
                    // result is false.
                    String lastBytes = result2.substring(result2.length() - 4, result2.length() - 2);
                    Logger.log("Start filter", lastBytes);

                    if (lastBytes.equals("--"))
                      {
                        paymentFilter = result2.substring(result2.length() - 2, result2.length());
                        result2 = result2.substring(0, result2.length() - 4);
                      } else
                      {
                        paymentFilter = "";
                      }
                    Logger.log("Payment Filter", paymentFilter);

                    // The filter is stored on AppConfig before the early return, so it is recorded
                    // whether or not it equals "03".
                    AppConfig.getInstance().paymentFilter = paymentFilter;
                    Logger.log("result2 after substring", result2);

                    // A filter of "03" ends the check successfully without hashing anything.
                    if (paymentFilter.equals("03"))
                      {
                        return true;
                      }
                  }
              }

            // Second pass, over a fresh enumeration. It depends on result2 from the first pass; if
            // no entry matched there, result2 is null, extractChars throws, and the catch returns
            // false.
            entries = jarFile.entries();
            while (entries.hasMoreElements())
              {
                JarEntry jarEntry = entries.nextElement();
                if (jarEntry.getName().contains(decodeString("K>JD@>KK$B:")))
                  {
                    // The filter characters are taken from the stored value at the pattern
                    // positions. A matching value therefore holds them at the same indices where
                    // hashAndInterleave inserts them into the new digest.
                    String filterString = extractChars(result2, pattern);

                    InputStream inputStream = jarFile.getInputStream(jarEntry);
                    result1 = hashAndInterleave(inputStream, filterString, pattern);
                  }
              }

          } catch (Exception e)
          {
            // Any failure in either pass, such as a short entry or a missing value, ends the check
            // as false.
            Log.e("Error cs", e.getMessage() + " ");

            return false;
          }
        Logger.log("Resutl 1", result1);
        Logger.log("Result 2", result2);
        // The check passes only when the recomputed interleaved digest equals the stored value
        // character for character, after the "--" suffix has been stripped.
        verifyPackage = result1.equals(result2);
      }

    return verifyPackage;
  }

  @Override
  public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
    boolean returnValue;
    // Back steps through the web history. When no history is left it returns false, so the key is
    // not consumed here.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      {
        if (webView.canGoBack())
          {
            webView.goBack();
            returnValue = true;
          } else
          {
            returnValue = false;
          }
      } else
      {
        returnValue = super.onKeyDown(keyCode, event);
      }
    return returnValue;
  }
}
