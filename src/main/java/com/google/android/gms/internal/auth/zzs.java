/*
 * Stores a zzab, an Account, a scope string and a Bundle. On accept, it passes the last three to
 * zzf on the zzi client's zzq() result, along with a new zzw that joins the zzab to the call's
 * TaskCompletionSource.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzs implements RemoteCall {

    public final zzab zza;
    public final Account zzb;
    public final String zzc;
    public final Bundle zzd;

    /**
     * Both parameters are cast without checks, so anything but a zzi and a TaskCompletionSource
     * throws ClassCastException before zzf is reached.
     */
    @Override
    public final void accept(Object c, Object t)
        throws RemoteException {
        zzab callback = this.zza;
        Account account = this.zzb;
        String scope = this.zzc;
        Bundle extras = this.zzd;
        zzi client = (zzi) c;
        TaskCompletionSource source = (TaskCompletionSource) t;
        ((zzp) client.zzq()).zzf(new zzw(callback, source), account, scope, extras);
    }

    public zzs(zzab callback, Account account, String scope, Bundle extras) {
    this.zza = callback;
    this.zzb = account;
    this.zzc = scope;
    this.zzd = extras;
    }
}
