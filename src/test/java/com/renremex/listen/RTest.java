/*
 * Checks the generated R class against the resource table the app loads. Every int field whose id
 * the table holds must map back to the name com.renremex.listen:type/field. At least one field
 * must be found, so a table that was never loaded fails the test.
 */
package com.renremex.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    /** Each R field that the packaged table holds names the same type and entry there. */
    @Test
    public void packagedTableAgreesWithR() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int held = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Only int fields are ids, so int[] styleable arrays are skipped.
                if (field.getType() != int.class) {
                    continue;
                }
                String name;
                try {
                    name = res.getResourceName(field.getInt(null));
                } catch (Resources.NotFoundException notHeld) {
                    continue;
                }
                assertEquals("com.renremex.listen:" + type.getSimpleName() + "/" + field.getName(), name);
                held++;
            }
        }
        // Without this check, a run in which every lookup failed would still pass.
        assertTrue(held > 0);
    }
}
