/*
 * Shows each stored device as a grid cell with its room, its name, an icon picked from the name
 * and an on/off button, and opens a detail screen when the cell is tapped. getView builds each
 * cell from the devices list. The button reads and writes the device table by name through
 * AppDatabase, so the table, not the list, decides what the button shows. After setArray the
 * caller has to ask the grid to redraw, because nothing here notifies it.
 */
package com.tellerel.gridview.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.gridview.Activity.LightActivity;
import com.tellerel.gridview.Activity.PlugActivity;
import com.tellerel.gridview.Activity.TempActivity;
import com.tellerel.gridview.DataBase.AppDatabase;
import com.tellerel.gridview.DataBase.Device.Device;
import com.tellerel.gridview.R;

import java.util.List;

//Tạo hồ sơ và bố trí riêng cho từng device
public class DeviceAdapter extends BaseAdapter {
    private Context context;
    private List<Device> devices;
    private String temp;

    public DeviceAdapter(Context context, List<Device> devices){
        this.context = context;
        this.devices = devices;
    }
    /**
     * Only the list reference changes; the count and the cells come from the new list on the next
     * redraw.
     */
    public void setArray(List<Device> changeDevices){
        devices = changeDevices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    /**
     * The position is used as the id, so an id follows the slot and not the device when the list
     * changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view passed in is not reused.
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.device_item, viewGroup,false);

        final TextView room = rowView.findViewById(R.id.deviceRoom);
        room.setText(devices.get(i).getRoom());

        final TextView name = rowView.findViewById(R.id.deviceName);
        name.setText(devices.get(i).getName());

        ImageView deviceImage = rowView.findViewById(R.id.deviceImage);
        // The first matching substring wins and the test is case-sensitive: "YeeLight Bed Light"
        // gets the YeeLight icon, and a name that matches none of them keeps the layout's default
        // image.
        if (name.getText().toString().contains("YeeLight")) {
            deviceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yeelight_bulb));
        } else if (name.getText().toString().contains("Plug")) {
            deviceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.plug1));
        } else if (name.getText().toString().contains("Bed Light")) {
            deviceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bed_light));
        } else if (name.getText().toString().contains("Tap")) {
            deviceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.tap));
        } else if (name.getText().toString().contains("Camera")) {
            deviceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dome_camera));
        }

        final ImageButton deviceState = rowView.findViewById(R.id.deviceButton);
        // The background changes here only for state "1"; any other stored value leaves the
        // layout's default.
        if (AppDatabase.getAppDatabase(context).deviceDao().findDeviceByName(name.getText().toString()).getState().equals("1")) {
            deviceState.setBackground(context.getResources().getDrawable(R.drawable.turn_on));
        }
        deviceState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is looked up again on each click instead of reusing the value read
                // when the row was built. "0" becomes "1" with the on drawable, "1" becomes "0"
                // with the off drawable, and any other value leaves both unchanged.
                if (AppDatabase.getAppDatabase(context).deviceDao().findDeviceByName(name.getText().toString()).getState().equals("0")) {
                    AppDatabase.getAppDatabase(context).deviceDao().updateState(name.getText().toString(),"1");
                    deviceState.setBackground(context.getResources().getDrawable(R.drawable.turn_on));
                } else if (AppDatabase.getAppDatabase(context).deviceDao().findDeviceByName(name.getText().toString()).getState().equals("1")){
                    AppDatabase.getAppDatabase(context).deviceDao().updateState(name.getText().toString(),"0");
                    deviceState.setBackground(context.getResources().getDrawable(R.drawable.turn_off));
                }
            }
        });

        ConstraintLayout constraintLayout = rowView.findViewById(R.id.click);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Light" is tested before "Plug" and everything else falls through to
                // TempActivity. "Bed Light" and "YeeLight" open LightActivity, while "Tap" or
                // "Camera" open TempActivity.
                if (name.getText().toString().contains("Light")){
                    Intent intent = new Intent(context, LightActivity.class);
                    intent.putExtra("name",name.getText().toString());
                    context.startActivity(intent);
                } else if (name.getText().toString().contains("Plug")) {
                    Intent intent = new Intent(context, PlugActivity.class);
                    intent.putExtra("name",name.getText().toString());
                    context.startActivity(intent);
                } else{
                    Intent intent = new Intent(context, TempActivity.class);
                    intent.putExtra("name",name.getText().toString());
                    context.startActivity(intent);
                }
            }
        });

        return rowView;
    }
}
