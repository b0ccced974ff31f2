/*
 * Handles the cancel button by dropping every checked product, then closing the dialog and
 * finishing its Activity.
 */
package com.zalleria.dialog;

import android.view.View;

final class SelectionCancelClickListener
  implements View.OnClickListener
{
  SelectionCancelClickListener(SelectionDialog paramSelectionDialog)
  {
    this.host = paramSelectionDialog;
  }

  public final void onClick(View paramView)
  {
    this.host.clearSelections();
    this.host.dismissAndFinish();
  }

  private SelectionDialog host;
}
