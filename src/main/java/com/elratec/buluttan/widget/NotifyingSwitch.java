/*
 * Switch that can change its checked state without telling its listener. It installs itself as its
 * own CompoundButton listener and passes each change to a separately stored
 * NotifyingCheckedListener, unless notifyEnabled was cleared for that one setChecked call.
 */
package com.elratec.buluttan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class NotifyingSwitch extends SwitchCompat implements CompoundButton.OnCheckedChangeListener {

  public interface NotifyingCheckedListener extends OnCheckedChangeListener {

  }

  private boolean notifyEnabled = true;
  private NotifyingCheckedListener checkedListener;

  public NotifyingSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnCheckedChangeListener(this);
  }

  public void setCheckedAndNotify(boolean checked, boolean notify) {
    // prevent excess calls
    if (isChecked() == checked) {
      return;
    }
    // setChecked calls onCheckedChanged before returning, so clearing the flag around it silences
    // only this change; restoring it to true lets later changes notify again.
    notifyEnabled = notify;
    setChecked(checked);
    notifyEnabled = true;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (notifyEnabled && checkedListener != null) {
      checkedListener.onCheckedChanged(buttonView, isChecked);
    }
  }

  public void setNotifyingCheckedListener(NotifyingCheckedListener listener) {
    checkedListener = listener;
  }
}
