/*
 * Shows a button that starts or stops FlashLightService, a banner ad, and an interstitial ad on
 * back press, followed by a dialog that lists three apps; tapping one opens its store page.
 * serviceRunning tracks the toggle as 0 or 1. onCreate seeds it from the running-services check,
 * and the button flips it. On back, the dialog opens right away if no interstitial is loaded, or
 * opens when the ad closes. The dialog list positions index app_pkg, so applicationlink and
 * app_pkg must list the same apps in the same order.
 */
package com.quabetro.voiceflashlight.onoff;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Flashlight_Activity extends Activity  implements AdapterView.OnItemClickListener {
    InterstitialAd mInterstitialAd;
    Button serviceButton;
    /**
     * 0 means off and 1 means on. It starts as 0 by default and is set to 1 in onCreate only if
     * the service is found running.
     */
    int serviceRunning;

	AdRequest adRequest;
	/**
	 * Indexed by list position in onItemClick, so entry i must match entry i built in
	 * applicationlink.
	 */
	private static String[] app_pkg;
    ListView applicationListView;
    List<App> applications;
    AppAdapter applicationListAdapter;
    TextView t1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.flashlight);

        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));

        // Loads a new ad after each close so one is ready for the next back press.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });

        // Begin loading your interstitial.
        requestNewInterstitial();


        serviceButton = findViewById(R.id.button1);

        // Starts with the off image; the loop below switches to the on image only when it finds
        // the service.
        serviceButton.setBackgroundResource(R.drawable.service_off_img);

        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE puts no limit on the number of services returned. A match
        // compares the full class name, so the toggle reflects a service started earlier, even
        // when this activity is recreated.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FlashLightService.class.getName().equals(service.service.getClassName())) {
                serviceButton.setBackgroundResource(R.drawable.service_on_img);
                serviceRunning = 1;
            }
        }

	    app_pkg = new String[] {
	    		"com.mayooapps.beach.photoframes.hd",
	    		"com.mayooapps.books.photo.frames.free",
	    		"com.mayooapps.flower.photo.frame.ultimate",
	    		  
	    };
	
	    // Look Up AdView As A Resource and load a request.
	    AdView adView = this.findViewById(R.id.adview);
	    adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest); 
			
		serviceButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Each branch sets the image, sends the start or stop intent, and then updates the
                // flag, so image, service and flag stay in step.
                if (serviceRunning == 0) {
                    serviceButton.setBackgroundResource(R.drawable.service_on_img);
                    Intent i = new Intent(Flashlight_Activity.this, FlashLightService.class);
                    i.putExtra("name","SurvivingwithAndroid");
                    startService(i);
                    serviceRunning = 1;
                } else {
                    serviceButton.setBackgroundResource(R.drawable.service_off_img);
                    Intent i = new Intent(Flashlight_Activity.this, FlashLightService.class);
                    stopService(i);
                    serviceRunning = 0;
                }

			}
		});
          
	}

    @Override
    public void onBackPressed() {
        // When no ad is loaded, the dialog shows right away. Otherwise it is deferred until the ad
        // closes, through the listener set below.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else
        {
            applinkDialog();
        }
        // Replaces the onCreate listener, so from now on closing the ad both reloads it and opens
        // the dialog. The listener is set after show(), which still takes effect because
        // onAdClosed fires only when the user dismisses the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();

                applinkDialog();
            }
        });
    }


    private void applinkDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View fragment = inflater.inflate(R.layout.app_list_fragment, null, false);
        // Outside taps do not close the dialog, so the cancel button is the way out, and it also
        // finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(fragment);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_animation_in);

        btnCancel.setAnimation(animation);
        animation.start();

        applicationListView = dialog.findViewById(R.id.list_product);
        // Must run before the adapter is built so that applications is filled. The list is rebuilt
        // each time the dialog opens.
        applicationlink();

        applicationListAdapter = new AppAdapter(this, applications);
        applicationListView.setAdapter(applicationListAdapter);
        applicationListView.setOnItemClickListener(this);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });


        dialog.show();

    }

    private void applicationlink() {
        // Ids run 1 to 3 in list order. The first entry uses literal text, and the others use
        // string resources.
        App p1 = new App(1, "Beach Photo Frames", "free", "Make holiday photo beautiful with beach photo frames", getResources().getDrawable(R.drawable.beach),getResources().getDrawable(R.drawable.feature_beach));
        App p2 = new App(2, getResources().getString(R.string.nameb), getResources().getString(R.string.free), getResources().getString(R.string.descb), getResources().getDrawable(R.drawable.books), getResources().getDrawable(R.drawable.feature_books));
        App p3 = new App(3, getResources().getString(R.string.namec), getResources().getString(R.string.free), getResources().getString(R.string.descc), getResources().getDrawable(R.drawable.flower), getResources().getDrawable(R.drawable.feature_flower));

        applications = new ArrayList<App>();
        applications.add(p1);
        applications.add(p2);
        applications.add(p3);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos comes from the dialog list, so, for example, tapping the second row opens app_pkg[1]
        // through a market: URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + app_pkg[pos])));

    }
    private void requestNewInterstitial() {
        // This local request hides the adRequest field, so every interstitial load builds a fresh
        // request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

}
