package app.game;

// The sideways offset of a text too wide for its row, moved by GameUtil.stepOscillator.
public final class Scroller {
    public int value;
    public int direction;

    public Scroller(int value, int direction) {
        this.value = value;
        this.direction = direction;
    }
}
