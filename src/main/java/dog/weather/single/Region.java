/*
 * Maps rows of the region table to objects through xUtils annotations, and resolves a city name
 * plus a free-text address to the most specific matching row. getLocation first finds the city
 * with getCity, then searches that city's child rows with getArea. A child row belongs to a city
 * when its topid equals the city's areaid. Both lookups pick a row when its title occurs inside
 * the address, and both print any error and return null instead of throwing.
 */
package dog.weather.single;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "region")
public class Region {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "areaid")
    private int areaid;
    @Column(name = "topid")
    private int topid;
    @Column(name = "name")
    private String name;
    @Column(name = "title")
    private String title;
    @Column(name = "bname")
    private String bname;

    public int getId() {
        return this.id;
    }

    public int getAreaid() {
        return this.areaid;
    }

    public int getTopid() {
        return this.topid;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBname() {
        return this.bname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    /**
     * Returns the matching area when one exists, otherwise the city. The result is null only when
     * no city matches, because getArea is not reached then.
     */
    public Region getLocation(String city, String address, DbManager db) {
        Region locationCity = this.getCity(city, address, db);
        Region result = null;
        if (locationCity != null) {
            Region locationArea = this.getArea(locationCity.getAreaid(), address, db);
            if (locationArea != null) {
                result = locationArea;
            } else {
                result = locationCity;
            }
        }
        return result;
    }

    /**
     * A single row with this bname is returned without checking the address. With several rows,
     * the first in query order whose title is a substring of address wins, so cities that share a
     * name are told apart by the address. Zero rows, or no title match, yield null.
     */
    public Region getCity(String city, String address, DbManager db) {
        Region locationCity = null;
        try {
            List<Region> cities = db.selector(Region.class).where("bname", "=", city).findAll();
            if (cities != null) {
                if (cities.size() == 1) {
                    locationCity = cities.get(0);
                } else {
                    for (int i = 0; i < cities.size(); i++) {
                        if (address.contains(cities.get(i).getTitle())) {
                            locationCity = cities.get(i);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including a null address or title reaching contains, is only printed,
            // so the method returns whatever was found before it, usually null.
            System.out.println(e.getMessage());
        }
        return locationCity;
    }


    /**
     * Scans the city's child rows in query order and returns the first whose title appears in
     * address, or null if none does.
     */
    public Region getArea(int cityAreaid, String address, DbManager db) {
        Region locationArea = null;
        try {
            List<Region> areas = db.selector(Region.class).where("topid", "=", cityAreaid).findAll();
            if (areas != null) {
                for (int i = 0; i < areas.size(); i++) {
                    if (address.contains(areas.get(i).getTitle())) {
                        locationArea = areas.get(i);
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            System.out.println(e.getMessage());
        }
        return locationArea;
    }

    @Override
    public String toString() {
        return "Region{" +
                "id=" + id +
                ", areaid=" + areaid +
                ", topid=" + topid +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", bname='" + bname + '\'' +
                '}';
    }
}
