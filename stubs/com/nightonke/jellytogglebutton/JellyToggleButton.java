// Stand-in for the animated toggle of the library com.nightonke:jellytogglebutton, which no registry
// serves: a plain ToggleButton that flips on a tap and tells its listener of every change.
// Only what the app calls is here.
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class JellyToggleButton extends ToggleButton {
    private OnStateChangeListener listener;

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && listener != null) {
            listener.onStateChange(checked ? 1 : 0, checked ? State.ON : State.OFF, this);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }
}
