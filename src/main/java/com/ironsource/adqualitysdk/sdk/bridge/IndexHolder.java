/*
 * A mutable box holding a single int index, which can be shared by reference.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IndexHolder {
	public int index;
}
