/*
 * Steps a NumberPicker one value at a time, as many times as the absolute increment, first after
 * the delay given to run and then every 80 ms. Each step calls the picker's non-public
 * changeValueByOne through reflection, and the Handler reschedules fire until the counter passes
 * the target.
 */
package com.bramevan.Common;

import android.os.Handler;
import android.util.Log;
import android.widget.NumberPicker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IncreaseValue {

    private final NumberPicker picker;
    private final boolean increment;
    private final int incrementValue;
    private int counter = 0;
    // Задержка, с которой прибавляется следующие значения
    private final int delayNextValue = 80;

    /**
     * Posts to the looper of the thread that creates this object.
     */
    private final Handler handler = new Handler();

    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            fire();
        }
    };

    public IncreaseValue(NumberPicker picker, int incrementValue) {

        this.picker = picker;
        // The sign picks the direction: -3 gives increment false and 3 steps; 0 gives no steps.
        if (incrementValue > 0) {
            increment = true;
            this.incrementValue = incrementValue;
        } else {
            increment = false;
            this.incrementValue = -incrementValue;
        }
    }

    public void run(final int delay) {

        // Задержка, с которой прибавление значений запускается
        handler.postDelayed(fire, delay);
    }

    private void fire() {

        // Если счетчик стал больше количества значений, на которые необходимо увеличить, останавливаем прокрутку
        if (++counter > incrementValue){
            return;
        }
        try {
            Method method = picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(picker, increment);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
            // A failed call is only logged; the next step is still scheduled below.
            Log.d("ContentValues", "...", e);
        }
        handler.postDelayed(fire, delayNextValue);
    }
}
