package app.game;

// The home scene, under the names the screens reach it by.
public final class GameServices {
    public static GameMenu instance;
    public static Scene homeScreen;
}
