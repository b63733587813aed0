/*
 * Runs one level of a two-choice picture quiz: each round shows two distinct entries drawn at
 * random from the array's tenth set, and the entry with the larger index is the correct pick.
 * Touching an image marks it right or wrong on press and scores the round on release. A right pick
 * adds a point and a wrong one takes two away. Twenty points unlock the next level in shared
 * preferences and open the end dialog. An interstitial ad is loaded at start, and the back, list
 * and end-dialog exits show it if it is ready. The ad's dismissal callback then uses the
 * transition field to pick the next screen.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class Level10 extends AppCompatActivity {
    /**
     * Supplies images10 and texts10, which are read at indices 0 to 9, so both arrays must hold at
     * least ten entries.
     */
    Array array;

    /**
     * The preview dialog is shown once at creation. The end dialog is built up front but shown
     * only when count reaches 20.
     */
    Dialog dialog, dialogEnd;
    /**
     * Stays null until the asynchronous load succeeds, and is set back to null once the ad shows
     * or fails. Every exit path checks it to choose between showing the ad and navigating at once.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * numLeft and numRight index the current pair. count is the progress score, kept in the range
     * 0 to 20. transition tells the ad-dismissal callback where to go after the ad closes.
     */
    public int numLeft, numRight, count, transition;
    Random random;

    /**
     * Field setup runs at construction, before onCreate, so the array, the random source and
     * zeroed counters exist when the first pair is drawn.
     */
    public Level10() {
        this.array = new Array();
        this.random = new Random();
        this.count = 0;
        this.transition = 0;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the call throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.universal);
        // The completion listener is empty, so nothing here waits for initialization before
        // loading the ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });
        // The load completes later on a callback, and until then mInterstitialAd is null. A press
        // made before the ad arrives therefore takes the direct-navigation branch and shows no ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                Level10.this.mInterstitialAd = interstitialAd;
                // The callback is attached before the ad can be shown, so its dismissal always
                // goes through the transition check below.
                Level10.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        // 1: continue to the next level, 2: back to the level list
                        try {
                            // Any other value, including the initial 0, leaves the activity open
                            // after the ad closes.
                            if (Level10.this.transition == 1) {
                                final Intent intent = new Intent(Level10.this, Level11.class);
                                Level10.this.startActivity(intent);
                                Level10.this.finish();
                            }
                            else if (Level10.this.transition == 2) {
                                final Intent intent = new Intent(Level10.this, GameLevels.class);
                                Level10.this.startActivity(intent);
                                Level10.this.finish();
                            }
                        }
                        catch (Exception ex) {}
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    public void onAdFailedToShowFullScreenContent(final AdError adError) {
                        // Cleared so later presses take the direct-navigation branch; this press
                        // still leaves as the dismissal would.
                        Level10.this.mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        this.onAdDismissedFullScreenContent();
                    }

                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference on show means this ad instance is used at most
                        // once. Later exits navigate directly because no new load is started.
                        Level10.this.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                // A failed load leaves the reference null, so every exit falls back to plain
                // navigation.
                Level10.this.mInterstitialAd = null;
            }
        });
        final TextView textLevels = this.findViewById(R.id.text_levels);
        // The heading comes from a string resource, while the picture content comes from the
        // array's tenth set.
        textLevels.setText(R.string.level10);
        // API 30+ hides the status bar through the insets controller. Older versions use
        // FLAG_FULLSCREEN instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = this.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The action bar is hidden too, so the universal layout fills the window without a title.
        this.getSupportActionBar().hide();
        final ImageView imgLeft = this.findViewById(R.id.img_left);
        // Outline clipping exists only from Lollipop on. Older devices draw the images unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgLeft.setClipToOutline(true);
        }
        final ImageView imgRight = this.findViewById(R.id.img_right);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgRight.setClipToOutline(true);
        }
        final TextView textLeft = this.findViewById(R.id.text_left);
        final TextView textRight = this.findViewById(R.id.text_right);
        (this.dialog = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The preview dialog reuses one layout, filled with this level's picture and description
        // text.
        this.dialog.setContentView(R.layout.previewdialog);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, the back key cannot dismiss it. The player must
        // press close or continue.
        this.dialog.setCancelable(false);
        ((ImageView)this.dialog.findViewById(R.id.previewimg)).setImageResource(R.drawable.previewimgtwo);
        ((TextView)this.dialog.findViewById(R.id.textdescription)).setText(R.string.levelten);
        this.dialog.findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    // Closing the preview leaves the level before any round is played, and it
                    // never shows the ad.
                    final Intent intent = new Intent(Level10.this, GameLevels.class);
                    Level10.this.startActivity(intent);
                    Level10.this.finish();
                }
                catch (Exception ex) {}
                Level10.this.dialog.dismiss();
            }
        });
        this.dialog.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    Level10.this.dialog.dismiss();
                }
                catch (Exception ex) {}
            }
        });
        // The preview opens on every creation and covers the first pair until it is dismissed.
        this.dialog.show();
        (this.dialogEnd = new Dialog(this)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The end dialog's content is set now, but nothing shows it until a release handler sees
        // count equal to 20.
        this.dialogEnd.setContentView(R.layout.dialogend);
        this.dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT both ways, so the end dialog fills the screen.
        this.dialogEnd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialogEnd.setCancelable(false);
        ((TextView)this.dialogEnd.findViewById(R.id.textdescription_end)).setText(R.string.levelten_end);
        this.dialogEnd.findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Setting transition to 2 before show matters, because dismissal reads it to open
                // the level list. The dialog is dismissed here because the activity stays alive
                // behind the ad.
                if (Level10.this.mInterstitialAd != null) {
                    Level10.this.transition = 2;
                    Level10.this.mInterstitialAd.show(Level10.this);
                    Level10.this.dialogEnd.dismiss();
                }
                else {
                    try {
                        final Intent intent = new Intent(Level10.this, GameLevels.class);
                        Level10.this.startActivity(intent);
                        Level10.this.finish();
                    }
                    catch (Exception ex) {}
                    Level10.this.dialogEnd.dismiss();
                }
            }
        });
        this.dialogEnd.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    // Continuing from the end dialog goes straight to the next level, with no ad
                    // shown.
                    final Intent intent = new Intent(Level10.this, Level11.class);
                    Level10.this.startActivity(intent);
                    Level10.this.finish();
                }
                catch (Exception ex) {}
                Level10.this.dialogEnd.dismiss();
            }
        });
        this.findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Behaves like onBackPressed, sending the player to the level list through the ad
                // when one is loaded.
                if (Level10.this.mInterstitialAd != null) {
                    Level10.this.transition = 2;
                    Level10.this.mInterstitialAd.show(Level10.this);
                }
                else {
                    try {
                        final Intent intent = new Intent(Level10.this, GameLevels.class);
                        Level10.this.startActivity(intent);
                        Level10.this.finish();
                    }
                    catch (Exception ex) {}
                }
            }
        });
        // These are the twenty progress points in order. After each scored round, the first count
        // of them are painted green and the rest plain.
        final int[] progress = { R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5, R.id.point6, R.id.point7, R.id.point8, R.id.point9, R.id.point10, R.id.point11, R.id.point12, R.id.point13, R.id.point14, R.id.point15, R.id.point16, R.id.point17, R.id.point18, R.id.point19, R.id.point20 };
        // The same alpha animation runs on both images whenever a new pair is drawn.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // nextInt(10) yields 0 to 9, which also serves as the index into both the image and the
        // text arrays.
        this.numLeft = this.random.nextInt(10);
        imgLeft.setImageResource(this.array.images10[this.numLeft]);
        textLeft.setText(this.array.texts10[this.numLeft]);
        this.numRight = this.random.nextInt(10);
        // Redrawing until the two indices differ rules out a tie, so exactly one side is always
        // correct.
        while (this.numRight == this.numLeft) {
            this.numRight = this.random.nextInt(10);
        }
        imgRight.setImageResource(this.array.images10[this.numRight]);
        textRight.setText(this.array.texts10[this.numRight]);
        imgLeft.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // On ACTION_DOWN, disabling the other image stops both sides from being
                // answered in one round. It is enabled again only when a new pair is drawn.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    imgRight.setEnabled(false);
                    // Worked case: numLeft 7 and numRight 3 make the left image correct, so it
                    // flips to img_true on press.
                    if (Level10.this.numLeft > Level10.this.numRight) {
                        imgLeft.setImageResource(R.drawable.img_true);
                    }
                    else {
                        imgLeft.setImageResource(R.drawable.img_false);
                    }
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Scoring waits for release, so the true or false image stays visible while
                    // the finger is held down.
                    if (Level10.this.numLeft > Level10.this.numRight) {
                        // The cap keeps count at no more than 20, which is the number of progress
                        // points.
                        if (Level10.this.count < 20) {
                            ++Level10.this.count;
                        }
                        // Resetting all points first and then painting a green prefix keeps the
                        // display in step with count. For example, with count 4, points 1 to 4 are
                        // green.
                        for (int i = 0; i < 20; ++i) {
                            Level10.this.findViewById(progress[i]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < Level10.this.count; ++j) {
                            Level10.this.findViewById(progress[j]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    else {
                        // A wrong pick costs two points but never goes below zero. So 5 becomes 3,
                        // 1 becomes 0, and 0 stays 0.
                        if (Level10.this.count > 0) {
                            if (Level10.this.count == 1) {
                                Level10.this.count = 0;
                            }
                            else {
                                Level10.this.count -= 2;
                            }
                        }
                        for (int k = 0; k < 19; ++k) {
                            Level10.this.findViewById(progress[k]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int l = 0; l < Level10.this.count; ++l) {
                            Level10.this.findViewById(progress[l]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    // On reaching 20 no new pair is drawn and the other image stays disabled, so
                    // play stops behind the non-cancelable end dialog.
                    if (Level10.this.count == 20) {
                        final SharedPreferences sharedPreferences = Level10.this.getSharedPreferences("Save", MODE_PRIVATE);
                        // The stored level is only ever raised, with 1 read when the key is
                        // missing. A saved 15 stays 15, while a saved 10 becomes 11. commit writes
                        // the change synchronously.
                        if (sharedPreferences.getInt("Level", 1) <= 10) {
                            final SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("Level", 11);
                            edit.commit();
                        }
                        Level10.this.dialogEnd.show();
                    }
                    else {
                        // The new pair is drawn with the same distinct-index rule as the first
                        // one, and both images replay the fade.
                        Level10.this.numLeft = Level10.this.random.nextInt(10);
                        imgLeft.setImageResource(Level10.this.array.images10[Level10.this.numLeft]);
                        imgLeft.startAnimation(anim);
                        textLeft.setText(Level10.this.array.texts10[Level10.this.numLeft]);
                        Level10.this.numRight = Level10.this.random.nextInt(10);
                        while (Level10.this.numRight == Level10.this.numLeft) {
                            Level10.this.numRight = Level10.this.random.nextInt(10);
                        }
                        imgRight.setImageResource(Level10.this.array.images10[Level10.this.numRight]);
                        imgRight.startAnimation(anim);
                        textRight.setText(Level10.this.array.texts10[Level10.this.numRight]);
                        // Re-enabling the other image reopens both choices for the new round. The
                        // touched image was never disabled.
                        imgRight.setEnabled(true);
                    }
                }
                // Returning true consumes ACTION_DOWN, and this is what makes the later ACTION_UP
                // arrive at this listener.
                return true;
            }
        });
        // Mirrors the left handler with the sides swapped: the right image wins when numRight is
        // the larger index.
        imgRight.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    imgLeft.setEnabled(false);
                    // Worked case: numRight 8 and numLeft 2 show img_true on the right image.
                    if (Level10.this.numRight > Level10.this.numLeft) {
                        imgRight.setImageResource(R.drawable.img_true);
                    }
                    else {
                        imgRight.setImageResource(R.drawable.img_false);
                    }
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (Level10.this.numRight > Level10.this.numLeft) {
                        if (Level10.this.count < 20) {
                            ++Level10.this.count;
                        }
                        for (int i = 0; i < 20; ++i) {
                            Level10.this.findViewById(progress[i]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < Level10.this.count; ++j) {
                            Level10.this.findViewById(progress[j]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    else {
                        // This applies the same penalty as the left side, two points off with a
                        // floor of zero.
                        if (Level10.this.count > 0) {
                            if (Level10.this.count == 1) {
                                Level10.this.count = 0;
                            }
                            else {
                                Level10.this.count -= 2;
                            }
                        }
                        for (int k = 0; k < 19; ++k) {
                            Level10.this.findViewById(progress[k]).setBackgroundResource(R.drawable.style_points);
                        }
                        for (int l = 0; l < Level10.this.count; ++l) {
                            Level10.this.findViewById(progress[l]).setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    // Reaching 20 from the right side saves progress and ends the level exactly as
                    // the left side does.
                    if (Level10.this.count == 20) {
                        final SharedPreferences sharedPreferences = Level10.this.getSharedPreferences("Save", MODE_PRIVATE);
                        if (sharedPreferences.getInt("Level", 1) <= 10) {
                            final SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("Level", 11);
                            edit.commit();
                        }
                        Level10.this.dialogEnd.show();
                    }
                    else {
                        Level10.this.numLeft = Level10.this.random.nextInt(10);
                        imgLeft.setImageResource(Level10.this.array.images10[Level10.this.numLeft]);
                        imgLeft.startAnimation(anim);
                        textLeft.setText(Level10.this.array.texts10[Level10.this.numLeft]);
                        Level10.this.numRight = Level10.this.random.nextInt(10);
                        while (Level10.this.numRight == Level10.this.numLeft) {
                            Level10.this.numRight = Level10.this.random.nextInt(10);
                        }
                        imgRight.setImageResource(Level10.this.array.images10[Level10.this.numRight]);
                        imgRight.startAnimation(anim);
                        textRight.setText(Level10.this.array.texts10[Level10.this.numRight]);
                        // The left image was disabled on press, and enabling it again here starts
                        // the next round.
                        imgLeft.setEnabled(true);
                    }
                }
                return true;
            }
        });
    }

    /**
     * The system back key follows the same ad-or-list rule as the on-screen back button, with
     * transition 2 sending the player to the level list.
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
