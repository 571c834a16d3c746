/*
 * Single-method callback that receives a result as an untyped Object.
 */
package com.app.word.Utils;

public interface IWcfConsumed {
	void OnWcfConsumed(Object obj);
}
