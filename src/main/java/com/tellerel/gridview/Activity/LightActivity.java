/*
 * Shows the control screen for one light, named by the launching intent's "name" extra, and keeps
 * its favorite and white flags in the device table as "0"/"1" strings. onCreate shows the bulb
 * fragment first and paints the favorite and white buttons from the stored record. It then wires
 * four buttons: favorite and white each re-read the record and flip their flag, while white, color
 * and timer swap the fragment in lightFragment and repaint the mode buttons. Both the back view
 * and the system back key start MainActivity and finish this screen.
 */
package com.tellerel.gridview.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.gridview.DataBase.AppDatabase;
import com.tellerel.gridview.Fragment.BulbFragment;
import com.tellerel.gridview.Fragment.ColorPickerFragment;
import com.tellerel.gridview.Fragment.TimePickerFragment;
import com.tellerel.gridview.R;

public class LightActivity extends AppCompatActivity {
    ImageView back;
    TextView name;
    ImageButton white, color, timer, favorite;
    /**
     * Each fragment is created once in onCreate and reused by every replace, so switching modes
     * back and forth shows the same instances rather than new ones.
     */
    BulbFragment bulbFragment;
    ColorPickerFragment colorPickerFragment;
    TimePickerFragment timePickerFragment;
    /**
     * The name from the intent serves as the title and as the lookup key for every database read
     * and update in this screen.
     */
    String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);
        back = findViewById(R.id.lightBack);
        name = findViewById(R.id.lightName);
        favorite = findViewById(R.id.favorite);
        white = findViewById(R.id.white);
        color = findViewById(R.id.color);
        timer = findViewById(R.id.timer);
        timePickerFragment = new TimePickerFragment();
        colorPickerFragment = new ColorPickerFragment();
        bulbFragment = new BulbFragment();
        // The first fragment is placed without the slide animation that later mode switches use.
        getSupportFragmentManager().beginTransaction().replace(R.id.lightFragment, bulbFragment).commit();
        // The launching intent must carry a "name" extra, since every database call below looks
        // the device up by it.
        deviceName = getIntent().getExtras().getString("name");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and finishes this screen rather than returning up the back
                // stack.
                Intent intent = new Intent(LightActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Only a stored "1" changes the look here; any other value leaves the button as the layout
        // draws it.
        if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getFavorite().equals("1")) {
            favorite.setBackground(getDrawable(R.drawable.main_button_pressed));
            favorite.setImageDrawable(getDrawable(R.drawable.ic_star_pressed));
        }
        if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getWhite().equals("1")) {
            white.setBackground(getDrawable(R.drawable.main_button_pressed));
            white.setImageDrawable(getDrawable(R.drawable.ic_sun_pressed));
        }
        name.setText(deviceName);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read fresh on each tap rather than cached, so the toggle follows
                // the stored value: "0" becomes "1" and is drawn pressed, "1" becomes "0" and is
                // drawn plain, and any other stored value changes nothing.
                if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getFavorite().equals("0")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().updateFavorite(deviceName, "1");
                    favorite.setBackground(getDrawable(R.drawable.main_button_pressed));
                    favorite.setImageDrawable(getDrawable(R.drawable.ic_star_pressed));
                } else if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getFavorite().equals("1")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().updateFavorite(deviceName, "0");
                    favorite.setBackground(getDrawable(R.drawable.main_button));
                    favorite.setImageDrawable(getDrawable(R.drawable.ic_star));
                }
            }
        });

        white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the white flag the same way as favorite, reading the stored value on
                // each tap.
                if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getWhite().equals("0")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().updateWhite(deviceName, "1");
                    white.setBackground(getDrawable(R.drawable.main_button_pressed));
                    white.setImageDrawable(getDrawable(R.drawable.ic_sun_pressed));
                } else if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getWhite().equals("1")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().updateWhite(deviceName, "0");
                    white.setBackground(getDrawable(R.drawable.main_button));
                    white.setImageDrawable(getDrawable(R.drawable.ic_sun));
                }
                // Whatever the toggle did, color and timer are drawn unpressed and the bulb
                // fragment comes back, so white also acts as the tab that returns to the bulb
                // view.
                color.setBackground(getDrawable(R.drawable.main_button));
                color.setImageDrawable(getDrawable(R.drawable.ic_rgb));
                timer.setBackground(getDrawable(R.drawable.main_button));
                timer.setImageDrawable(getDrawable(R.drawable.ic_timer));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_enter, R.anim.push_left_exit).replace(R.id.lightFragment, bulbFragment).commit();
            }
        });

        timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The white button is left alone because its look shows the stored flag, not which
                // fragment is on screen.
                color.setBackground(getDrawable(R.drawable.main_button));
                color.setImageDrawable(getDrawable(R.drawable.ic_rgb));
                timer.setBackground(getDrawable(R.drawable.main_button_pressed));
                timer.setImageDrawable(getDrawable(R.drawable.ic_timer_pressed));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_enter, R.anim.push_left_exit).replace(R.id.lightFragment, timePickerFragment).commit();
            }
        });

        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with timer, only the other fragment button is reset; white keeps the look of
                // its stored flag.
                timer.setBackground(getDrawable(R.drawable.main_button));
                timer.setImageDrawable(getDrawable(R.drawable.ic_timer));
                color.setBackground(getDrawable(R.drawable.main_button_pressed));
                color.setImageDrawable(getDrawable(R.drawable.ic_rgb_pressed));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_enter, R.anim.push_left_exit).replace(R.id.lightFragment, colorPickerFragment).commit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does the same as the back view, so both exits start MainActivity and finish this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
