package com.bramevan.x01;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A progress spinner for work that may take a while: show() puts it on screen only when the work
 * is still running after DELAY ms, cancel() ends the wait or takes the spinner away.
 */
public class DelayedProgressDialog extends DialogFragment {

    private static final long DELAY = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentManager fragmentManager;
    private String tag;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() && !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed())
                DelayedProgressDialog.super.show(fragmentManager, tag);
        }
    };

    public DelayedProgressDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        fragmentManager = manager;
        this.tag = tag;
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, DELAY);
    }

    public void cancel() {
        handler.removeCallbacks(showRunnable);
        if (isAdded()) dismissAllowingStateLoss();
    }
}
