package app;

// The sideways offset of a text too wide for its row, moved by MathUtil.stepOscillator.
public final class ScrollState {
    public int position;
    public int velocity;

    public ScrollState(int position, int velocity) {
        this.position = position;
        this.velocity = velocity;
    }
}
