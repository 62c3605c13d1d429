/*
 * Passes a dialog item click on to the add-card activity. It keeps the activity and the item array
 * it was created with, then hands both to onBankChosen together with the clicked dialog and the
 * chosen index.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import android.content.DialogInterface;

final class AddBankCardDialogListener implements DialogInterface.OnClickListener {
  private final ZRActivityAddBankCard activity;
  private final String[] items;

  private AddBankCardDialogListener(ZRActivityAddBankCard addBankCardCaller, String[] items) {
    this.activity = addBankCardCaller;
    this.items = items;
  }

  public static DialogInterface.OnClickListener create(ZRActivityAddBankCard addBankCardCaller, String[] items) {
    return new AddBankCardDialogListener(addBankCardCaller, items);
  }

  @Override
  public void onClick(final DialogInterface dialog, int which) {
    this.activity.onBankChosen(this.items, dialog, which);
  }
}
