/*
 * Work handed to CircularRevealListener and HideOnAnimationEnd, run once their animator ends.
 */
package app.animation;

/**
 * Work to run when an animation ends.
 */
public interface Callback {
  void run();
}
