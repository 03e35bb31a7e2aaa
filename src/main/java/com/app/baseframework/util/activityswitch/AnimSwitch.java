/*
 * Kinds of screen transition that DefaultAnimSwitch maps to animation resources.
 */
package com.app.baseframework.util.activityswitch;

public enum AnimSwitch {
  DEFAULT, FROMBOTTOM,FROMTOP,FROMLEFT,FLOATOUT,FROMRIGHT,FLOATIN,
}
