/*
 * Dialog button handler that finishes MainActivity, whatever button index it receives, which ends
 * the main screen.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class MainExitConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  MainExitConfirmListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
