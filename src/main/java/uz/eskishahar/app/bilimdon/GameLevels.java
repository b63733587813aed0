package uz.eskishahar.app.bilimdon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The level list. Level 4 is always open; each later level opens once the level before it is won,
 * that is once the saved "Level" is above that level's number.
 */
public class GameLevels extends AppCompatActivity {
    final int[] numbers = {4, 7, 10, 12};
    final Class<?>[] levels = {Level4.class, Level7.class, Level10.class, Level12.class};
    final int[] buttons = {R.id.button_level4, R.id.button_level7, R.id.button_level10, R.id.button_level12};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamelevels);
        getSupportActionBar().hide();

        SharedPreferences save = getSharedPreferences("Save", MODE_PRIVATE);
        final int level = save.getInt("Level", 1);
        for (int i = 0; i < levels.length; i++) {
            final Class<?> next = levels[i];
            TextView button = findViewById(buttons[i]);
            // A closed level is disabled, which greys out its button_on_press background.
            button.setEnabled(i == 0 || level > numbers[i - 1]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GameLevels.this, next));
                    finish();
                }
            });
        }
    }
}
