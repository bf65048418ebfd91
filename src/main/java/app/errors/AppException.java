/*
 * Abstract checked exception base, so subclasses must be caught or declared.
 */
package app.errors;

public abstract class AppException extends Exception {}
