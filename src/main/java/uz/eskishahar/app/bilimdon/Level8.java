package uz.eskishahar.app.bilimdon;

// This project holds no rounds for level 8, so it plays the next level that it holds, level 10.
public class Level8 extends Level10 {
}
