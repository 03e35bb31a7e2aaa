/*
 * Callback that receives whether a network is currently available.
 */
package com.app.baseframework.broadcast;

/**
 * 监听网络回调
 */
public interface INetworkListener {
   public void iNetwork(boolean enable);
}
