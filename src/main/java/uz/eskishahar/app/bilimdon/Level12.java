/*
 * Runs one quiz level in which the player taps whichever of two randomly drawn items has the
 * larger strength value in array.strong19, and advances after 20 net correct answers. onCreate
 * builds the screen, loads an interstitial ad, shows a preview dialog, and installs two mirrored
 * touch listeners that share numLeft, numRight and count. Reaching 20 saves progress to
 * SharedPreferences and opens dialogEnd. Every exit path (back key, close button, end dialog's
 * continue) either shows the loaded ad first, with the transition field choosing where the ad's
 * dismissal callback navigates, or navigates directly when no ad is held.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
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

public class Level12 extends AppCompatActivity {

  /**
   * Supplies the parallel tables images19, texts19 and strong19; indexes are drawn with
   * nextInt(30), so each table needs at least 30 entries.
   */
  Array array = new Array();
  Random random = new Random();
  /**
   * Indexes of the pair on screen; both touch listeners read these on ACTION_DOWN and again on
   * ACTION_UP, and replace them after each answer.
   */
  public int numLeft;
  public int numRight;
  /**
   * Net score shown by the 20 progress points, kept between 0 and 20: a right answer adds 1 and a
   * wrong one takes 2.
   */
  public int count = 0;
  Dialog dialog;
  Dialog dialogEnd;

  //ad
  public InterstitialAd mInterstitialAd;
  /**
   * Destination for onAdDismissedFullScreenContent: 1 opens Level13, 2 opens GameLevels, and 0 (no
   * exit requested yet) makes dismissal do nothing.
   */
  public int transition = 0;

  // onBackPressed
  @Override
  public void onBackPressed() {
    // With an ad loaded, the back key only shows it and sets transition to 2, so GameLevels opens
    // from the dismissal callback; super.onBackPressed is never called on either path.
    if (mInterstitialAd != null) {
      transition = 2;
      mInterstitialAd.show(Level12 .this);
    } else {
      try {
        Intent intent = new Intent(Level12.this, GameLevels.class);
        startActivity(intent);
        finish();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Builds the whole level; the preview dialog is shown before any answer, and the touch listeners
   * are the only code that changes count afterwards.
   */
  @RequiresApi(api = Build.VERSION_CODES.Q)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before setContentView, because window features cannot be requested once content has
    // been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.universal);

    //ad
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });

    AdRequest adRequest = new AdRequest.Builder().build();

    // The load is asynchronous; until onAdLoaded runs, mInterstitialAd stays null and every exit
    // takes the direct-navigation branch.
    InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
      @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Routes by the transition value set by whichever control showed the ad; each branch
            // finishes this activity so it does not stay on the back stack.
            try {
              if (transition == 1) {
                Intent i = new Intent(Level12 .this, Level13.class);
                startActivity(i);finish();
              } else if (transition == 2) {
                Intent i = new Intent(Level12 .this, GameLevels.class);
                startActivity(i);finish();
              }
            } catch (Exception e) {
            }
            Log.d("TAG", "The ad was dismissed.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(@NonNull @org.jetbrains.annotations.NotNull AdError adError) {
            // Clearing the reference makes the next back or continue press take the
            // direct-navigation branch; this press still leaves as the dismissal would.
            mInterstitialAd = null;
            Log.d("TAG", "The ad failed to show.");
            onAdDismissedFullScreenContent();
          }

          @Override
          public void onAdShowedFullScreenContent() {
            // Clearing the reference once the ad is on screen means it is shown at most once;
            // later exits navigate directly.
            mInterstitialAd = null;
            Log.d("TAG", "The ad was shown.");
          }
        });
      }

      @Override
      public void onAdFailedToLoad(@org.jetbrains.annotations.NotNull LoadAdError loadAdError) {
        // A failed load leaves no ad, so all exits navigate without one.
        mInterstitialAd = null;
      }
    });

    //text_levels
    TextView text_levels = findViewById(R.id.text_levels);
    text_levels.setText(R.string.level12);
    text_levels.setTextColor(ContextCompat.getColor(this, R.color.black_org));

    // full screen
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // On Android R and later the status bar is hidden through the insets controller; older
      // versions use the fullscreen window flag instead.
      final WindowInsetsController insetsController = getWindow().getInsetsController();
      if (insetsController != null) {
        insetsController.hide(WindowInsets.Type.statusBars());
      }
    } else {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    // Assumes the theme provides a support action bar; getSupportActionBar returns null otherwise
    // and hide would throw.
    ActionBar actionBar = getSupportActionBar();
    actionBar.hide();

    //background
    final ImageView background = findViewById(R.id.background);
    background.setImageResource(R.drawable.level11);

    //images
    final ImageView img_left_11 = findViewById(R.id.img_left);
    //Для работы на устройствах с версией API
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) img_left_11.setClipToOutline(true);

    final ImageView img_right_11 = findViewById(R.id.img_right);
    //Для работы на устройствах с версией API
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) img_right_11.setClipToOutline(true);

    //texts
    final TextView text_left = findViewById(R.id.text_left);
    text_left.setTextColor(ContextCompat.getColor(this, R.color.black_org));

    final TextView text_right = findViewById(R.id.text_right);
    text_right.setTextColor(ContextCompat.getColor(this, R.color.black_org));

    //Close button All Layout
    dialog = new Dialog(Level12.this);
    //Удаляем заголовок
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    //Подключаем верстку
    dialog.setContentView(R.layout.previewdialog);
    //Прозрачный фон
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    //Запрещаем закрывать окно при нажатии вне его области
    dialog.setCancelable(false);
    //img
    ImageView previewimg = dialog.findViewById(R.id.previewimg);
    previewimg.setImageResource(R.drawable.previewimg19);
    //background
    LinearLayout dialogfon = dialog.findViewById(R.id.dialogfon);
    dialogfon.setBackgroundResource(R.drawable.previewbackground11);
    //Text description
    TextView desc = dialog.findViewById(R.id.textdescription);
    desc.setText(R.string.levelNineteen);
    //Кнопка закрыть
    TextView btnclose = dialog.findViewById(R.id.btnclose);
    // Closing the preview leaves the level for GameLevels before any question is answered.
    btnclose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          Intent i = new Intent(Level12.this, GameLevels.class);
          startActivity(i);finish();
        } catch (Exception e) {
        }
        dialog.dismiss();
      }
    });
    //Кнопка продолжить
    TextView continuebtn = dialog.findViewById(R.id.btncontinue);
    // Continue only dismisses the preview, exposing the already prepared first pair.
    continuebtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
          dialog.dismiss();
        } catch (Exception e) {
        }
        }
    });
    // The dialog is not cancelable, so the player must pick close or continue before playing.
    dialog.show();//Показываем диалоговое окно

    //Close button All Layout
    dialogEnd = new Dialog(Level12.this);
    //Удаляем заголовок
    dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
    //Подключаем верстку
    dialogEnd.setContentView(R.layout.dialogend);
    //Задаем фон, ширину и высоту
    dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The end dialog fills the whole window, covering the board once count reaches 20.
    dialogEnd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    //Запрещаем закрывать окно при нажатии вне его области
    dialogEnd.setCancelable(false);
    //background
    LinearLayout dialogfon_end = dialogEnd.findViewById(R.id.dialogfon);
    dialogfon_end.setBackgroundResource(R.drawable.previewbackground11);
    //Text description
    TextView desc_end = dialogEnd.findViewById(R.id.textdescription_end);
    desc_end.setText(R.string.levelNineteen_end);
    //Кнопка закрыть
    TextView btnclose_end = dialogEnd.findViewById(R.id.btnclose);
    btnclose_end.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          Intent i = new Intent(Level12.this, GameLevels.class);
          startActivity(i);finish();
        } catch (Exception e) {
        }
        dialogEnd.dismiss();
      }
    });
    //Кнопка продолжить
    TextView continuebtn_end = dialogEnd.findViewById(R.id.btncontinue);
    continuebtn_end.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Sets transition to 1 so that the ad's dismissal callback opens Level13; without an ad,
        // Level13 opens at once.
        if (mInterstitialAd != null) {
          transition = 1;
          mInterstitialAd.show(Level12 .this);
          dialogEnd.dismiss();
        } else {
            try {
              Intent i = new Intent(Level12.this, Level13.class);
              startActivity(i);finish();
            } catch (Exception e) {
            }
            dialogEnd.dismiss();
        }
      }

    });

    //Close button GameLevels
    TextView button_back = findViewById(R.id.button_back);
    button_back.setBackgroundResource(R.drawable.close_button_on_press);
    button_back.setTextColor(Color.BLACK);
    button_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Same routing as onBackPressed: transition 2 sends the dismissal to GameLevels.
        if (mInterstitialAd != null) {
          transition = 2;
          mInterstitialAd.show(Level12 .this);
        } else {
            try {
              Intent i = new Intent(Level12.this, GameLevels.class);
              startActivity(i);finish();
            } catch (Exception e) {
            }
        }

      }

    });

    //Points
    final int[] progress = new int[]{
      R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5, R.id.point6,
      R.id.point7, R.id.point8, R.id.point9, R.id.point10, R.id.point11, R.id.point12,
      R.id.point13, R.id.point14, R.id.point15, R.id.point16, R.id.point17, R.id.point18,
      R.id.point19, R.id.point20};

    //Анимация Alpha
    Animation an_alp = AnimationUtils.loadAnimation(Level12.this, R.anim.alpha);

    // The first pair is drawn here; the same drawing repeats after every answer that does not
    // finish the level.
    numLeft = random.nextInt(30);
    img_left_11.setImageResource(array.images19[numLeft]);
    text_left.setText(array.texts19[numLeft]);

    numRight = random.nextInt(30);
    // Rerolls the right index until the two strengths differ, which also rules out the same index
    // on both sides; if all 30 strengths were equal this loop would never end.
    while (array.strong19[numLeft] == array.strong19[numRight]){
      numRight = random.nextInt(30);
    }

    img_right_11.setImageResource(array.images19[numRight]);
    text_right.setText(array.texts19[numRight]);

    //Touch
    img_left_11.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // On press the opposite image is disabled, and the touched image immediately shows
        // img_true or img_false depending on whether its strength is the greater one.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          img_right_11.setEnabled(false);

          if (array.strong19[numLeft] > array.strong19[numRight])
            img_left_11.setImageResource(R.drawable.img_true);
          else
            img_left_11.setImageResource(R.drawable.img_false);

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          // Scoring on release: a right answer raises count by 1, up to 20; a wrong one lowers it
          // by 2 but not below 0, e.g. 5 becomes 3, 1 becomes 0, and 0 stays 0.
          if (array.strong19[numLeft] > array.strong19[numRight]) {
            if (count < 20) count++;
            // Repaints the progress bar by first setting points to the plain style and then
            // marking the first count points green, e.g. count 3 turns point1 to point3 green.
            for (int i = 0; i < 20; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points);
            }
            for (int i = 0; i < count; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points_green);
            }
          }
          else {if (count > 0) {if (count == 1) count = 0; else count -= 2;}
            for (int i = 0; i < 19; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points);
            }
            for (int i = 0; i < count; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points_green);
            }
          }

          // Only ACTION_UP reaches this check, so the level ends on the release of the twentieth
          // net correct answer.
          if (count == 20) {
            SharedPreferences saves = getSharedPreferences("Save", MODE_PRIVATE);
            int level = saves.getInt("Level", 1);
            // Writes 13 only when the stored level is 12 or lower, so replaying this level never
            // lowers progress already saved beyond it; an absent key reads as 1, and commit writes
            // synchronously before the dialog appears.
            if (level <= 12) {
              SharedPreferences.Editor editor = saves.edit();
              editor.putInt("Level", 13);
              editor.commit();
            }
            dialogEnd.show();
          }
          else {
            // Drawing a new pair also replaces the img_true or img_false marker with the new
            // item's picture.
            numLeft = random.nextInt(30);
            img_left_11.setImageResource(array.images19[numLeft]);
            text_left.setText(array.texts19[numLeft]);

            numRight = random.nextInt(30);
            while (array.strong19[numLeft] == array.strong19[numRight]){
              numRight = random.nextInt(30);
            }
            img_right_11.setImageResource(array.images19[numRight]);
            text_right.setText(array.texts19[numRight]);

            // Re-enables the right image that ACTION_DOWN disabled; on completion it stays
            // disabled behind dialogEnd.
            img_right_11.setEnabled(true);
          }
        }
        // Returning true consumes ACTION_DOWN, which is required for this listener to receive the
        // matching ACTION_UP.
        return true;
      }
    });

    // Mirror of the left listener with the sides swapped: the right image wins when its strength
    // is greater, and the left image is the one disabled and re-enabled.
    img_right_11.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          img_left_11.setEnabled(false);

          if (array.strong19[numRight] > array.strong19[numLeft])
            img_right_11.setImageResource(R.drawable.img_true);
          else
            img_right_11.setImageResource(R.drawable.img_false);

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          if (array.strong19[numRight] > array.strong19[numLeft]) {
            if (count < 20) count++;
            for (int i = 0; i < 20; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points);
            }
            for (int i = 0; i < count; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points_green);
            }
          }
          else { if (count > 0) {if (count == 1) count = 0; else count -= 2;}
            for (int i = 0; i < 19; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points);
            }
            for (int i = 0; i < count; i++) {
              TextView target = Level12.this.findViewById(progress[i]);
              target.setBackgroundResource(R.drawable.style_points_green);
            }
          }

          if (count == 20) {
            SharedPreferences saves = getSharedPreferences("Save", MODE_PRIVATE);
            int level = saves.getInt("Level", 1);
            if (level <= 12) {
              SharedPreferences.Editor editor = saves.edit();
              editor.putInt("Level", 13);
              editor.commit();
            }
            dialogEnd.show();
          }
          else {
            numLeft = random.nextInt(30);
            img_left_11.setImageResource(array.images19[numLeft]);
            text_left.setText(array.texts19[numLeft]);

            numRight = random.nextInt(30);
            while (array.strong19[numLeft] == array.strong19[numRight]){
              numRight = random.nextInt(30);
            }
            img_right_11.setImageResource(array.images19[numRight]);
            text_right.setText(array.texts19[numRight]);

            // Restores the left image disabled on ACTION_DOWN, so the next pair can be answered
            // from either side.
            img_left_11.setEnabled(true);
          }
        }
        return true;
      }
    });

  }

}
