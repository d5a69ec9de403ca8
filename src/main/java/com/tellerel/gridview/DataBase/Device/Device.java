/*
 * Room entity for one row of the "device" table. Every column except the generated id is a string,
 * and the tests write the flags state, favorite and white as "0" or "1".
 */
package com.tellerel.gridview.DataBase.Device;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "device")
public class Device {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "Name")
    public String name;

    @ColumnInfo(name = "SSID")
    public String ssid;

    @ColumnInfo(name = "Room")
    public String room;

    @ColumnInfo(name = "State")
    public String state;

    @ColumnInfo(name = "Favorite")
    public String favorite;

    /**
     * The constructor never sets colorCode or intensity, so a newly inserted row stores null in
     * both columns.
     */
    @ColumnInfo(name = "ColorCode")
    public String colorCode;

    @ColumnInfo(name = "White")
    public String white;

    @ColumnInfo(name = "Intensity")
    public String intensity;

    /**
     * Room uses this constructor to build rows it reads. It sets six columns, and Room fills id
     * and the two unset columns through their public fields.
     */
    public Device(String name, String ssid, String room, String state, String favorite, String white) {
        this.name = name;
        this.ssid = ssid;
        this.room = room;
        this.state = state;
        this.favorite = favorite;
        this.white = white;
    }

    public String getName() {
        return name;
    }

    public String getRoom() {
        return room;
    }

    public String getState() {
        return state;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getWhite() {
        return white;
    }
}
