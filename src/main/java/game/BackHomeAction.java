package game;

final class BackHomeAction implements Tickable{
    public final void update() {
        GameServices.instance.cleanup();
    }
}
