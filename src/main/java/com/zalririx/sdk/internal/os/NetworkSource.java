/*
 * Empty abstract base type for network sources, with no members.
 */
package com.zalririx.sdk.internal.os;

public abstract class NetworkSource {
}
