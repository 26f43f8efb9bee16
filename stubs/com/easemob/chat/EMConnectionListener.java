// Stand-in for the easemob IM SDK, written for this project: told when the IM connection comes and goes.
package com.easemob.chat;

/**
 * onConnected is called on every successful login, onDisconnected(error) on logout with error 0.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
