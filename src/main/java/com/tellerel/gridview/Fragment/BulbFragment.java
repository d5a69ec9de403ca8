/*
 * Fragment with no logic of its own, used as the light screen's default content; it only inflates
 * the bulb layout.
 */
package com.tellerel.gridview.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellerel.gridview.R;

public class BulbFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here too would add it twice.
        return layoutInflater.inflate(R.layout.bulb, viewGroup, false);
    }
}
