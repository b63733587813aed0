package uz.eskishahar.app.bilimdon;

// This project holds no rounds for level 5, so it plays the next level that it holds, level 7.
public class Level5 extends Level7 {
}
