/*
 * Robolectric tests that drive the app's screens against the real Room database. Each test starts
 * from an empty device table and stores rows through DeviceDao, then builds activities and clicks
 * views. It then checks both what the DAO returns and which drawables the views show. Clicks and
 * grid lookups idle the main looper so that posted work, such as grid layout or fragment
 * transactions, has run before any assertion. Navigation is checked through the intents an
 * activity starts, without launching the next screen.
 */
package com.tellerel.gridview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.tellerel.gridview.Activity.LightActivity;
import com.tellerel.gridview.Activity.MainActivity;
import com.tellerel.gridview.Activity.PlugActivity;
import com.tellerel.gridview.Activity.TempActivity;
import com.tellerel.gridview.DataBase.AppDatabase;
import com.tellerel.gridview.DataBase.Device.Device;
import com.tellerel.gridview.DataBase.Device.DeviceDao;
import com.tellerel.gridview.Fragment.BulbFragment;
import com.tellerel.gridview.Fragment.ColorPickerFragment;
import com.tellerel.gridview.Fragment.SmartPlugFragment;
import com.tellerel.gridview.Fragment.TimePickerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.defaults.colorpicker.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
public class GridViewTest {
    private DeviceDao dao;

    @Before
    public void clearDevices() {
        // The database is one shared instance, so clearing its table before every test means each
        // test sees only the rows it stores itself.
        dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).deviceDao();
        dao.deleteAllDevices();
    }

    /**
     * Every stored row gets ssid "ssid" and room "Bed Room", which the grid tests read back as the
     * room label. The flags are passed as the strings the app compares, "0" or "1".
     */
    private void store(String name, String state, String favorite, String white) {
        dao.insertDevice(new Device(name, "ssid", "Bed Room", state, favorite, white));
    }

    /**
     * Passes the "name" extra that the light, plug and temp screens read on create. setup() takes
     * the activity through create, start, resume and visible, so its views and first fragment are
     * in place on return.
     */
    private static <T extends Activity> T open(Class<T> screen, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The looper is idled first so the GridView has laid out its children. getChildAt counts only
     * the views that have been laid out, and that count matches the adapter position here because
     * every test grid holds at most two devices.
     */
    private static View cell(MainActivity main, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((GridView) main.findViewById(R.id.grid)).getChildAt(position);
    }

    private static boolean shows(Drawable drawable, int resource) {
        // Each getDrawable call gives a new Drawable object, but drawables loaded from the same
        // resource share one ConstantState. Comparing those states therefore checks for the same
        // image, and comparing the objects would always fail.
        return drawable.getConstantState() == RuntimeEnvironment.getApplication().getDrawable(resource).getConstantState();
    }

    /**
     * Idling after the click runs work that the handler posts, such as a fragment replacement,
     * before the caller asserts.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whichever fragment currently fills the container, so an instanceof check tells which
     * part of the screen is showing.
     */
    private static Object fragment(AppCompatActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    private static void assertStarted(Activity from, Class<?> screen, String name) {
        // Each call takes the oldest started intent not yet taken, so repeated calls check
        // navigations in click order. If nothing was started the result is null, and the next line
        // fails the test with a NullPointerException.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(name, started.getStringExtra("name"));
    }

    private static void assertBackToMain(Activity screen) {
        // Going back to main carries no "name" extra, so the expected extra is null. The leaving
        // screen must also have called finish().
        assertStarted(screen, MainActivity.class, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startShowsStoredDevicesInGrid() {
        // A MainActivity built over the empty table shows no cells. A second MainActivity is built
        // after the insert so that its grid loads the new row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((GridView) main.findViewById(R.id.grid)).getAdapter().getCount());
        store("Tap Cover", "0", "0", "0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((GridView) main.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals("Tap Cover", ((TextView) cell(main, 0).findViewById(R.id.deviceName)).getText().toString());
    }

    @Test
    public void searchDialogAddsDeviceOnceAndBackReloadsGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.addDevice);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.deviceList);
        // The search dialog lists five found devices, and row 2 is the smart plug. Its add button
        // is pressed twice to check duplicate detection by both the toast text and the single
        // stored row.
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(2);
        assertEquals("Smart Plug", ((TextView) row.findViewById(R.id.searchName)).getText().toString());
        assertEquals("Bed Room", ((TextView) row.findViewById(R.id.searchRoom)).getText().toString());

        row.findViewById(R.id.addSearch).performClick();
        assertEquals("Device added", ShadowToast.getTextOfLatestToast());
        // The ssid comes from the search entry, not from the store helper, so this checks that the
        // dialog copied its own data into the row.
        assertEquals("plug1234", dao.findDeviceByName("Smart Plug").ssid);
        row.findViewById(R.id.addSearch).performClick();
        assertEquals("This device has added before!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.getAllDevices().size());

        // Closing the dialog must dismiss it and also reload the grid, because the new device has
        // to appear at position 0 without MainActivity being rebuilt.
        dialog.findViewById(R.id.back).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Smart Plug", ((TextView) cell(main, 0).findViewById(R.id.deviceName)).getText().toString());
    }

    @Test
    public void gridCellShowsDeviceAndPowerButtonTurnsItOn() {
        store("Smart Plug", "0", "0", "0");
        View cell = cell(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        assertEquals("Bed Room", ((TextView) cell.findViewById(R.id.deviceRoom)).getText().toString());
        // The cell picks its image from the stored device; for "Smart Plug" that is plug1.
        assertTrue(shows(((ImageView) cell.findViewById(R.id.deviceImage)).getDrawable(), R.drawable.plug1));
        ImageButton power = cell.findViewById(R.id.deviceButton);
        // A stored state of "0" draws turn_off. One click must write "1" to the row and swap this
        // same button's background to turn_on.
        assertTrue(shows(power.getBackground(), R.drawable.turn_off));
        power.performClick();
        assertEquals("1", dao.findDeviceByName("Smart Plug").getState());
        assertTrue(shows(power.getBackground(), R.drawable.turn_on));
    }

    @Test
    public void tappingLightCellOpensLightScreen() {
        store("Bed Light", "0", "0", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // R.id.click is the tap target inside a cell. The started intent must name LightActivity
        // and carry the device name.
        cell(main, 0).findViewById(R.id.click).performClick();
        assertStarted(main, LightActivity.class, "Bed Light");
    }

    @Test
    public void lightScreenStoresStarAndSunAndShowsItsViews() {
        store("YeeLight Bulb", "0", "0", "0");
        LightActivity light = open(LightActivity.class, "YeeLight Bulb");
        assertEquals("YeeLight Bulb", ((TextView) light.findViewById(R.id.lightName)).getText().toString());
        assertTrue(fragment(light, R.id.lightFragment) instanceof BulbFragment);

        click(light, R.id.favorite);
        click(light, R.id.white);
        // One click each on favorite and white flips their stored flags from "0" to "1" and shows
        // the pressed icons.
        assertEquals("1", dao.findDeviceByName("YeeLight Bulb").getFavorite());
        assertEquals("1", dao.findDeviceByName("YeeLight Bulb").getWhite());
        assertTrue(shows(((ImageButton) light.findViewById(R.id.favorite)).getDrawable(), R.drawable.ic_star_pressed));
        assertTrue(shows(((ImageButton) light.findViewById(R.id.white)).getDrawable(), R.drawable.ic_sun_pressed));

        click(light, R.id.color);
        ColorPickerView picker = light.findViewById(R.id.colorPicker);
        // The colour button must bring up a ColorPickerView preset to R.color.purple.
        assertEquals(light.getResources().getColor(R.color.purple), picker.getColor());
        click(light, R.id.timer);
        assertTrue(fragment(light, R.id.lightFragment) instanceof TimePickerFragment);
        // This second white click also swaps the fragment back to BulbFragment. As the test for
        // stored flags shows, it turns the white flag off again, which is why the flag is asserted
        // before this click.
        click(light, R.id.white);
        assertTrue(fragment(light, R.id.lightFragment) instanceof BulbFragment);

        click(light, R.id.lightBack);
        assertBackToMain(light);
        // A new LightActivity is opened because the first one is already finishing; the system
        // back key must then lead to MainActivity the same way.
        light = open(LightActivity.class, "YeeLight Bulb");
        light.onBackPressed();
        assertBackToMain(light);
    }

    @Test
    public void plugScreenToggleStoresStateShownInGrid() {
        store("Smart Plug", "0", "0", "0");
        PlugActivity plug = open(PlugActivity.class, "Smart Plug");
        assertEquals("Smart Plug", ((TextView) plug.findViewById(R.id.plugName)).getText().toString());
        assertTrue(fragment(plug, R.id.plugFragment) instanceof SmartPlugFragment);
        JellyToggleButton toggle = plug.findViewById(R.id.toggleButton);
        assertFalse(toggle.isChecked());
        // performClick toggles the button through setChecked, which reports the change to the
        // screen's listener, so the plug screen writes state "1" at once.
        toggle.performClick();
        assertEquals("1", dao.findDeviceByName("Smart Plug").getState());

        click(plug, R.id.plugFavorite);
        assertEquals("1", dao.findDeviceByName("Smart Plug").getFavorite());
        assertTrue(shows(((ImageButton) plug.findViewById(R.id.plugFavorite)).getDrawable(), R.drawable.ic_star_pressed));
        click(plug, R.id.plugTimer);
        assertTrue(fragment(plug, R.id.plugFragment) instanceof TimePickerFragment);

        click(plug, R.id.plugBack);
        assertBackToMain(plug);
        plug = open(PlugActivity.class, "Smart Plug");
        plug.onBackPressed();
        assertBackToMain(plug);
        // A MainActivity built afterwards must read the state written on the plug screen and draw
        // turn_on for that cell.
        View cell = cell(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        assertTrue(shows(cell.findViewById(R.id.deviceButton).getBackground(), R.drawable.turn_on));
    }

    @Test
    public void otherDeviceScreenShowsNameAndGoesBack() {
        // TempActivity needs no stored row, since it only shows the name extra.
        TempActivity temp = open(TempActivity.class, "Aqara Camera");
        assertEquals("Aqara Camera", ((TextView) temp.findViewById(R.id.tempName)).getText().toString());
        temp.onBackPressed();
        assertBackToMain(temp);
    }

    @Test
    public void powerButtonTurnsStoredOnDeviceOff() {
        // This is the reverse of the power button test above: a stored "1" starts on turn_on, and
        // one click writes "0" and draws turn_off.
        store("Bed Light", "1", "0", "0");
        ImageButton power = cell(Robolectric.buildActivity(MainActivity.class).setup().get(), 0).findViewById(R.id.deviceButton);
        assertTrue(shows(power.getBackground(), R.drawable.turn_on));
        power.performClick();
        assertEquals("0", dao.findDeviceByName("Bed Light").getState());
        assertTrue(shows(power.getBackground(), R.drawable.turn_off));
    }

    @Test
    public void cellOpensScreenByName() {
        store("Smart Plug", "0", "0", "0");
        store("Tap Cover", "0", "0", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cell(main, 0).findViewById(R.id.click).performClick();
        assertStarted(main, PlugActivity.class, "Smart Plug");
        cell(main, 1).findViewById(R.id.click).performClick();
        assertStarted(main, TempActivity.class, "Tap Cover");
    }

    @Test
    public void lightScreenShowsStoredStarAndSunAndTurnsThemOff() {
        // Flags stored as "1" must show as pressed when the screen opens. The assertions check a
        // background on one button and an icon on the other, both before and after the clicks, so
        // each button has to update both its background and its icon.
        store("Bed Light", "0", "1", "1");
        LightActivity light = open(LightActivity.class, "Bed Light");
        ImageButton favorite = light.findViewById(R.id.favorite);
        ImageButton white = light.findViewById(R.id.white);
        assertTrue(shows(favorite.getBackground(), R.drawable.main_button_pressed));
        assertTrue(shows(white.getDrawable(), R.drawable.ic_sun_pressed));
        click(light, R.id.favorite);
        click(light, R.id.white);
        assertEquals("0", dao.findDeviceByName("Bed Light").getFavorite());
        assertEquals("0", dao.findDeviceByName("Bed Light").getWhite());
        assertTrue(shows(favorite.getDrawable(), R.drawable.ic_star));
        assertTrue(shows(white.getBackground(), R.drawable.main_button));
    }

    @Test
    public void plugScreenShowsStoredStateAndStarAndTurnsThemOff() {
        // A stored state of "1" must start the toggle checked. One click calls setChecked(false),
        // which reports the change, so "0" is written back.
        store("Smart Plug", "1", "1", "0");
        PlugActivity plug = open(PlugActivity.class, "Smart Plug");
        JellyToggleButton toggle = plug.findViewById(R.id.toggleButton);
        assertTrue(toggle.isChecked());
        assertTrue(shows(((ImageButton) plug.findViewById(R.id.plugFavorite)).getDrawable(), R.drawable.ic_star_pressed));
        toggle.performClick();
        click(plug, R.id.plugFavorite);
        assertEquals("0", dao.findDeviceByName("Smart Plug").getState());
        assertEquals("0", dao.findDeviceByName("Smart Plug").getFavorite());
        assertTrue(shows(((ImageButton) plug.findViewById(R.id.plugFavorite)).getDrawable(), R.drawable.ic_star));
    }
}
