/*
 * Broadcast receiver that checks network availability on each broadcast and passes the result to
 * one static listener.
 */
package com.app.baseframework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.baseframework.util.NetUtil;

/**
 * 监听网络的广播
 */
public class NetworkStateBroadcast extends BroadcastReceiver{

   /**
    * The field is static, so one listener is shared by every receiver; setting another replaces
    * it, and with none set the result is dropped.
    */
   private static INetworkListener networkListener;

   public static void setNetworkListener(INetworkListener network){
      networkListener = network;
   }

   public static void removeNetworkListener(){
      networkListener = null;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      boolean state = NetUtil.isNetworkAvailable(context);
      if(networkListener != null){
         networkListener.iNetwork(state);
      }
   }


}
