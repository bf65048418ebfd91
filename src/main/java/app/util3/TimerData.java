/*
 * Immutable value that pairs a remaining time in milliseconds with an int progress, and is
 * compared by both fields.
 */
package app.util3;

public final class TimerData {
  private final long millisUntilFinished;
  private final int progress;

  public TimerData(long millisUntilFinished, int progress) {
    this.millisUntilFinished = millisUntilFinished;
    this.progress = progress;
  }

  public final long getMillisUntilFinished() {
    return this.millisUntilFinished;
  }

  public final int getProgress() {
    return this.progress;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TimerData)) return false;
    TimerData that = (TimerData) other;
    if (this.millisUntilFinished != that.millisUntilFinished)
      return false;
    return this.progress == that.progress;
  }

  @Override
  public int hashCode() {
    // Example: 1000 ms and progress 5 give Long.hashCode(1000) = 1000, then 1000 * 31 + 5 = 31005.
    // Equal objects hash alike because equals and hashCode use the same two fields.
    return Long.hashCode(this.millisUntilFinished) * 31 + Integer.hashCode(this.progress);
  }

  @Override
  public String toString() {
    return "TimerData(millisUntilFinished=" + this.millisUntilFinished + ", progress=" + this.progress + ")";
  }
}
