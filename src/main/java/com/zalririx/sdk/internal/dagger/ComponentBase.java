/*
 * An empty abstract class that declares no fields or methods.
 */
package com.zalririx.sdk.internal.dagger;

public abstract class ComponentBase {
}
