package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class MainExitDialogListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  MainExitDialogListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  /**
   * Any button wired to this listener finishes the main activity.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
  }
}
