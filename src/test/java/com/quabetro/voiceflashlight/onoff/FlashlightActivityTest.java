/*
 * Tests Flashlight_Activity from the outside: which image button1 shows, which service intents its
 * clicks send, the dialog the back key opens and the store links of its rows. Each test builds a
 * fresh activity, and the first checks that the button image follows the running-services list as
 * it stands when the activity starts.
 */
package com.quabetro.voiceflashlight.onoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {

    private static Flashlight_Activity start() {
        // setup runs the activity through create, start and resume, so the views and their first
        // images are in place.
        return Robolectric.buildActivity(Flashlight_Activity.class).setup().get();
    }

    private static void assertButton(int image, Flashlight_Activity activity) {
        View button = activity.findViewById(R.id.button1);
        assertEquals(image, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    private static String service(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startsOffAndMatchesARunningService() {
        Flashlight_Activity activity = start();
        assertButton(R.drawable.service_off_img, activity);
        assertTrue(activity.findViewById(R.id.adview) instanceof AdView);

        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(activity, FlashLightService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        activity = start();
        assertButton(R.drawable.service_on_img, activity);
        // While on, a click must stop the service and swap back to the off image.
        activity.findViewById(R.id.button1).performClick();
        assertEquals(FlashLightService.class.getName(), service(shadowOf(activity).getNextStoppedService()));
        assertButton(R.drawable.service_off_img, activity);
    }

    @Test
    public void buttonStartsAndStopsTheService() {
        Flashlight_Activity activity = start();
        // From the off state a click starts the service; a second click stops it, and the image
        // follows each time.
        activity.findViewById(R.id.button1).performClick();
        assertEquals(FlashLightService.class.getName(), service(shadowOf(activity).getNextStartedService()));
        assertButton(R.drawable.service_on_img, activity);

        activity.findViewById(R.id.button1).performClick();
        assertEquals(FlashLightService.class.getName(), service(shadowOf(activity).getNextStoppedService()));
        assertButton(R.drawable.service_off_img, activity);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void backOpensThePromoDialog() {
        Flashlight_Activity activity = start();
        // Pressing back must open a dialog holding the list_product list.
        activity.onBackPressed();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_product);
        assertEquals(3, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row; row 2 is the third app.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(activity.getString(R.string.namec), text(row, R.id.name));
        assertEquals(activity.getString(R.string.free), text(row, R.id.txtStatusMsg));
        // The description is shown in the view with id timestamp.
        assertEquals(activity.getString(R.string.descc), text(row, R.id.timestamp));
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.feedImage1)).getDrawable());
        assertEquals("Beach Photo Frames", text(list.getAdapter().getView(0, null, list), R.id.name));

        Button cancel = ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel);
        // Cancel is expected to carry an animation once the dialog is open, and clicking it
        // finishes the activity.
        assertNotNull(cancel.getAnimation());
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowOpensItsStorePage() {
        Flashlight_Activity activity = start();
        activity.onBackPressed();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_product);
        String[] words = {"beach", "books", "flower"};
        for (int i = 0; i < 3; i++) {
            // Rows 0, 1 and 2 must open market links whose id holds beach, books and flower in
            // that order; a null view and id 0 are enough to fire the list's click listener.
            list.performItemClick(null, i, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().startsWith("market://details?id="));
            assertTrue(intent.getData().getQueryParameter("id").contains(words[i]));
        }
    }
}
