package com.tellerel.gridview.DataBase.Device;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface DeviceDao {
    @Query("SELECT * FROM device")
    List<Device> getAllDevices();

    @Insert
    void insertDevice(Device device);

    /**
     * Matches the whole name, ignoring ASCII case; % and _ are plain characters. Returns null
     * when nothing matches.
     */
    @Query("SELECT * FROM device where Name = :name COLLATE NOCASE ")
    Device findDeviceByName(String name);

    @Query("SELECT * FROM device where SSID LIKE  :ssid ")
    Device findDeviceBySSID(String ssid);

    @Delete
    void deleteDevice(Device device);

    @Query("DELETE FROM device ")
    void deleteAllDevices();

    @Query("UPDATE device SET Favorite =:favorite WHERE Name =:name ")
    void updateFavorite(String name,String favorite);

    /**
     * The name comes first here, as in updateFavorite and updateWhite; updateColor and
     * updateIntensity take the value first.
     */
    @Query("UPDATE device SET State =:state WHERE Name =:name ")
    void updateState(String name,String state);

    @Query("UPDATE device SET ColorCode =:color WHERE Name =:name ")
    void updateColor(String color,String name);

    @Query("UPDATE device SET White =:white WHERE Name =:name ")
    void updateWhite(String name,String white);

    @Query("UPDATE device SET Intensity =:intensity WHERE Name =:name ")
    void updateIntensity(String intensity,String name);
}
