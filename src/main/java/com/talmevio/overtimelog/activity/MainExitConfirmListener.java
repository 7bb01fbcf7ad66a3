package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class MainExitConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  MainExitConfirmListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Confirming the exit finishes the main activity. No other cleanup happens here.
    this.activity.finish();
  }
}
