/*
 * This test checks that the wxapi component name resolves, through a manifest alias, to
 * WXEntryActivity. It also checks that launching that component closes it at once.
 */
package dog.weather.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatCallbackResolvesThroughAliasAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(
                new ComponentName("dog.weather.single", "dog.weather.single.wxapi.WXEntryActivity"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // The package manager fills targetActivity only for alias entries, so this confirms both
        // the alias and its target.
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.targetActivity);

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The activity has already called finish by the time setup returns.
        assertTrue(activity.isFinishing());
    }
}
