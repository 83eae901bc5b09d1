/*
 * Drives FlashLightService under Robolectric with a shadow camera and the shadow speech
 * recognizer: fake result bundles replace real speech, the torch mode of camera "0" shows what the
 * service did, and the main looper shows whether listening was restarted.
 */
package com.quabetro.voiceflashlight.onoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FlashLightServiceTest {

    /**
     * Puts the matches under the key onResults reads; the first argument becomes the top match.
     */
    private static Bundle heard(String... matches) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(matches)));
        return results;
    }

    @Test
    public void voiceSwitchesTheTorch() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowCameraManager camera = shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE));
        // Registering one camera makes "0" the first id, the one setTorch uses.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        ServiceController<FlashLightService> controller = Robolectric.buildService(FlashLightService.class,
                new Intent(context, FlashLightService.class)).create().startCommand(0, 1);
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
        // Idling lets the first startListening finish before any results are fed in.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the top match counts: "Turn it ON" switches the torch on and "turn it off" is
        // ignored.
        recognizer.triggerOnResults(heard("Turn it ON", "turn it off"));
        assertTrue(camera.getTorchMode("0"));
        recognizer.triggerOnResults(heard("off"));
        assertFalse(camera.getTorchMode("0"));
        // "phone" holds neither word, so the torch stays off.
        recognizer.triggerOnResults(heard("phone"));
        assertFalse(camera.getTorchMode("0"));

        // startListening posts its connection to the main looper, so a new listen leaves it busy
        shadowOf(Looper.getMainLooper()).idle();
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        // With the torch on, destroy must switch it off and release the recognizer.
        recognizer.triggerOnResults(heard("on"));
        controller.destroy();
        assertFalse(camera.getTorchMode("0"));
        assertTrue(recognizer.isDestroyed());
    }
}
