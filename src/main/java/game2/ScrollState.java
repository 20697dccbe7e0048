package game2;

// The sideways offset of a text too wide for its row, moved by GameUtil.oscillate.
public final class ScrollState {
    public int offset;
    public int direction;

    public ScrollState(int offset, int direction) {
        this.offset = offset;
        this.direction = direction;
    }
}
