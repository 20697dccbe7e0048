/*
 * Task with an empty execute; running it changes no state.
 */
package game2;

final class NoopAction implements Task {
    @Override
    public final void execute() {
    }
}
