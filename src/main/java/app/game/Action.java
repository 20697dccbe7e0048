/*
 * One-method callback; NextStepAction2 implements it to run one step of the upgrade screen.
 */
package app.game;

public interface Action {
    void run();
}
