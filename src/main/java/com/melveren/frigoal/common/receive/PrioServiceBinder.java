/*
 * Binder whose getService returns the PrioService stored in its field.
 */
package com.melveren.frigoal.common.receive;

import android.os.Binder;

final class PrioServiceBinder extends Binder
{
	PrioService service;

	public final PrioService getService()
	{
		return service;
	}
}
