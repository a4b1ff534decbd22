/*
 * Static helpers that animate player widgets by setting a transition drawable as the view's
 * background and starting it, plus a fade-out for a player frame. Each start method first sets the
 * background resource through a package-level setter, then casts the new background to
 * TransitionDrawable, so the resource must define a transition or the cast fails. Forward
 * transitions run for 200 ms; the reverse frame transition runs for 100 ms.
 */
package com.bramevan.Common;

import android.graphics.drawable.TransitionDrawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevan.R;

public class Transitions {
    public Transitions() {
    }

    public static void startTransitionFrameThrow(FrameLayout fl_player){
        setTransitionFrame(fl_player, R.drawable.transition_player_throw);
        // Read back after setting, since setBackgroundResource creates a fresh drawable whose
        // transition starts from its first layer.
        TransitionDrawable transition = (TransitionDrawable) fl_player.getBackground();
        transition.startTransition(200);
    }

    public static void startFadeOutThrow(FrameLayout fl_player){
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1000);
        AnimationSet animation1 = new AnimationSet(false);
        animation1.addAnimation(animation);
        // setAnimation only attaches the animation; it plays when the view is next drawn, fading
        // from opaque to transparent over one second while speeding up.
        fl_player.setAnimation(animation1);
    }
    public static void startTransitionLinearThrow(LinearLayout ll_score){
        setTransitionLinear(ll_score, R.drawable.transition_player_throw_36);
        TransitionDrawable transition = (TransitionDrawable) ll_score.getBackground();
        transition.startTransition(200);
    }

    public static void startTransitionNameThrow(TextView tv_name){
        setTransitionTextView(tv_name, R.drawable.transition_player_name_active);
        TransitionDrawable transition = (TransitionDrawable) tv_name.getBackground();
        transition.startTransition(200);
    }

    public static void startTransitionFrameThrowRevers(FrameLayout fl_player){
        setTransitionFrame(fl_player, R.drawable.transition_player_throw_revers);
        TransitionDrawable transition = (TransitionDrawable) fl_player.getBackground();
        transition.startTransition(100);
    }

    static void setTransitionFrame(FrameLayout frameLayout, Integer resourceID) {
        frameLayout.setBackgroundResource(resourceID);
    }

    static void setTransitionLinear(LinearLayout linearLayout, Integer resourceID) {
        linearLayout.setBackgroundResource(resourceID);
    }

    static void setTransitionTextView(TextView textView, Integer resourceID) {
        textView.setBackgroundResource(resourceID);
    }

    public static void setTransitionImageView(ImageView iwImageView, Integer resourceID) {
        iwImageView.setBackgroundResource(resourceID);
    }
}
