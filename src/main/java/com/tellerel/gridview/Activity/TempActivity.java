/*
 * Shows the device name passed in the launching intent's "name" extra. Both the back arrow and the
 * system back key start MainActivity and finish this screen, in place of the default back
 * behaviour.
 */
package com.tellerel.gridview.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.gridview.R;

public class TempActivity extends AppCompatActivity {
    ImageView back;
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        back = findViewById(R.id.tempBack);
        name = findViewById(R.id.tempName);
        // Callers must put a "name" extra. An intent with no extras at all makes getExtras()
        // return null, and this line then throws.
        name.setText(getIntent().getExtras().getString("name"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * super.onBackPressed() is not called, so the default back handling never runs; this override
     * is the only way out of the screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
