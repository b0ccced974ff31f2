/*
 * Builds the dashboard screen in code: a grey RelativeLayout that holds a menu list and a logo
 * banner, with strings chosen for the device locale. buildView starts a DashboardLoadTask, and
 * that task calls populateMenu when loading ends. populateMenu attaches the option adapter and the
 * click listener, and hides the banner outside the sandbox environment. It uses the list and
 * banner that buildView creates, so buildView has to run first.
 */
package com.zalleria.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalleria.model.AppEnvironment;
import com.zalleria.database.ProductDatabase;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

public final class DashboardView extends View {
  private ListView menuList;
  private static RelativeLayout rootLayout;

  /**
   * Static and package-visible so the listeners and the load task can read labels from it; each
   * buildView call replaces it for the current locale.
   */
  static Strings strings;
  private static ImageView banner;

  Context context;

  public DashboardView(final Context context) {
    super(context);
    this.context = context;
  }

  public final ViewGroup buildView() {
    strings = SandboxLayout.selectStrings(getResources().getConfiguration().locale);
    rootLayout = new RelativeLayout(context);
    rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

    banner = PaymentViewHelper.createLogoView(context, 905);
    int baseColor = Color.rgb(226, 226, 226);
    rootLayout.setBackgroundColor(baseColor);
    menuList = new ListView(context);
    menuList.setBackgroundColor(baseColor);
    menuList.setCacheColorHint(baseColor);
    rootLayout.addView(menuList);
    rootLayout.addView(banner);

    new DashboardLoadTask(this).execute(context);

    return rootLayout;
  }

  public final void populateMenu() {
    ProductDatabase productDatabase = new ProductDatabase();
    // The banner stays visible only when the stored environment, trimmed and compared without
    // regard to case, equals the sandbox name.
    if (!productDatabase.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
      {
        banner.setVisibility(View.GONE);
      }
    menuList.setAdapter(new OptionListAdapter(this, (byte) 0));
    menuList.setOnItemClickListener(new DashboardItemClickListener(this));
  }
}
