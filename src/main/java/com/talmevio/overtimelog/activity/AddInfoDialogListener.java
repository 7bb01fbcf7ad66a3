/*
 * Holds the AddInfoActivity it was built with for a dialog button; its onClick takes no action for
 * any button index.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class AddInfoDialogListener
  implements DialogInterface.OnClickListener
{
  final AddInfoActivity activity;

  AddInfoDialogListener(AddInfoActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
