/*
 * Robolectric tests that check the generated resource ID classes against the runtime resource
 * table and the manifest. The first test reflects over the nested type classes of each listed R
 * class, checks that each ID maps back to its own type and entry name, then loads the resource
 * according to its type. The second test checks the application's label and icon.
 */
package br.com.cytavia.redepomares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private static final List<Class<?>> R_CLASSES = Arrays.asList(
            br.com.cytavia.redepomares.R.class,
            lorrivel.cacoalplaytv.R.class,
            lorrivel.chromatv.R.class,
            lorrivel.oitimbatv.R.class,
            lorrivel.tvcapelinha.R.class,
            lorrivel.tvdiariodotocantins.R.class,
            lorrivel.tvnossa.R.class,
            lorrivel.tvwebcamocim.R.class,
            lorrivel.virandotv.R.class);

    @Test
    public void everyIdOfEveryRClassNamesAndLoadsItsResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : R_CLASSES) {
            // Each R class must declare exactly four nested resource-type classes, such as string,
            // xml and mipmap.
            assertEquals(4, r.getDeclaredClasses().length);
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // The ID fields are static, so getInt(null) reads them without an instance.
                    int id = field.getInt(null);
                    // This qualified name, for example "...R.string.app_name", serves as the
                    // failure message.
                    String name = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(name, type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(name, field.getName(), resources.getResourceEntryName(id));
                    switch (type.getSimpleName()) {
                        case "string":
                            assertFalse(name, resources.getString(id).isEmpty());
                            break;
                        case "xml":
                            XmlResourceParser parser = resources.getXml(id);
                            // This loop skips parser events up to the root element, whose name is
                            // checked next.
                            while (parser.next() != XmlPullParser.START_TAG) {
                            }
                            // An xml resource named config must have a widget root element, and
                            // any other xml resource must have a paths root.
                            assertEquals(name, field.getName().equals("config") ? "widget" : "paths",
                                    parser.getName());
                            break;
                        default:
                            // Any other type, such as mipmap, must load as a non-null drawable.
                            assertNotNull(name, resources.getDrawable(id, null));
                    }
                }
            }
        }
    }

    @Test
    public void manifestGivesTheAppItsLabelAndIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.icon, info.icon);
        // The label resolved through the package manager must equal the app_name string itself,
        // not just the same ID.
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    }
}
