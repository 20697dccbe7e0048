package app.game2;

// The sideways offset of a text too wide for its row, moved by MathUtil.bounce.
public final class Scroller {
    public int position;
    public int direction;

    public Scroller(int position, int direction) {
        this.position = position;
        this.direction = direction;
    }
}
