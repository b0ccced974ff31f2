/*
 * Supplies the rows of a dashboard option list, filling each reusable ListItemView layout with a
 * label and description from two arrays indexed by position. The first row also shows the sign-in
 * state read from AppPreferences. The other rows are greyed when no one is signed in. The owning
 * DashboardView supplies the context used to build new rows.
 */
package com.zalleria.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.config.AppPreferences;
import com.zalleria.ui.ListItemView;

/**
 * Adapter that fills the option list.
 */
final class OptionListAdapter extends BaseAdapter {

   /**
    * Labels.
    */
   private String[] labels = { DashboardView.strings.getLabelOne(), DashboardView.strings.getLabelTwo(),
            DashboardView.strings.getLabelThree(), DashboardView.strings.getLabelFive(), DashboardView.strings.getLabelFour() };

   /**
    * Long descriptions.
    */
   private String[] descriptions = { DashboardView.strings.getDescriptionOne(), DashboardView.strings.getDescriptionTwo(),
            DashboardView.strings.getDescriptionThree(), DashboardView.strings.getDescriptionFour(),
            DashboardView.strings.getDescriptionFive() };

   /**
    * Account state containing sign-in status.
    */
   private AppPreferences prefs = AppPreferences.getInstance();

   /**
    * The dashboard that shows this list.
    */
   private DashboardView owner;

   /**
    * Constructor.
    * 
    * @param dashboard
    *           to own this adapter
    */
   private OptionListAdapter(final DashboardView dashboard) {
      // Kept so getView can build new rows from the owner's context.
      owner = dashboard;
   }

   /**
    * Constructor reachable from the owning screen.
    * 
    * @param dashboard
    *           to own this adapter
    * @param unused
    *           not used
    */
   OptionListAdapter(final DashboardView dashboard, final byte unused) {
      // Package callers reach the private constructor only through this overload; the byte is
      // ignored.
      this(dashboard);
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getCount()
    */
   @Override
   public int getCount() {
      // The row count comes from labels alone, so descriptions must hold at least as many entries
      // or getView throws for the last rows.
      return labels.length;
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getItem(int)
    */
   @Override
   public Object getItem(final int position) {
      // Items are the label strings; a position past the array end throws
      // ArrayIndexOutOfBoundsException.
      return labels[position];
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getItemId(int)
    */
   @Override
   public long getItemId(final int position) {
      return position;
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
    */
   @Override
   public View getView(final int position, final View convertView, final ViewGroup parent) {
      String label = labels[position];
      String description = descriptions[position];
      RelativeLayout layout;
      if (convertView == null) {
         // A row is built only when the list has no recycled view to hand back; the owner's
         // context must be an Activity for this cast.
         layout = ListItemView.createView((Activity) owner.context);
      } else {
         // A recycled view must be a ListItemView layout, since the id lookups below depend on its
         // child ids.
         layout = (RelativeLayout) convertView;
      }
      final TextView labelText = (TextView) layout.findViewById(ListItemView.titleId);
      final TextView detailsText = (TextView) layout.findViewById(ListItemView.descId);
      final TextView statusText = (TextView) layout.findViewById(ListItemView.statusId);

      labelText.setText(label);
      detailsText.setText(description);

      // Only top item shows the account state.
      if (position == 0) {
         // Set explicitly because a recycled view may come from a lower row whose status was GONE.
         statusText.setVisibility(View.VISIBLE);
         if (!prefs.loggedIn) {
            statusText.setText(DashboardView.strings.getStatusNotActive());
            statusText.setTextColor(Color.RED);
         } else {
            statusText.setText(DashboardView.strings.getStatusActive());
            statusText.setTextColor(Color.rgb(0x33, 0x99, 0x00));
         }

         // Black resets any grey a recycled lower row may carry.
         labelText.setTextColor(Color.BLACK);
         detailsText.setTextColor(Color.BLACK);
      } else {
         // GONE rather than INVISIBLE, so the status line takes no space in these rows.
         statusText.setVisibility(View.GONE);

         if (!prefs.loggedIn) {
            // For example, when signed out, position 2 shows its label and description in grey
            // with no status line; when signed in, the colours are left unchanged.
            labelText.setTextColor(Color.GRAY);
            detailsText.setTextColor(Color.GRAY);
         }
      }

      return layout;
   }
}
