package com.zenrevo.mycontacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {

	private InterstitialAd interstitial;
	private AdRequest adRequest;
	private CountDownTimer timer;
	private boolean listeStarted;



	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// remove title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		 // Fullscreen has to be requested before setContentView, or it has no effect on the
		 // window.
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 

	      setContentView(R.layout.splash);
	      //Prepare the Interstitial Ad
        interstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.inter));

        adRequest = new AdRequest.Builder().build();
        int duree = 1000;
        int startDuree = 0;
        int interval = 1000; 
        // Runs once for 1000 ms; with a 1000 ms interval onTick fires about once, at the start.
        timer = new CountDownTimer(duree+startDuree, interval) {
            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the onTick() time
            	
                long i = millisUntilFinished / 1000;
                int seconds = (int) (i % 60);
                int minutes = (int) ((i / 60) % 60);
                int hours   = (int) ((i / (60 * 60)) % 24);
            }
            public void onFinish() {
            	timer.cancel();
                // Load ads into Interstitial Ads
                interstitial.loadAd(adRequest);

                
                // The listener is set after loadAd; the interstitial shows only after loading
                // finishes, over whatever is on screen then.
                interstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    	
                    	interstitial.show();
                    	
                    }

                });
            	
                // The list screen starts right away without waiting for the ad, and the splash
                // stays on the back stack because it is never finished.
                Intent myIntent = new Intent(getApplicationContext(), Liste.class);
    			startActivity(myIntent);
    			listeStarted = true;
            }
        };
        timer.start();
		
	}
	/**
	 * Ignores the back key until the timer has moved on to the list, so it can't leave the splash
	 * before that.
	 */
	@Override
	public void onBackPressed(){ 
		if (listeStarted) {
			super.onBackPressed();
		}
	}


}
