/*
 * Shows the control screen for one plug, named by the launching intent's "name" extra, with the
 * smart-plug fragment in plugFragment and a timer button that swaps in the time picker. The
 * favorite button re-reads the device record on each tap, flips its "0"/"1" flag in the database
 * and repaints itself. It then clears the timer highlight and brings back the smart-plug fragment,
 * so it is also the way out of the timer view. Back, by view or by key, starts MainActivity and
 * finishes this screen.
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
import com.tellerel.gridview.Fragment.SmartPlugFragment;
import com.tellerel.gridview.Fragment.TimePickerFragment;
import com.tellerel.gridview.R;

public class PlugActivity extends AppCompatActivity {
    ImageView back;
    TextView name;
    ImageButton favorite, timer;
    SmartPlugFragment smartPlugFragment;
    TimePickerFragment timePickerFragment;
    /**
     * The name from the intent is both the title and the key for every database lookup and update
     * here.
     */
    String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug);
        back = findViewById(R.id.plugBack);
        name = findViewById(R.id.plugName);
        favorite = findViewById(R.id.plugFavorite);
        timer = findViewById(R.id.plugTimer);
        smartPlugFragment = new SmartPlugFragment();
        timePickerFragment = new TimePickerFragment();
        // The first fragment is placed without the slide animation used by later switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.plugFragment, smartPlugFragment).commit();
        // The launching intent must carry a "name" extra, since the favorite lookups below depend
        // on it.
        deviceName = getIntent().getExtras().getString("name");
        name.setText(deviceName);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlugActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Only a stored "1" changes the look at start; any other value leaves the button as the
        // layout draws it.
        if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getFavorite().equals("1")) {
            favorite.setBackground(getDrawable(R.drawable.main_button_pressed));
            favorite.setImageDrawable(getDrawable(R.drawable.ic_star_pressed));
        }

        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag on each tap: "0" becomes "1" and is drawn pressed, "1"
                // becomes "0" and is drawn plain, and any other value leaves both the database and
                // the button unchanged.
                if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getFavorite().equals("0")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().updateFavorite(deviceName, "1");
                    favorite.setBackground(getDrawable(R.drawable.main_button_pressed));
                    favorite.setImageDrawable(getDrawable(R.drawable.ic_star_pressed));
                } else if (AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().findDeviceByName(deviceName).getFavorite().equals("1")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).deviceDao().updateFavorite(deviceName, "0");
                    favorite.setBackground(getDrawable(R.drawable.main_button));
                    favorite.setImageDrawable(getDrawable(R.drawable.ic_star));
                }
                // These run after the toggle whatever it did, so a favorite tap always leaves the
                // timer view and returns to the plug fragment.
                timer.setBackground(getDrawable(R.drawable.main_button));
                timer.setImageDrawable(getDrawable(R.drawable.ic_timer));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_enter, R.anim.push_left_exit).replace(R.id.plugFragment, smartPlugFragment).commit();
            }
        });

        timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer highlight is cleared only by the favorite tap, because no other button
                // here resets it.
                timer.setBackground(getDrawable(R.drawable.main_button_pressed));
                timer.setImageDrawable(getDrawable(R.drawable.ic_timer_pressed));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_left_enter, R.anim.push_left_exit).replace(R.id.plugFragment, timePickerFragment).commit();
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
