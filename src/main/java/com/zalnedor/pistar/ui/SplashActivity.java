/*
 * A launch screen that animates the welcome text and, at the same time, copies remote-config
 * values into AppPrefOS13 preferences. When the animation ends, it either opens AppCenterActivity
 * right away or, if an interstitial is due and a connection exists, shows a full-screen loading
 * dialog for COUNTER_TIME seconds. After that it asks AppInstance to show an ad and continues once
 * the ad flow completes. Every path leaves through startActivity(Class), which clears the top of
 * the task and finishes the splash. onDestroy cancels the timer and dismisses the dialog.
 */
package com.zalnedor.pistar.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.ads.AdManager;
import com.zalnedor.pistar.utils.AppInstance;
import com.zalnedor.pistar.utils.AppPrefOS13;
import com.zalnedor.pistar.utils.MethodUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.safedk.android.utils.Logger;

public class SplashActivity extends AppCompatActivity {

    /**
     * The unit is seconds. createTimer multiplies by 1000, so 5 becomes a 5000 ms countdown.
     */
    private static final long COUNTER_TIME = 5;
    /**
     * Held in a static field so that both onFinish and onDestroy can dismiss it. onDestroy also
     * resets it to null.
     */
    private static Dialog mDialog;
    private CountDownTimer mTimer;
    private Context mContext;
    private TextView mTV_Welcome;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        mTV_Welcome = findViewById(R.id.tv_welcome);
        // The fetch is asynchronous, so the preferences it writes are not guaranteed to be stored
        // by the time onAnimationEnd checks whether an ad is due.
        updateFireBase();
        loadAnimation();
    }

    private void loadAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_show_left_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both conditions must hold. If either fails, the home screen opens at once with
                // no dialog or countdown.
                if (AdManager.isTimeToShowInterAdMob(mContext) && MethodUtils.checkConnection(mContext)) {
                    createTimer(COUNTER_TIME);
                } else {
                    startActivity(AppCenterActivity.class);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTV_Welcome.setAnimation(animation);
        // The whole decision depends on this animation reaching onAnimationEnd.
        mTV_Welcome.startAnimation(animation);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A splash left before the countdown ends neither opens the home nor keeps its dialog.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the static reference keeps a destroyed splash's dialog from being reached
            // later.
            mDialog = null;
        }
        super.onDestroy();
    }

    private void startActivity(Class c) {
        Intent mainIntent = new Intent(mContext, c);

        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are removed instead of stacking a new copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The intent goes through the static wrapper below. Finishing right after means back from
        // the home screen does not return to the splash.
        safedk_SplashActivity_startActivity_f2547d392580683cfac006d23201f002(this, mainIntent);
        // launch the activity and finish this one
        finish();
    }

    private void createTimer(long time) {
        try {
            // If creating or showing the translucent loading dialog throws, the error is only
            // printed and the countdown still starts.
            mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Translucent);
            mDialog.setContentView(R.layout.dialog_loading_ads_fullscreen);
            mDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // create a count down timer
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
                Application application = getApplication();
                // Without an AppInstance application there is no ad path, so the home screen opens
                // directly.
                if (!(application instanceof AppInstance)) {
                    startActivity(AppCenterActivity.class);
                    return;
                }

                // Show the ad.
                ((AppInstance) application).showAdIfAvailable(
                        SplashActivity.this,
                        new AppInstance.OnShowAdCompleteListener() {
                            // The home screen is started only when the ad flow reports completion.
                            @Override
                            public void onShowAdComplete() {
                                // Continue with AppCenterActivity.
                                startActivity(AppCenterActivity.class);
                            }
                        });
            }
        };
        mTimer.start();

    }

    private void updateFireBase() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A 600-second minimum fetch interval means launches within ten minutes of a fetch reuse
        // the cached config.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults supply values for keys that were never fetched.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // get params OnCompleteListener
                        AppPrefOS13.getPref(mContext).putString("ADS_OPEN_PISTAR", mFirebaseRemoteConfig.getString("ADS_OPEN_PISTAR"));
                        // onComplete runs whether the fetch succeeded or failed, so the stored
                        // strings are the active values or the defaults.
                        AppPrefOS13.getPref(mContext).putString("ADS_INTERS_PISTAR", mFirebaseRemoteConfig.getString("ADS_INTERS_PISTAR"));

                        // The two timing values are read with getLong and cast to int before being
                        // stored with putLong.
                        AppPrefOS13.getPref(mContext).putLong("ADS_TIME_LOAD", (int) mFirebaseRemoteConfig.getLong("ADS_TIME_LOAD"));
                        AppPrefOS13.getPref(mContext).putLong("ADS_TIME_SHOW", (int) mFirebaseRemoteConfig.getLong("ADS_TIME_SHOW"));
                    }
                });
    }

    // Logs the call and skips a null intent before starting the activity.
    public static void safedk_SplashActivity_startActivity_f2547d392580683cfac006d23201f002(SplashActivity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/zalnedor/pistar/ui/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The activity is started from the passed-in instance, which at the one call site is the
        // splash itself.
        activity.startActivity(intent);
    }
}
