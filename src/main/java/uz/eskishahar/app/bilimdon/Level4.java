/*
 * Runs one level of a comparison game in which two random entries from the shared Array tables are
 * shown side by side and the player taps the one whose strong value is larger. A correct tap adds
 * a point on a 20-point progress bar, and a wrong tap takes two away, never going below zero.
 * Reaching 20 records level 5 in the "Save" preferences and shows the end dialog. onCreate wires
 * everything: it starts loading an interstitial, builds the intro and end dialogs, and installs
 * two touch listeners that share numLeft, numRight and count. Exits toward the level list go
 * through the ad when one is loaded, setting transition so that the ad's dismiss callback does the
 * navigation.
 */
package uz.eskishahar.app.bilimdon;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class Level4 extends AppCompatActivity {
    /**
     * Non-null only between onAdLoaded and the first show or failed show. Every exit path checks
     * it, and null means navigate at once without an ad.
     */
    public InterstitialAd mInterstitialAd;
    // Where to go once the interstitial is dismissed: 1 = next level, 2 = level list
    public int transition;
    /**
     * Supplies images4, texts4 and strong, indexed here by numLeft and numRight in 0..19, so each
     * of those tables needs at least 20 entries.
     */
    Array array;
    Dialog dialog;
    Dialog dialogEnd;
    Random random;
    /**
     * Indices of the pair on screen. After each draw, strong[numLeft] differs from
     * strong[numRight], so exactly one side is the right answer.
     */
    public int numLeft;
    public int numRight;
    /**
     * Score of the level, kept in 0..20; it decides how many progress points are green, and 20
     * ends the level.
     */
    public int count;

    /**
     * transition starts at 0, so a dismissed ad navigates nowhere until a button or back press
     * sets it to 2.
     */
    public Level4() {
        this.array = new Array();
        this.random = new Random();
        this.count = 0;
        this.transition = 0;
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.universal);
        // The empty listener means loading below does not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });
        // Loading is asynchronous: until onAdLoaded fires, mInterstitialAd stays null and every
        // exit takes the direct path.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                Level4.this.mInterstitialAd = interstitialAd;
                Level4.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        try {
                            // Any value other than 1 or 2, such as the initial 0, leaves the
                            // activity where it is.
                            switch (Level4.this.transition) {
                                case 1: {
                                    final Intent intent = new Intent(Level4.this, Level5.class);
                                    Level4.this.startActivity(intent);
                                    Level4.this.finish();
                                    break;
                                }
                                case 2: {
                                    final Intent intent = new Intent(Level4.this, GameLevels.class);
                                    Level4.this.startActivity(intent);
                                    Level4.this.finish();
                                    break;
                                }
                            }
                        }
                        catch (Exception ex) {}
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    public void onAdFailedToShowFullScreenContent(final AdError adError) {
                        // Cleared after a show or a failed show so one loaded ad is never shown
                        // twice. A failed show still leaves as the dismissal would.
                        Level4.this.mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        this.onAdDismissedFullScreenContent();
                    }

                    // Showing consumes the ad, so a later back press in this activity falls
                    // through to direct navigation.
                    public void onAdShowedFullScreenContent() {
                        Level4.this.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            // On a failed load the field stays null, and the level plays with no ads at all.
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Level4.this.mInterstitialAd = null;
            }
        });
        final TextView textLevels = findViewById(R.id.text_levels);
        textLevels.setText(R.string.level4);
        textLevels.setTextColor(ContextCompat.getColor(this, R.color.black_org));
        // API 30 and above hide the status bar through the insets controller; older versions use
        // the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else {
            // FLAG_FULLSCREEN is the pre-API-30 way to hide the status bar.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.getSupportActionBar().hide();
        ((ImageView)this.findViewById(R.id.background)).setImageResource(R.drawable.level4);
        final ImageView imgLeft = findViewById(R.id.img_left);
        // setClipToOutline only exists from API 21, so older devices draw the images unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgLeft.setClipToOutline(true);
        }
        final ImageView imgRight = findViewById(R.id.img_right);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgRight.setClipToOutline(true);
        }
        final TextView textLeft = findViewById(R.id.text_left);
        textLeft.setTextColor(ContextCompat.getColor(this, R.color.black_org));
        final TextView textRight = findViewById(R.id.text_right);
        textRight.setTextColor(ContextCompat.getColor(this, R.color.black_org));
        (this.dialog = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.previewdialog);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setCancelable(false);
        ((ImageView)this.dialog.findViewById(R.id.previewimg)).setImageResource(R.drawable.previewimg4);
        this.dialog.findViewById(R.id.dialogfon).setBackgroundResource(R.drawable.previewbackground4);
        ((TextView)this.dialog.findViewById(R.id.textdescription)).setText(R.string.levelfour);
        this.dialog.findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    final Intent intent = new Intent(Level4.this, GameLevels.class);
                    Level4.this.startActivity(intent);
                    Level4.this.finish();
                }
                catch (Exception ex) {}
                Level4.this.dialog.dismiss();
            }
        });
        this.dialog.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    Level4.this.dialog.dismiss();
                }
                catch (Exception ex) {}
            }
        });
        this.dialog.show();
        (this.dialogEnd = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialogEnd.setContentView(R.layout.dialogend);
        this.dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT both ways, so the end dialog covers the whole board.
        this.dialogEnd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialogEnd.setCancelable(false);
        this.dialogEnd.findViewById(R.id.dialogfon).setBackgroundResource(R.drawable.previewbackground4);
        ((TextView)this.dialogEnd.findViewById(R.id.textdescription_end)).setText(R.string.levelfour_end);
        // Close from the end dialog prefers the ad path; transition 2 makes the dismiss callback
        // open GameLevels and finish.
        this.dialogEnd.findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (Level4.this.mInterstitialAd != null) {
                    Level4.this.transition = 2;
                    Level4.this.mInterstitialAd.show(Level4.this);
                    Level4.this.dialogEnd.dismiss();
                }
                else {
                    try {
                        final Intent intent = new Intent(Level4.this, GameLevels.class);
                        Level4.this.startActivity(intent);
                        Level4.this.finish();
                    }
                    catch (Exception ex) {}
                    Level4.this.dialogEnd.dismiss();
                }
            }
        });
        // Continue goes straight to Level5 with no ad shown, unlike close and back.
        this.dialogEnd.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    final Intent intent = new Intent(Level4.this, Level5.class);
                    Level4.this.startActivity(intent);
                    Level4.this.finish();
                }
                catch (Exception ex) {}
                Level4.this.dialogEnd.dismiss();
            }
        });
        final TextView buttonBack = findViewById(R.id.button_back);
        buttonBack.setBackgroundResource(R.drawable.close_button_on_press);
        buttonBack.setTextColor(Color.BLACK);
        // Same flow as onBackPressed: through the ad to GameLevels if one is loaded, otherwise
        // straight there.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (Level4.this.mInterstitialAd != null) {
                    Level4.this.transition = 2;
                    Level4.this.mInterstitialAd.show(Level4.this);
                }
                else {
                    try {
                        final Intent intent = new Intent(Level4.this, GameLevels.class);
                        Level4.this.startActivity(intent);
                        Level4.this.finish();
                    }
                    catch (Exception ex) {}
                }
            }
        });
        // Ids of the 20 progress points.
        final int[] progress = {R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5, R.id.point6, R.id.point7, R.id.point8, R.id.point9, R.id.point10, R.id.point11, R.id.point12, R.id.point13, R.id.point14, R.id.point15, R.id.point16, R.id.point17, R.id.point18, R.id.point19, R.id.point20};
        AnimationUtils.loadAnimation(this, R.anim.alpha);
        // First pair: numLeft is assigned inside the index expression, then reused for the text.
        imgLeft.setImageResource(this.array.images4[this.numLeft = this.random.nextInt(20)]);
        textLeft.setText(this.array.texts4[this.numLeft]);
        this.numRight = this.random.nextInt(20);
        // Rejection loop: numRight is redrawn until its strong value differs, which also rules out
        // picking the same index twice. For example, if strong[numLeft] is 5 and the draw hits
        // another entry with 5, it draws again. The loop only ends if some index in 0..19 has a
        // different strong value.
        while (this.array.strong[this.numLeft] == this.array.strong[this.numRight]) {
            this.numRight = this.random.nextInt(20);
        }
        imgRight.setImageResource(this.array.images4[this.numRight]);
        textRight.setText(this.array.texts4[this.numRight]);
        // Left-image listener: ACTION_DOWN shows the verdict, and ACTION_UP scores, repaints the
        // bar and either ends the level or deals a new pair.
        imgLeft.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // The verdict image appears while the finger is down, and the
                // other side is disabled so both cannot be pressed in one round.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    imgRight.setEnabled(false);
                    // A strict greater-than is enough because the draw never leaves equal strong
                    // values on screen.
                    if (Level4.this.array.strong[Level4.this.numLeft] > Level4.this.array.strong[Level4.this.numRight]) {
                        imgLeft.setImageResource(R.drawable.img_true);
                    }
                    else {
                        imgLeft.setImageResource(R.drawable.img_false);
                    }
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (Level4.this.array.strong[Level4.this.numLeft] > Level4.this.array.strong[Level4.this.numRight]) {
                        // Caps the score at 20, so a tap arriving while the end dialog is showing
                        // cannot push count past the bar length.
                        if (Level4.this.count < 20) {
                            ++Level4.this.count;
                        }
                        // Clears every point first and then paints the first count points green,
                        // so the bar always matches count whether it grew or shrank.
                        for (int i = 0; i < 20; ++i) {
                            Level4.this.findViewById(progress[i]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < Level4.this.count; ++j) {
                            Level4.this.findViewById(progress[j]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    else {
                        // Penalty of two with a floor of zero: for example, count 7 becomes 5, 1
                        // becomes 0, and 0 stays 0.
                        if (Level4.this.count > 0) {
                            if (Level4.this.count == 1) {
                                Level4.this.count = 0;
                            }
                            else {
                                Level4.this.count -= 2;
                            }
                        }
                        for (int k = 0; k < 19; ++k) {
                            Level4.this.findViewById(progress[k]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int l = 0; l < Level4.this.count; ++l) {
                            Level4.this.findViewById(progress[l]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    // Reaching 20 ends the level instead of dealing a new pair, so both images
                    // keep their last state under the end dialog.
                    if (Level4.this.count == 20) {
                        final SharedPreferences sharedPreferences = Level4.this.getSharedPreferences("Save", MODE_PRIVATE);
                        // Only raises the stored level: a saved value of 6 is left alone, and a
                        // missing key reads as 1 and becomes 5. commit writes synchronously before
                        // the dialog appears.
                        if (sharedPreferences.getInt("Level", 1) <= 4) {
                            final SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("Level", 5);
                            edit.commit();
                        }
                        Level4.this.dialogEnd.show();
                    }
                    else {
                        // Next round uses the same draw and rejection loop as the opening pair,
                        // replacing the verdict image with the new entry's picture.
                        imgLeft.setImageResource(Level4.this.array.images4[Level4.this.numLeft = Level4.this.random.nextInt(20)]);
                        textLeft.setText(Level4.this.array.texts4[Level4.this.numLeft]);
                        Level4.this.numRight = Level4.this.random.nextInt(20);
                        while (Level4.this.array.strong[Level4.this.numLeft] == Level4.this.array.strong[Level4.this.numRight]) {
                            Level4.this.numRight = Level4.this.random.nextInt(20);
                        }
                        imgRight.setImageResource(Level4.this.array.images4[Level4.this.numRight]);
                        textRight.setText(Level4.this.array.texts4[Level4.this.numRight]);
                        // Re-enables the right image that ACTION_DOWN disabled; on the ending path
                        // it stays disabled.
                        imgRight.setEnabled(true);
                    }
                }
                // Returning true consumes the touch, which is what makes the later ACTION_UP for
                // this gesture arrive at this listener.
                return true;
            }
        });
        // Mirror of the left listener with the comparison reversed; it disables and then
        // re-enables imgLeft instead.
        imgRight.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    imgLeft.setEnabled(false);
                    if (Level4.this.array.strong[Level4.this.numRight] > Level4.this.array.strong[Level4.this.numLeft]) {
                        imgRight.setImageResource(R.drawable.img_true);
                    }
                    else {
                        imgRight.setImageResource(R.drawable.img_false);
                    }
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Right wins only when its strong value is strictly larger; scoring and the
                    // bar update follow the same rules as the left side.
                    if (Level4.this.array.strong[Level4.this.numRight] > Level4.this.array.strong[Level4.this.numLeft]) {
                        if (Level4.this.count < 20) {
                            ++Level4.this.count;
                        }
                        for (int i = 0; i < 20; ++i) {
                            Level4.this.findViewById(progress[i]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < Level4.this.count; ++j) {
                            Level4.this.findViewById(progress[j]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    else {
                        if (Level4.this.count > 0) {
                            if (Level4.this.count == 1) {
                                Level4.this.count = 0;
                            }
                            else {
                                Level4.this.count -= 2;
                            }
                        }
                        for (int k = 0; k < 19; ++k) {
                            Level4.this.findViewById(progress[k]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int l = 0; l < Level4.this.count; ++l) {
                            Level4.this.findViewById(progress[l]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    // Same completion rule: 20 points unlocks level 5 if not already higher, and
                    // then shows the end dialog.
                    if (Level4.this.count == 20) {
                        final SharedPreferences sharedPreferences = Level4.this.getSharedPreferences("Save", MODE_PRIVATE);
                        if (sharedPreferences.getInt("Level", 1) <= 4) {
                            final SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("Level", 5);
                            edit.commit();
                        }
                        Level4.this.dialogEnd.show();
                    }
                    else {
                        // Deals a fresh pair with numRight redrawn until the strong values differ,
                        // then unlocks the left image for the new round.
                        imgLeft.setImageResource(Level4.this.array.images4[Level4.this.numLeft = Level4.this.random.nextInt(20)]);
                        textLeft.setText(Level4.this.array.texts4[Level4.this.numLeft]);
                        Level4.this.numRight = Level4.this.random.nextInt(20);
                        while (Level4.this.array.strong[Level4.this.numLeft] == Level4.this.array.strong[Level4.this.numRight]) {
                            Level4.this.numRight = Level4.this.random.nextInt(20);
                        }
                        imgRight.setImageResource(Level4.this.array.images4[Level4.this.numRight]);
                        textRight.setText(Level4.this.array.texts4[Level4.this.numRight]);
                        imgLeft.setEnabled(true);
                    }
                }
                return true;
            }
        });
    }
    
    /**
     * With a loaded ad, back sets transition to 2 and shows the ad, and the dismiss or failed-show
     * callback opens GameLevels. Without one it navigates directly.
     */
    public void onBackPressed() {
        if (this.mInterstitialAd != null) {
            this.transition = 2;
            this.mInterstitialAd.show(this);
        }
        else {
            try {
                this.startActivity(new Intent(this, GameLevels.class));
                this.finish();
            }
            catch (Exception ex) {}
        }
    }
}
