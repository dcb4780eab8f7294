/*
 * These tests cover Region's city and location lookups against four rows written before each test
 * into a separate database, rules.db. Rows 3 and 4 share bname 朝阳市 but differ in title, so the
 * address text decides between them. Row 2 hangs under row 1 through its topid.
 */
package dog.weather.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    private DbManager db;

    @Before
    public void fillTable() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        this.db = x.getDb(new DbManager.DaoConfig().setDbName("rules.db"));
        this.save(1, 0, "北京", "北京", "北京市");
        this.save(2, 1, "朝阳", "朝阳", "朝阳区");
        this.save(3, 0, "朝阳吉林", "吉林", "朝阳市");
        this.save(4, 0, "朝阳辽宁", "辽宁", "朝阳市");
    }

    @After
    public void closeDb() throws Exception {
        // Dropping the database stops these four rows from carrying over into a later test's
        // table.
        this.db.dropDb();
        this.db.close();
    }

    private void save(int areaid, int topid, String name, String title, String bname) throws Exception {
        Region region = new Region();
        region.setAreaid(areaid);
        region.setTopid(topid);
        region.setName(name);
        region.setTitle(title);
        region.setBname(bname);
        this.db.save(region);
    }

    @Test
    public void cityIsTheOnlyRowWithTheBnameElseTheFirstWhoseTitleTheAddressHolds() {
        // Only row 1 has bname 北京市, so it is returned even though 上海市黄浦区 does not contain its
        // title.
        assertEquals("北京", new Region().getCity("北京市", "上海市黄浦区", this.db).getName());
        // Rows 3 and 4 both match 朝阳市, and the address holds 辽宁, so row 4 wins over the earlier
        // row 3.
        assertEquals("朝阳辽宁", new Region().getCity("朝阳市", "辽宁省朝阳市双塔区", this.db).getName());
    }

    @Test
    public void locationIsTheCityWithoutMatchingAreaAndNullWithoutCity() {
        // No area row matches 海淀区, so the result falls back to the city row 北京.
        assertEquals("北京", new Region().getLocation("北京市", "北京市海淀区", this.db).getName());
        // No row has bname 广州市, so there is no city and the lookup gives null.
        assertNull(new Region().getLocation("广州市", "广州市天河区", this.db));
    }
}
