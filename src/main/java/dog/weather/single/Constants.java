/*
 * Holds the app identifier and banner position identifier as shared string constants.
 */
package dog.weather.single;

public class Constants {
    public static final String APPID = "YOUR_APP_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
}
