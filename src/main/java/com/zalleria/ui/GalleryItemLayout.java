/*
 * Public static slots for a gallery item's label, icon, linear container and relative root views,
 * shared across the program.
 */
package com.zalleria.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GalleryItemLayout
{
  public static TextView label;
  public static ImageView icon;
  public static LinearLayout container;
  public static RelativeLayout root;
}
