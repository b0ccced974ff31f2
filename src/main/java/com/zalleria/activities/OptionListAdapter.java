package com.zalleria.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.config.AccountState;
import com.zalleria.ui.ListItemView;

/**
 * Adapter that fills the option list.
 */
final class OptionListAdapter extends BaseAdapter {

   /**
    * Labels.
    */
   private String[] labels = { Texts.TextLabels.getLabelOne(), Texts.TextLabels.getLabelTwo(),
            Texts.TextLabels.getLabelThree(), Texts.TextLabels.getLabelFive(), Texts.TextLabels.getLabelFour() };

   /**
    * Long descriptions.
    */
   private String[] descriptions = { Texts.TextLabels.getDescriptionOne(), Texts.TextLabels.getDescriptionTwo(),
            Texts.TextLabels.getDescriptionThree(), Texts.TextLabels.getDescriptionFour(),
            Texts.TextLabels.getDescriptionFive() };

   /**
    * Account state containing sign-in status.
    */
   private AccountState prefs = AccountState.getInstance();

   /**
    * Texts.
    */
   private Texts owner;

   /**
    * Constructor.
    * 
    * @param texts
    *           to own this adapter
    */
   private OptionListAdapter(final Texts texts) {
      owner = texts;
   }

   /**
    * Constructor reachable from the owning screen.
    * 
    * @param texts
    *           to own this adapter
    * @param unused
    *           not used
    */
   OptionListAdapter(final Texts texts, final byte unused) {
      this(texts);
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getCount()
    */
   @Override
   public int getCount() {
      return labels.length;
   }

   /* (non-Javadoc)
    * @see android.widget.Adapter#getItem(int)
    */
   @Override
   public Object getItem(final int position) {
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
         layout = ListItemView.createView((Activity) owner.context);
      } else {
         layout = (RelativeLayout) convertView;
      }
      final TextView labelText = (TextView) layout.findViewById(ListItemView.titleId);
      final TextView detailsText = (TextView) layout.findViewById(ListItemView.descId);
      final TextView statusText = (TextView) layout.findViewById(ListItemView.statusId);

      labelText.setText(label);
      detailsText.setText(description);

      // Only top item shows the account state.
      if (position == 0) {
         statusText.setVisibility(View.VISIBLE);
         if (!prefs.signedIn) {
            statusText.setText(Texts.TextLabels.getStatusNotActive());
            statusText.setTextColor(Color.RED);
         } else {
            statusText.setText(Texts.TextLabels.getStatusActive());
            statusText.setTextColor(Color.rgb(0x33, 0x99, 0x00));
         }

         labelText.setTextColor(Color.BLACK);
         detailsText.setTextColor(Color.BLACK);
      } else {
         statusText.setVisibility(View.GONE);

         if (!prefs.signedIn) {
            labelText.setTextColor(Color.GRAY);
            detailsText.setTextColor(Color.GRAY);
         }
      }

      return layout;
   }
}
