/*
 * Public static slots for a grid screen's views: the grid, a header, content and button bars, an
 * image, a link text, two buttons, and main and root layouts, kept together with a Strings
 * instance.
 */
package com.zalleria.ui;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalleria.strings.Strings;

public final class GridViewHolder
{
  public static GridView grid;
  public static LinearLayout header;
  public static LinearLayout contentLayout;
  public static LinearLayout buttonBar;
  public static ImageView sandboxImage;
  public static TextView transactionsLink;
  public static Button reportButton;
  public static Button closeButton;
  public static LinearLayout mainLayout;
  public static RelativeLayout rootLayout;
  /**
   * Strings kept alongside the views; this class itself never assigns it.
   */
  public static Strings strings;

}
