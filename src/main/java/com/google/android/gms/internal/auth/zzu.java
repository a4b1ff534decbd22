/*
 * Carries a zzab and an AccountChangeEventsRequest. accept builds a zzz from the zzab and the
 * call's TaskCompletionSource, then hands it with the request to zze on the zzi client's zzq()
 * result, cast to zzp.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzu implements RemoteCall {


    public final zzab zza;
    public final AccountChangeEventsRequest zzb;

    @Override
    public final void accept(Object c, Object t)
        throws RemoteException {
        zzab callback = this.zza;
        AccountChangeEventsRequest request = this.zzb;
        zzi client = (zzi) c;
        TaskCompletionSource source = (TaskCompletionSource) t;
        // A new zzz is built on every accept, pairing the stored zzab with that call's own
        // TaskCompletionSource.
        zzz listEventsCallback = new zzz(callback, source);
        ((zzp) client.zzq()).zze(listEventsCallback, request);
    }

    public zzu(zzab callback, AccountChangeEventsRequest request) {
    this.zza = callback;
    this.zzb = request;
    }
}
