package game2;

/**
 * Pairs a soft-key label with the Task that runs when it is chosen.
 */
public final class MenuItem {
    public String label;
    public Task command;

    public MenuItem(String label, Task command) {
        this.label = label;
        this.command = command;
    }
}
