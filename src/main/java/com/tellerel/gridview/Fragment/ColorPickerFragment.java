/*
 * Shows a color picker screen: building the fragment's view inflates the color_picker layout,
 * looks up the picker and a text view in it, and starts the picker on the app's purple color
 * resource.
 */
package com.tellerel.gridview.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellerel.gridview.R;

import top.defaults.colorpicker.ColorPickerView;

public class ColorPickerFragment extends Fragment {

    TextView textColor;
    ColorPickerView colorPickerView;


    @Override
    @Nullable
    public  View onCreateView(@NonNull LayoutInflater layoutInflater,
                              @Nullable ViewGroup viewGroup,
                              @Nullable Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the fragment manager, which
        // adds the returned view to the container itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_picker, viewGroup, false);

        colorPickerView = view.findViewById(R.id.colorPicker);
        textColor = view.findViewById(R.id.textColor);

        colorPickerView.setInitialColor(getResources().getColor(R.color.purple));
        colorPickerView.getColor();

        return view;
    }




}
