package game;

final class ResumeAction2 implements Tickable{
    public final void update() {
        GameServices.instance.cleanup();
    }
}
