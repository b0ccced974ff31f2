package com.zalleria.dialog;

import android.view.View;

final class CancelClickListener2
  implements View.OnClickListener
{
  CancelClickListener2(SelectionDialog paramSelectionDialog)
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
