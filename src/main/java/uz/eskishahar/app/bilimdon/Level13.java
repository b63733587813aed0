package uz.eskishahar.app.bilimdon;

// Level 12 is the last level this project holds, so level 13 leads back to the level list.
public class Level13 extends GameLevels {
}
