/*
 * An empty interface; it declares no methods.
 */
package com.app.baseframework.net.define;

public interface INetHttpsCerListener {
}
