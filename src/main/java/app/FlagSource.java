package app;

// Marks the battle scene dirty (EnableFlagAction), so that closing the next message goes home.
final class FlagSource {
    final ModeHolder holder;

    FlagSource(ModeHolder holder) {
        this.holder = holder;
    }
}
