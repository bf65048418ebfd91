/*
 * Describes a failure by its kind, whether it is recoverable, and a text reason.
 */
package results;

public interface Failure {

    FailureKind getKind();

    boolean isRecoverable();

    String getReason();
}
