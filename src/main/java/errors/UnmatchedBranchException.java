/*
 * An unchecked exception with no message, so methods that throw it need not declare it.
 */
package errors;

public final class UnmatchedBranchException extends RuntimeException {
}
