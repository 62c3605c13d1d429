package com.talneren.colorfulfund.activity;

/**
 * Holds the welcome screen until run, then calls enterMain, which opens ZRActivityMain.
 */
final class EnterMainRunnable implements Runnable {
  private final ZRActivityWelcome welcome;

  private EnterMainRunnable(ZRActivityWelcome welcome) {
    this.welcome = welcome;
  }

  public static Runnable create(ZRActivityWelcome welcome) {
    return new EnterMainRunnable(welcome);
  }

  @Override
  public void run() {
    welcome.enterMain();
  }
}
