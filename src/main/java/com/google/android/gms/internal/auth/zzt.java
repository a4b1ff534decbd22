/*
 * Keeps a zzab and a zzbw fixed from construction. On accept, it sends the zzbw to zzd on the zzi
 * client's zzq() result, with a new zzx wrapping the zzab and the supplied TaskCompletionSource.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzt implements RemoteCall {

    public final zzab zza;
    public final zzbw zzb;

    @Override
    public final void accept(Object c, Object t)
        throws RemoteException {
        zzab callback = this.zza;
        zzbw request = this.zzb;
        zzi client = (zzi) c;
        TaskCompletionSource source = (TaskCompletionSource) t;
        ((zzp) client.zzq()).zzd(new zzx(callback, source), request);
    }

    public zzt(zzab callback, zzbw request) {
    this.zza = callback;
    this.zzb = request;
    }
}
