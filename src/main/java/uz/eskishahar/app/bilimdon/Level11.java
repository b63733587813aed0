package uz.eskishahar.app.bilimdon;

// This project holds no rounds for level 11, so it plays the next level that it holds, level 12.
public class Level11 extends Level12 {
}
