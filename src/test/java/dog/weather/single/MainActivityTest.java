/*
 * The real onCreate seeds the table from the bundled CSV and registers the single update. The test
 * then stubs the geocoder's answer and delivers a fix, so onLocationChanged runs the region lookup
 * against the seeded rows.
 */
package dog.weather.single;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;
import java.util.Locale;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher with one network fix. The README's start command sets locality, line and
 * the title expected for them; the defaults are a Beijing address in Chaoyang.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void fixTitlesTheScreenWithItsRegion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Address address = new Address(Locale.CHINA);
        address.setLocality(System.getProperty("locality", "北京市"));
        address.setAddressLine(0, System.getProperty("line", "中国北京市朝阳区建国路"));
        // This must come after setup, because the geocoder only exists once onCreate has run.
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The simulated fix goes to the single-update request that onCreate registered.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Idling runs the queued main-thread work, so the callback has set the title before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("title: " + activity.getTitle());
        assertEquals(System.getProperty("title", "朝阳"), activity.getTitle().toString());
    }
}
