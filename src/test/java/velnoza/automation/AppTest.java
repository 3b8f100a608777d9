/*
 * Checks under Robolectric that the built app has one launcher activity, the expected label, icon,
 * glyph strings, config XML and images, and that every generated resource id maps back to its own
 * type and name. Each test reads only through the application context and its resources.
 */
package velnoza.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit builds a new AppTest for each test, so these fields are read afresh for every test
     * rather than shared between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void startsFromTheLauncher() {
        PackageManager packageManager = context.getPackageManager();
        // Limiting the query to this package keeps other apps' launchers out, so a size of one
        // means exactly one launcher activity here.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("velnoza.automation");
        List<ResolveInfo> found = packageManager.queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        ResolveInfo start = found.get(0);
        assertEquals(MainActivity.class.getName(), start.activityInfo.name);
        assertEquals("Velnoza Automation", start.loadLabel(packageManager).toString());
        assertEquals("Velnoza Automation", context.getApplicationInfo().loadLabel(packageManager).toString());
        assertEquals(R.mipmap.icon, context.getApplicationInfo().icon);

        // setup() carries the activity through creation to resumed and visible, so the title is
        // checked as it would show on screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Velnoza Automation", activity.getTitle().toString());
    }

    @Test
    public void holdsFontAwesomeGlyphsByName() {
        assertEquals("\uf042", context.getString(R.string.fa_adjust));
        assertEquals("\uf17b", context.getString(R.string.fa_android));
        assertEquals("\uf166", context.getString(R.string.fa_youtube_square));
    }

    @Test
    public void readsTheConfig() throws Exception {
        XmlResourceParser config = resources.getXml(R.xml.config);
        // Skips the start-document event and anything else before the first element, which is the
        // root.
        while (config.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("widget", config.getName());
        assertEquals("http://www.w3.org/ns/widgets", config.getNamespace());
        assertEquals("velnoza.automation", config.getAttributeValue(null, "id"));
        assertEquals("1.0.0", config.getAttributeValue(null, "version"));
    }

    @Test
    public void loadsTheImages() {
        for (int id : new int[] {R.drawable.cursor, R.drawable.screen, R.mipmap.icon}) {
            Drawable image = resources.getDrawable(id, null);
            // The entry name is the failure message, so a missing image names itself.
            assertNotNull(resources.getResourceEntryName(id), image);
            assertEquals(1, image.getIntrinsicWidth());
        }
    }

    @Test
    public void everyIdNamesItsResourceAndTheLicenceStringsAreEmpty() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Ids are static fields, so getInt reads them with a null instance.
                int id = field.getInt(null);
                // The nested class's simple name, such as string for R.string, must equal the type
                // the id resolves to.
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
        assertEquals("", context.getString(R.string.NativeKeyboardPluginLicense));
        assertEquals("", context.getString(R.string.NativeKeyboardPluginLicenseAlt));
    }
}
