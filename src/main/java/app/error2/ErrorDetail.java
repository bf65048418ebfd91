package app.error2;

/**
 * The action a report offers: the label of its button or link, and what a tap on it runs.
 */
public abstract class ErrorDetail implements Runnable {
    public ErrorDetail() {
    }

    public abstract int getLabelRes();
}
