package com.bramevan.Common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Constants {

    public static long lastClickTime = 0;

    public static final String MyPREF = "MyPref";
    public static final String Saved_show60 = "Saved_show60";
    public static String show60 = "1";
    public static final String BR_STAT_GRAPH = "BRStatGraph";

    // Функция расчета среднего значения элементов массива с индекса mStart до mEnd (не включая), с округлением до 0.1
    public static double averageCalc(double[] m, Integer mStart, Integer mEnd){
        double sum = 0;
        for (int i = mStart; i<mEnd; i++){
            sum += m[i];
        }
        return new BigDecimal((sum/(mEnd - mStart))).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
