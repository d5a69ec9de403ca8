/*
 * Lists search results as rows showing a name and a room, each with an add button. The button
 * copies the device into the local device table unless one with the same name is already stored.
 * Rows come from the devices list, which setArray replaces. The caller then has to request a
 * redraw, because nothing here notifies the RecyclerView.
 */
package com.tellerel.gridview.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.gridview.DataBase.AppDatabase;
import com.tellerel.gridview.DataBase.Device.Device;
import com.tellerel.gridview.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.RecycleViewHolder> {
    private Context context;
    private List<Device> devices;
    private String temp;

    //Khởi tạo
    public SearchAdapter(Context context, ArrayList<Device> devices){
        this.context = context;
        this.devices = devices;
    }

    //Lấy các thông tin cần cho listview
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView searchName;
        TextView searchRoom;
        Button addSearch;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.searchRow);
            searchName = itemView.findViewById(R.id.searchName);
            searchRoom = itemView.findViewById(R.id.searchRoom);
            addSearch = itemView.findViewById(R.id.addSearch);
        }
    }

    //Hiển thị layout list row
    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses list_row; the view type passed in as i is not consulted.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row,viewGroup,false);
        return new RecycleViewHolder(view);
    }

    //Hiển thị các thông tin device
    @Override
    public void onBindViewHolder(@NonNull final RecycleViewHolder recycleViewHolder, final int i) {
        recycleViewHolder.searchName.setText(devices.get(i).getName());
        temp = recycleViewHolder.searchName.getText().toString();
        recycleViewHolder.searchRoom.setText(devices.get(i).getRoom());

        // The listener keeps the position it was bound with, so a tap acts on whatever devices
        // holds at that index at click time. For example, after setArray without a rebind, it
        // would add the new list's item at i.
        recycleViewHolder.addSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A device is added only if no stored device matches its name. The lookup ignores
                // ASCII case, so names differing only in ASCII case count as duplicates.
                if ((AppDatabase.getAppDatabase(context).deviceDao().findDeviceByName(devices.get(i).getName())) != null) {
                    Toast.makeText(context,"This device has added before!",Toast.LENGTH_SHORT).show();
                } else {
                    // The Device object from the result list itself is handed to the insert, and
                    // the toast confirms it.
                    AppDatabase.getAppDatabase(context).deviceDao().insertDevice(devices.get(i));
                    Toast.makeText(context, "Device added", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setArray(List<Device> changeDevices){
        devices = changeDevices;
    }

    @Override
    public int getItemCount() {
        // An empty result list gives zero rows.
        return devices.size();
    }
}
