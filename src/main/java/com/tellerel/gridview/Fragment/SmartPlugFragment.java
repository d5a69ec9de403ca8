/*
 * Shows an on/off toggle for the device stored under the name "Smart Plug" and keeps it in step
 * with that device's state in the app database. When the view is built, the stored state string is
 * read: "1" checks the toggle and any other value unchecks it. After that, each toggle state
 * change writes "1" or "0" back under the same name.
 */
package com.tellerel.gridview.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellerel.gridview.DataBase.AppDatabase;
import com.tellerel.gridview.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

public class SmartPlugFragment extends Fragment {

    JellyToggleButton jellyToggleButton;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plug, viewGroup, false);

        jellyToggleButton = view.findViewById(R.id.toggleButton);

        String status = AppDatabase.getAppDatabase(getContext()).deviceDao().findDeviceByName("Smart Plug").getState();

        if(status.equals("1")){
            jellyToggleButton.setChecked(true);
        }else{
            jellyToggleButton.setChecked(false);
        }

        // The listener is registered only after the initial setChecked call, so restoring the
        // stored state does not trigger a write back to the database.
        jellyToggleButton.setOnStateChangeListener(new JellyToggleButton.OnStateChangeListener() {
            @Override
            public void onStateChange(float process, State state, JellyToggleButton jtb) {
                if(jellyToggleButton.isChecked()){
                    AppDatabase.getAppDatabase(getContext()).deviceDao().updateState("Smart Plug", "1");
                }else if( !jellyToggleButton.isChecked() ){
                    AppDatabase.getAppDatabase(getContext()).deviceDao().updateState("Smart Plug", "0");
                }
            }
        });

        return view;

    }



}
