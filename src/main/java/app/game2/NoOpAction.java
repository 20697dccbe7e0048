/*
 * Task whose run has no effect at all.
 */
package app.game2;

final class NoOpAction implements Task{public final void run(){}
        
    
}
