/*
 * Runs a speech-recognition loop in a started service. onCreate builds one recognizer and one
 * free-form recognition intent, which every later startListening reuses, and starts the first
 * listen. Only the top match is searched for the whole words "on" and "off", and setTorch applies
 * the choice to the first camera id the system lists. onDestroy turns the torch off before
 * releasing the recognizer.
 */
package com.quabetro.voiceflashlight.onoff;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.Arrays;
import java.util.List;

/**
 * Listens for speech while it runs: the word "on" switches the camera's torch on, "off"
 * switches it off. It listens again after each result or error.
 */
public class FlashLightService extends Service implements RecognitionListener {
    SpeechRecognizer recognizer;
    Intent recognizerIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        // Must come before startListening, since results reach this class only through the
        // listener set here.
        recognizer.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(recognizerIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only when started.
        return null;
    }

    @Override
    public void onResults(Bundle results) {
        List<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches != null && !matches.isEmpty()) {
            // Lowercasing and splitting on whitespace turns "Turn it ON" into turn, it, on; only
            // whole words count, so "only" matches neither word.
            List<String> words = Arrays.asList(matches.get(0).toLowerCase().split("\\s+"));
            // "on" is checked first, so a phrase holding both words switches the torch on.
            if (words.contains("on")) {
                setTorch(true);
            } else if (words.contains("off")) {
                setTorch(false);
            }
        }
        // Runs whether or not a word matched, keeping the loop alive.
        recognizer.startListening(recognizerIntent);
    }

    @Override
    public void onError(int error) {
        recognizer.startListening(recognizerIntent);
    }

    @Override
    public void onDestroy() {
        setTorch(false);
        recognizer.destroy();
        super.onDestroy();
    }

    private void setTorch(boolean on) {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void onReadyForSpeech(Bundle params) {}
    public void onBeginningOfSpeech() {}
    public void onRmsChanged(float rmsdB) {}
    public void onBufferReceived(byte[] buffer) {}
    public void onEndOfSpeech() {}
    public void onPartialResults(Bundle partialResults) {}
    public void onEvent(int eventType, Bundle params) {}
}
