/*
 * Runs one level of a compare-the-pair quiz: each round shows two random entries from the level-7
 * tables of Array (image, text and a strong7 score), and the player taps the side with the higher
 * score. Correct taps add one point and wrong taps remove two on a 20-point bar. Reaching 20 saves
 * level 8 as unlocked and opens an end dialog. Leaving the screen goes through a loaded
 * interstitial ad when there is one: the transition field tells the ad's dismiss callback which
 * screen to start. Without an ad, the next screen is started directly.
 */
package uz.eskishahar.app.bilimdon;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class Level7 extends AppCompatActivity
{
    /**
     * Indexes into the level-7 arrays for the pair on screen; both touch listeners read them to
     * score and overwrite them for the next round.
     */
    public int numLeft, numRight;
    Array array = new Array();
    Random random = new Random();
    /**
     * Points earned on the progress bar, kept in the range 0 to 20; 20 ends the level.
     */
    public int count=0;
    Dialog dialog, dialogEnd;
    /**
     * Null until the load callback delivers an ad, and set back to null once the ad is shown or
     * fails to show. Every navigation checks it to choose between showing the ad and starting the
     * next screen directly.
     */
    public InterstitialAd mInterstitialAd;
    // Where to go after the ad is dismissed: 1 = next level, 2 = level list
    public int transition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.universal);

        // The initialize listener does nothing, and the ad load below is issued straight away
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Requests a single interstitial. Only on success is it stored and given the full-screen
        // callback that performs the pending navigation.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent()
                            {
                                // Navigation after the ad depends on the value set just before
                                // show(): 1 starts Level8 and 2 starts GameLevels. With 0, nothing
                                // is started.
                                try {
                                    if (transition == 1) {
                                        Intent intent = new Intent(Level7.this, Level8.class);
                                        startActivity(intent);
                                        Level7.this.finish();
                                    } else if (transition == 2) {
                                        Intent intent = new Intent(Level7.this, GameLevels.class);
                                        startActivity(intent);
                                        Level7.this.finish();
                                    }
                                } catch (Exception e) { }
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError){ mInterstitialAd = null; Log.d("TAG", "The ad failed to show."); onAdDismissedFullScreenContent();}
                            @Override
                            public void onAdShowedFullScreenContent() {mInterstitialAd = null; Log.d("TAG", "The ad was shown.");} }); }
                    // After a failed load the field stays null, and every exit from this screen
                    // skips the ad.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) { mInterstitialAd = null; } });

        TextView text_levels = (TextView)findViewById(R.id.text_levels);
        text_levels.setText(R.string.level7);
        text_levels.setTextColor(Color.WHITE);

        // On API 30 and above the status bar is hidden through the insets controller. Older
        // versions use the fullscreen window flag instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null)
            {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else
        {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getSupportActionBar().hide();

        final ImageView background = (ImageView) findViewById(R.id.background);
        background.setImageResource(R.drawable.level7);
        final ImageView img_left = (ImageView) findViewById(R.id.img_left);
        // Outline clipping is only available from API 21, so the image is clipped to the view's
        // outline only on those versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            img_left.setClipToOutline(true);
        }
        final ImageView img_right = (ImageView) findViewById(R.id.img_right);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            img_right.setClipToOutline(true);
        }
        final TextView text_left = (TextView) findViewById(R.id.text_left);
        text_left.setTextColor(Color.WHITE);
        final TextView text_right = (TextView) findViewById(R.id.text_right);
        text_right.setTextColor(Color.WHITE);

        // Intro dialog shown once when the level opens, before any round is played.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.previewdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key cannot close it; the player has to choose one of its two
        // buttons.
        dialog.setCancelable(false);

        final ImageView previewimg = (ImageView) dialog.findViewById(R.id.previewimg);
        previewimg.setImageResource(R.drawable.previewimg7);

        LinearLayout dialogfon = (LinearLayout) dialog.findViewById(R.id.dialogfon);
        dialogfon.setBackgroundResource(R.drawable.previewbackground7);

        final TextView textdescription = (TextView) dialog.findViewById(R.id.textdescription);
        textdescription.setTextColor(Color.WHITE);
        textdescription.setText(R.string.levelseven);

        final TextView btnclose = (TextView) dialog.findViewById(R.id.btnclose);
        btnclose.setBackgroundResource(R.drawable.button_on_press);
        btnclose.setTextColor(Color.WHITE);
        // Closing the intro leaves for the level list without showing an ad.
        btnclose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Intent intent = new Intent(Level7.this, GameLevels.class);
                    startActivity(intent);
                    Level7.this.finish();
                }
                catch (Exception e) { }
                // Runs even if starting the activity threw, because the exception is swallowed
                // above.
                dialog.dismiss();
            }
        });

        final TextView btncontinue = (TextView) dialog.findViewById(R.id.btncontinue);
        btncontinue.setTextColor(Color.WHITE);
        btncontinue.setBackgroundResource(R.drawable.button_on_press);
        btncontinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Dismissing is all that is needed to start playing: the first pair is already on
                // screen underneath.
                try { dialog.dismiss(); } catch (Exception e) { }
            }
        });
        dialog.show();

        // End-of-level dialog, built up front but shown only from a touch listener when count
        // reaches 20.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialogend);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stretched to match the parent so the end screen covers the whole window.
        dialogEnd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogEnd.setCancelable(false);

        final LinearLayout dialogfonend = (LinearLayout) dialogEnd.findViewById(R.id.dialogfon);
        dialogfonend.setBackgroundResource(R.drawable.previewbackground7_1);

        TextView textdescription_end = (TextView) dialogEnd.findViewById(R.id.textdescription_end);
        textdescription_end.setTextColor(Color.WHITE);
        textdescription_end.setText(R.string.levelseven_end);

        final TextView btnclose_end= (TextView) dialogEnd.findViewById(R.id.btnclose);
        btnclose_end.setTextColor(Color.WHITE);
        btnclose_end.setBackgroundResource(R.drawable.button_on_press);
        // Leaves for the level list without an ad, even when one is loaded.
        btnclose_end.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Intent intent = new Intent(Level7.this, GameLevels.class);
                    startActivity(intent);
                    Level7.this.finish();
                }
                catch (Exception e) { }
                dialogEnd.dismiss();
            }
        });

        final TextView btncontinue_end= (TextView) dialogEnd.findViewById(R.id.btncontinue);
        btncontinue_end.setBackgroundResource(R.drawable.button_on_press);
        btncontinue_end.setTextColor(Color.WHITE);
        btncontinue_end.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With an ad ready, only transition is set here. Level8 is started later by the
                // dismiss callback, while the dialog is closed now so it is not left over the ad.
                if (mInterstitialAd != null)
                {
                    transition = 1;
                    mInterstitialAd.show(Level7.this);
                    dialogEnd.dismiss();
                }
                else
                {
                    try
                    {
                        Intent intent = new Intent(Level7.this, Level8.class);
                        startActivity(intent);
                        Level7.this.finish();
                    }
                    catch (Exception e) { }
                    dialogEnd.dismiss();
                }
            }
        });

        final TextView button_back = (TextView) findViewById(R.id.button_back);
        button_back.setBackgroundResource(R.drawable.button_on_press);
        // On-screen back button. It follows the same ad-or-direct logic as onBackPressed and uses
        // transition 2 for the level list.
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mInterstitialAd != null)
                {
                    transition = 2;
                    mInterstitialAd.show(Level7.this);
                }
                else
                {
                    try
                    {
                        Intent intent = new Intent(Level7.this, GameLevels.class);
                        startActivity(intent);
                        Level7.this.finish();
                    }
                    catch (Exception e) { }
                }
            }
        });

        // View ids of the 20 progress points in order; the first count of them are painted green.
        final int[] progress = {R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5, R.id.point6, R.id.point7, R.id.point8, R.id.point9, R.id.point10,
                R.id.point11, R.id.point12, R.id.point13, R.id.point14, R.id.point15, R.id.point16, R.id.point17, R.id.point18, R.id.point19, R.id.point20};

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);

        // nextInt(40) yields 0 to 39, so each level-7 table in Array has to hold at least 40
        // entries.
        numLeft = random.nextInt(40);
        img_left.setImageResource(array.images7[numLeft]);
        text_left.setText(array.texts7[numLeft]);

        numRight = random.nextInt(40);
        // Re-rolls the right side until the two scores differ, so exactly one side wins. For
        // example, with strong7 values 3 and 3 neither side would be greater and both taps would
        // count as wrong.
        while (array.strong7[numLeft] == array.strong7[numRight])
        {
            numRight = random.nextInt(40);
        }
        img_right.setImageResource(array.images7[numRight]);
        text_right.setText(array.texts7[numRight]);

        // Handles a tap on the left image. Feedback comes on press and scoring on release.
        img_left.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // A disabled view does not get its OnTouchListener called, so the right image
                    // cannot be pressed until this round is resolved.
                    img_right.setEnabled(false);
                    // Shows the true or false mark on the pressed image immediately. The image is
                    // replaced when the next round loads.
                    if (array.strong7[numLeft] > array.strong7[numRight])
                    {
                        img_left.setImageResource(R.drawable.img_true);
                    }
                    else
                    {
                        img_left.setImageResource(R.drawable.img_false);
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (array.strong7[numLeft] > array.strong7[numRight])
                    {
                        // The cap keeps count within the 20 progress views that the loop below
                        // indexes.
                        if (count < 20){count = count + 1;}
                        // Resets every point to the plain style, then paints the first count
                        // green. For example, count 4 makes points 1 to 4 green and the rest
                        // plain.
                        for (int j = 0; j < 20; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < count; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    else
                    {
                        // A wrong answer costs two points without going below zero. For example, 5
                        // becomes 3, and 1 becomes 0 instead of -1.
                        if(count > 0)
                        {
                            if (count == 1){count = 0;}
                            else{count = count - 2;}
                        }
                        for (int j = 0; j < 19; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < count; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    // At 20 points the right image stays disabled and no new pair is drawn. From
                    // then on, only the end dialog drives what happens next.
                    if(count == 20)
                    {
                        SharedPreferences prefs = getSharedPreferences("Save", Context.MODE_PRIVATE);
                        int levelPrefs = prefs.getInt("Level", 1);
                        // Writes 8 only when the saved level is 7 or lower, so further progress is
                        // never lowered. For example, a stored 5 becomes 8, while a stored 10 is
                        // left as it is.
                        if (levelPrefs <= 7)
                        {
                            SharedPreferences.Editor ed = prefs.edit();
                            ed.putInt("Level", 8);
                            // commit() writes synchronously, so the unlock is saved before the
                            // dialog can move the player on.
                            ed.commit();
                        }
                        dialogEnd.show();
                    }
                    else
                    {
                        // Draws a fresh pair the same way as at start-up. The left image also gets
                        // a new picture, which replaces the true or false mark.
                        numLeft = random.nextInt(40);
                        img_left.setImageResource(array.images7[numLeft]);
                        text_left.setText(array.texts7[numLeft]);

                        numRight = random.nextInt(40);
                        while (array.strong7[numLeft] == array.strong7[numRight])
                        {
                            numRight = random.nextInt(40);
                        }
                        img_right.setImageResource(array.images7[numRight]);
                        text_right.setText(array.texts7[numRight]);
                        // Re-enables the side that was locked on press, ready for the next round.
                        img_right.setEnabled(true);
                    }
                }
                // Returning true consumes the press. Without it the view would not receive the
                // matching ACTION_UP, where scoring happens.
                return true;
            }
        });

        // Mirror of the left listener: the roles of numLeft and numRight are swapped, and the left
        // image is the one locked during the press.
        img_right.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Blocks the left image's listener while this press is being resolved.
                    img_left.setEnabled(false);
                    if (array.strong7[numRight] > array.strong7[numLeft])
                    {
                        img_right.setImageResource(R.drawable.img_true);
                    }
                    else
                    {
                        img_right.setImageResource(R.drawable.img_false);
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // The right side is correct only when its score is strictly greater. The
                    // differing-score loop ensures exactly one side can satisfy this.
                    if (array.strong7[numRight] > array.strong7[numLeft])
                    {
                        if (count < 20){count = count + 1;}
                        for (int j = 0; j < 20; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < count; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    else
                    {
                        if(count > 0)
                        {
                            if (count == 1){count = 0;}
                            else{count = count - 2;}
                        }
                        for (int j = 0; j < 19; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points);
                        }
                        for (int j = 0; j < count; j++)
                        {
                            TextView textView = (TextView) findViewById(progress[j]);
                            textView.setBackgroundResource(R.drawable.style_points_green);
                        }
                    }
                    // Shares the unlock and end-dialog logic with the left listener.
                    if(count == 20)
                    {
                        SharedPreferences prefs = getSharedPreferences("Save", Context.MODE_PRIVATE);
                        int levelPrefs = prefs.getInt("Level", 1);
                        if (levelPrefs <= 7)
                        {
                            SharedPreferences.Editor ed = prefs.edit();
                            ed.putInt("Level", 8);
                            ed.commit();
                        }
                        dialogEnd.show();
                    }
                    else
                    {
                        numLeft = random.nextInt(40);
                        img_left.setImageResource(array.images7[numLeft]);
                        text_left.setText(array.texts7[numLeft]);

                        numRight = random.nextInt(40);
                        while (array.strong7[numLeft] == array.strong7[numRight])
                        {
                            numRight = random.nextInt(40);
                        }
                        img_right.setImageResource(array.images7[numRight]);
                        text_right.setText(array.texts7[numRight]);
                        // Unlocks the left image that was disabled on ACTION_DOWN.
                        img_left.setEnabled(true);
                    }
                }
                return true;
            }
        });
    }
    /**
     * The system back key behaves exactly like the on-screen back button: it shows the ad with
     * transition 2 when one is loaded, and otherwise goes straight to the level list.
     */
    @Override
    public void onBackPressed()
    {
        if (mInterstitialAd != null)
        {
            transition = 2;
            mInterstitialAd.show(Level7.this);
        }
        else
        {
            try
            {
                Intent intent = new Intent(Level7.this, GameLevels.class);
                startActivity(intent);
                Level7.this.finish();
            }
            catch (Exception e) { }
        }
    }
}
