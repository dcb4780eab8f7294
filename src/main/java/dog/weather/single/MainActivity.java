package dog.weather.single;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Launcher: fills the region table from assets/region.csv on first start, then titles the screen
 * with the region of one network location fix.
 */
public class MainActivity extends Activity implements LocationListener {
    private DbManager db;
    Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.Ext.init(this.getApplication());
        try {
            this.db = x.getDb(new DbManager.DaoConfig().setDbName("region.db"));
            // Seeding is skipped as soon as the table holds any row, so the CSV is read at most
            // once per database.
            if (this.db.selector(Region.class).count() == 0) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(this.getAssets().open("region.csv"), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line needs at least five fields, the first two integers, for example
                    // "1,0,北京,北京,北京市". A shorter line or a non-numeric id throws, which the outer
                    // catch takes, and the import ends there.
                    String[] fields = line.split(",");
                    Region region = new Region();
                    region.setAreaid(Integer.parseInt(fields[0]));
                    region.setTopid(Integer.parseInt(fields[1]));
                    region.setName(fields[2]);
                    region.setTitle(fields[3]);
                    region.setBname(fields[4]);
                    this.db.save(region);
                }
                reader.close();
            }
            this.geocoder = new Geocoder(this);
            LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // A null looper makes the single callback arrive on the calling thread's looper, which
            // here is the main thread.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
        } catch (Throwable e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // An empty result makes get(0) throw, and the catch below leaves the title as it was.
            Address address = this.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);
            // Only the locality and the first address line reach the lookup; a null region leaves
            // the title unchanged.
            Region region = new Region().getLocation(address.getLocality(), address.getAddressLine(0), this.db);
            if (region != null) {
                this.setTitle(region.getName());
            }
        } catch (Throwable e) {
            System.out.println(e.getMessage());
        }
    }
}
