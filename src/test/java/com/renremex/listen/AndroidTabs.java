package com.renremex.listen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tabs as a phone runs them. Robolectric's own TabHost shadow never starts a tab's activity: the two empty shadows
 * below leave Android's TabHost and TabSpec in place. Android's LocalActivityManager launches through an
 * ActivityThread that Robolectric lacks, so its shadow starts each tab's activity with Robolectric, as a child of the
 * ActivityGroup, and hands its window to the TabHost. Named in robolectric.properties.
 */
public final class AndroidTabs {

    private AndroidTabs() {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(LocalActivityManager.class)
    public static class Manager {
        @RealObject
        private LocalActivityManager real;
        /**
         * Started tabs by id, so returning to a tab reuses its activity.
         */
        private final Map<String, Activity> started = new HashMap<String, Activity>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // current is set for cached tabs too, so getCurrentActivity gives the last tab
            // started.
            current = started.get(id);
            if (current == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                // The parent is set before create, so the child sees the ActivityGroup during
                // onCreate.
                shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
                // Brought to resumed, as a visible tab would be.
                current = controller.create().start().postCreate(null).resume().get();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            // null for an id never started.
            return started.get(id);
        }
    }
}
