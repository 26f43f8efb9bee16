/*
 * Mirrors the bind state into the static PrioService.instance: the binder's service on connect,
 * null on disconnect.
 */
package com.melveren.frigoal.common.receive;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PrioServiceConnection implements ServiceConnection
{

	@Override
	public final void onServiceConnected(ComponentName name, IBinder iBinder)
	{
		// The cast requires the bound service to return a PrioServiceBinder.
		PrioService.instance = ((PrioServiceBinder) iBinder).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		PrioService.instance = null;
	}
}
