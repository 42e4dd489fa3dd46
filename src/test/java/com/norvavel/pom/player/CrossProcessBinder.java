/*
 * Relays binder transactions from a client-side Proxy to a service Binder, so every call is fully
 * parceled as it is between processes.
 */
package com.norvavel.pom.player;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder driver between two processes. It is not the service's Stub, so
 * Stub.asInterface wraps it in a Proxy, and it hands every request Parcel to the service's
 * transact and the service's reply back, so each call is parceled both ways.
 */
public class CrossProcessBinder extends Binder
{
    private final Binder service;

    public CrossProcessBinder(Binder service)
    {
        this.service = service;
    }

    /**
     * Calling transact rather than onTransact runs the service's own dispatch and returns its
     * handled flag unchanged.
     */
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        return service.transact(code, data, reply, flags);
    }
}
