package game;

final class ResumeAction2 implements Tickable{
    public final void update() {
        IconSet.instance.resume();
    }
}
