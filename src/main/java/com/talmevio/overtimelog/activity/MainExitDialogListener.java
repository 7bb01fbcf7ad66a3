/*
 * Finishes MainActivity on any dialog click, just as MainExitConfirmListener does, but without the
 * @Override mark.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class MainExitDialogListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  MainExitDialogListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
