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
  public static GridView gridView;
  public static LinearLayout topLayout;
  public static LinearLayout middleLayout;
  public static LinearLayout bottomLayout;
  public static ImageView imageView;
  public static TextView label;
  public static Button firstButton;
  public static Button secondButton;
  public static LinearLayout footerLayout;
  public static RelativeLayout rootLayout;
  public static Strings strings;

}
