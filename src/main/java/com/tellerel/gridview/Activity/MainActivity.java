/*
 * Builds the home screen: a grid of devices read from the database and an add button that opens a
 * dialog listing five built-in device entries through SearchAdapter. The sample Device objects are
 * only handed to the search list; this class never writes them to the database. Closing the dialog
 * with its back button re-reads all devices and rebinds the grid, so the grid matches the database
 * as it stands when the dialog closes.
 */
package com.tellerel.gridview.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.tellerel.gridview.Adapter.DeviceAdapter;
import com.tellerel.gridview.Adapter.SearchAdapter;
import com.tellerel.gridview.DataBase.AppDatabase;
import com.tellerel.gridview.DataBase.Device.Device;
import com.tellerel.gridview.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private GridView gridView;
    private ImageButton addDevice;
    /**
     * Sample entries for the search dialog only; the grid is never filled from this list.
     */
    private ArrayList<Device> devices = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    private SearchAdapter searchAdapter;
    private RecyclerView deviceList;
    private List<Device> recycleDevices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridView = findViewById(R.id.grid);
        addDevice = findViewById(R.id.addDevice);
        // Built anew on every onCreate and passed only to searchAdapter.
        Device device1 = new Device("YeeLight Bulb", "light1234", "Living Room", "0", "0", "0");
        Device device2 = new Device("Bed Light", "light1234", "Bed Room", "0", "0", "0");
        Device device3 = new Device("Smart Plug", "plug1234", "Bed Room", "0", "0", "0");
        Device device4 = new Device("Tap Cover", "tap1234", "Kitchen", "0", "0", "0");
        Device device5 = new Device("Aqara Camera", "camera1234", "Parking", "0", "0", "0");
        devices.add(device1);
        devices.add(device2);
        devices.add(device3);
        devices.add(device4);
        devices.add(device5);
        searchAdapter = new SearchAdapter(getApplicationContext(), devices);

        addDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new dialog, but the same searchAdapter instance is attached
                // every time.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.search_result_dialog);
                deviceList = dialog.findViewById(R.id.deviceList);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                deviceList.setLayoutManager(layoutManager);
                deviceList.setAdapter(searchAdapter);
                Button back = dialog.findViewById(R.id.back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deviceAdapter is assigned further down in onCreate, but this listener
                        // only runs after a tap, once onCreate has finished, so the field is set
                        // by then. The adapter gets a fresh query result and is set on the grid
                        // again so the grid redraws.
                        deviceAdapter.setArray(AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().getAllDevices());
                        gridView.setAdapter(deviceAdapter);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        recycleDevices = AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().getAllDevices();
        // The grid starts from the database as it stands when the screen is created and is only
        // re-read when the dialog's back button is pressed.
        deviceAdapter = new DeviceAdapter(this, AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().getAllDevices());
        gridView.setAdapter(deviceAdapter);

    }
}
