package app.game3;

// The sideways offset of a text too wide for its row, moved by MathUtil.bounce.
public final class ScrollState {
    public int value;
    public int step;

    public ScrollState(int value, int step) {
        this.value = value;
        this.step = step;
    }
}
