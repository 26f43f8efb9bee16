// Stand-in for the easemob IM SDK, written for this project: told when the IM connection comes and goes.
package com.easemob.chat;

/**
 * onConnected is called on every successful login. There is no connection to lose in memory, so
 * onDisconnected (with the reason code) is never called by this stand-in.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
