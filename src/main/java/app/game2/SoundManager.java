package app.game2;

// Volume of the game's sounds, 0..100.
public final class SoundManager {
    public static int volume = 100;

    public static void setLevel(int level) {
        volume = level;
    }
}
