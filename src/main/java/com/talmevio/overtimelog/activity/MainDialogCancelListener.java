/*
 * Dialog click handler holding a MainActivity; onClick is empty, so pressing the button changes
 * nothing.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class MainDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  MainDialogCancelListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
