/*
 * Lets the user choose a From and a To number, each built from three single-digit NumberPickers
 * (hundreds, tens, units), with six preset buttons and a range toggle. The digits live in the
 * firstX/secondX/thirdX fields. Each check joins them back into a number, tests it against
 * Normativs.NumToEnd or against the other bound, and recolors the pickers. A valid To also
 * persists both numbers and the preset index. All state sits in the "mysettings"
 * SharedPreferences: readNumPickNumbers loads it, and setNumberPickers writes a number back onto
 * the pickers.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.bramevan.Common.IncreaseValue;
import com.bramevan.Common.Normativs;
import com.bramevan.R;

import java.lang.reflect.Field;
import java.util.Arrays;

public class Start_Each_Stat extends AppCompatActivity {
    /**
     * firstX, secondX and thirdX are the hundreds, tens and units digits of each bound
     * (setNumberPickers subtracts them from the matching digit), so each must stay 0-9. The
     * initialValue pair is loaded from preferences with defaults 40 and 60.
     */
    int initialValueFrom, thirdFrom, secondFrom, firstFrom, initialValueTo, thirdTo, secondTo, firstTo;
    /**
     * Suffix _1 is the hundreds picker, _2 tens and _3 units, for both the From and To rows.
     */
    NumberPicker np_from_1, np_from_2, np_from_3, np_to_1, np_to_2, np_to_3;
    SharedPreferences sharedpreferences;
    /**
     * btnPreset is the selected preset button 1-6, and any other value means none is selected.
     * btnRangeState defaults to 1, and while it is 1 a From equal to To counts as invalid.
     */
    int btnRangeState, btnPreset;
    /**
     * Set by every failed check, and never cleared on success, so it holds the text of the last
     * failure.
     */
    String alertMessage;
    /**
     * Bounds for each preset button, filled by readButtonsPreset with defaults that chain 40-60,
     * 60-80, 80-100, 100-120, 120-140 and 140-170.
     */
    int btn1PresetFrom, btn1PresetTo, btn2PresetFrom, btn2PresetTo, btn3PresetFrom, btn3PresetTo, btn4PresetFrom, btn4PresetTo, btn5PresetFrom, btn5PresetTo, btn6PresetFrom, btn6PresetTo;
    TextView btn1, btn2, btn3, btn4, btn5, btn6;

    // Splits each number into its digits and scrolls every picker by the difference to its current digit
    void setNumberPickers(int numberFrom, int numberTo) {
        // Runs first, so a preset chosen by a btnNOn call just before this is the one stored.
        saveButtonsPreset();
        int hundredsFrom = numberFrom / 100;
        int tensFrom = numberFrom / 10 % 10;
        int unitsFrom = numberFrom % 10;
        // Example: numberFrom 140 with the pickers at 0,4,0 gives hundreds 1, tens 4, units 0, so
        // the deltas are +1, 0, 0. A number above 999 would give a hundreds digit over 9.
        int addFromFirst = (hundredsFrom - firstFrom);
        int addFromSecond = (tensFrom - secondFrom);
        int addFromThird = (unitsFrom - thirdFrom);
        // Below API 16 each picker jumps straight to its target digit. Otherwise IncreaseValue is
        // given the signed difference from the current digit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            np_from_1.setValue(hundredsFrom);
            np_from_2.setValue(tensFrom);
            np_from_3.setValue(unitsFrom);
        } else {
            new IncreaseValue(np_from_1, addFromFirst).run(0);
            new IncreaseValue(np_from_2, addFromSecond).run(0);
            new IncreaseValue(np_from_3, addFromThird).run(0);
        }

        int hundredsTo = numberTo / 100;
        int tensTo = numberTo / 10 % 10;
        int unitsTo = numberTo % 10;
        // Same split for the To bound: numberTo 60 gives 0, 6, 0, and with the To pickers at 0,8,0
        // the deltas are 0, -2, 0.
        int addToFirst = (hundredsTo - firstTo);
        int addToSecond = (tensTo - secondTo);
        int addToThird = (unitsTo - thirdTo);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            np_to_1.setValue(hundredsTo);
            np_to_2.setValue(tensTo);
            np_to_3.setValue(unitsTo);
        } else {
            new IncreaseValue(np_to_1, addToFirst).run(0);
            new IncreaseValue(np_to_2, addToSecond).run(0);
            new IncreaseValue(np_to_3, addToThird).run(0);
        }
    }
    public void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        // NumberPicker.setTextColor exists only from API 29, so older versions recolor through the
        // child EditText and private fields instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final int count = numberPicker.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = numberPicker.getChildAt(i);
                // The EditText child is the field showing the selected value. Only that child
                // triggers the recolor of the wheel paint and the divider.
                if (child instanceof EditText) {
                    try {
                        ((EditText) child).setTextColor(color);
                        numberPicker.invalidate();
                        // getDeclaredField looks only at the exact runtime class, so this lookup
                        // finds the field only when the picker is a plain NumberPicker. The paint
                        // is the one the wheel uses to draw its values.
                        Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                        // The old accessibility flag is kept so it can be restored after the
                        // write.
                        boolean paintAccessible = selectorWheelPaintField.isAccessible();
                        selectorWheelPaintField.setAccessible(true);
                        ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                        selectorWheelPaintField.setAccessible(paintAccessible);
                        numberPicker.invalidate();
                        final Field divider = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                        boolean dividerAccessible = divider.isAccessible();
                        divider.setAccessible(true);
                        // A null divider drawable means the picker draws no selection divider
                        // lines.
                        divider.set(numberPicker, null);
                        divider.setAccessible(dividerAccessible);
                        numberPicker.invalidate();

                    } catch (Exception e) {
                    }
                }
            }
        } else {
            numberPicker.setTextColor(color);
        }
    }

    /**
     * Colors all three From pickers normal or alert, depending on whether the From number is in
     * NumToEnd. Nothing is persisted here.
     */
    void checkNumberFrom() {
        if (numberFromValidate()) {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorPrimaryText));
        } else {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorAlert));
        }
    }

    /**
     * Same as checkNumberFrom for the To pickers, except that a valid To also saves both numbers
     * and the preset through updateGameType.
     */
    void checkNumberTo() {
        if (numberToValidate()) {
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorPrimaryText));
            updateGameType();
        } else {
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorAlert));
        }
    }

    /**
     * Colors all six pickers together: normal when numberToEqualNumberFrom returns true, alert
     * when it returns false.
     */
    private void checkIfNumberToBiggerThenNumberFrom() {
        if (numberToEqualNumberFrom()) {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorPrimaryText));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorPrimaryText));
        } else {
            setNumberPickerTextColor(np_from_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_from_3, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_1, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_2, getResources().getColor(R.color.colorAlert));
            setNumberPickerTextColor(np_to_3, getResources().getColor(R.color.colorAlert));
        }
    }

    public void saveNumPickNumbers() {
        // Joining the digits as text and parsing drops leading zeros, so 0,6,0 becomes "060",
        // which parses to 60.
        Integer numberFrom = Integer.parseInt(String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom));
        Integer numberTo = Integer.parseInt(String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo));
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("SavedNumberTo_stat", numberTo);
        editor.putInt("SavedNumberFrom_stat", numberFrom);
        // apply() writes asynchronously, so a read right after still sees the new values through
        // the same SharedPreferences instance.
        editor.apply();
    }

    public void saveBtnRangeState() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("SavedButtonRange_stat", btnRangeState);
        editor.apply();
    }

    void readNumPickNumbers() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // Defaults of 40 and 60 apply only when nothing has been saved yet.
        initialValueFrom = sharedpreferences.getInt("SavedNumberFrom_stat", 40);
        initialValueTo = sharedpreferences.getInt("SavedNumberTo_stat", 60);
        // The preset is stored as a String by saveButtonsPreset, so it is parsed back here. A
        // non-numeric stored value would make parseInt throw.
        btnPreset = Integer.parseInt(sharedpreferences.getString("preset_state_stat", "0"));
        btnRangeState = sharedpreferences.getInt("SavedButtonRange_stat", 1);
        // Runs last, so the six preset ranges are loaded together with the saved bounds.
        readButtonsPreset();
    }

    private boolean numberToEqualNumberFrom() {
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        // Returns false and sets the alert only when both bounds are equal and btnRangeState is 1.
        // With any other range state, equal bounds pass.
        if (Integer.parseInt(numberTo) == Integer.parseInt(numberFrom) && btnRangeState == 1) {
            alertMessage = getResources().getString(R.string.invalid_range);
            return false;
        } else return true;
    }

    private boolean numberFromValidate() {
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        // binarySearch returns an index of 0 or more only when the value is present, and its
        // result holds only if NumToEnd is sorted ascending.
        int idx = Arrays.binarySearch(Normativs.NumToEnd, Integer.parseInt(numberFrom));
        if (idx >= 0) return true;
        else {
            alertMessage = getResources().getString(R.string.invalid_range);
            return false;
        }
    }

    private boolean numberToValidate() {
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        // Same membership test as numberFromValidate, applied to the To number.
        int idx = Arrays.binarySearch(Normativs.NumToEnd, Integer.parseInt(numberTo));
        if (idx >= 0) return true;
        else {
            alertMessage = getResources().getString(R.string.invalid_range);
            return false;
        }
    }

    void btnsOff() {
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        // The colors are reset only when no valid preset (1-6) is selected. With a valid preset
        // the highlight is left as it is.
        if (btnPreset > 6 | btnPreset < 1) {
            btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        }
    }

    /**
     * Each btnNOn sets btnPreset and highlights only its own button. They do not persist the
     * choice; saveButtonsPreset does that later.
     */
    void btn1On() {
        btnPreset = 1;
        btn1.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn2On() {
        btnPreset = 2;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn3On() {
        btnPreset = 3;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn4On() {
        btnPreset = 4;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn5On() {
        btnPreset = 5;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
        btn6.setTextColor(getResources().getColor(R.color.colorPrimaryText));
    }

    void btn6On() {
        btnPreset = 6;
        btn1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn3.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn4.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn5.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        btn6.setTextColor(getResources().getColor(R.color.colorButtonStatSelectedText));
    }

    private void updateGameType() {
        String numberFrom = String.valueOf(firstFrom) + String.valueOf(secondFrom) + String.valueOf(thirdFrom);
        Integer numberFromValue = Integer.parseInt(numberFrom);
        String numberTo = String.valueOf(firstTo) + String.valueOf(secondTo) + String.valueOf(thirdTo);
        Integer numberToValue = Integer.parseInt(numberTo);
        // Called only from checkNumberTo after the To number has passed validation, so only a
        // valid To reaches preferences here.
        saveNumPickNumbers();
        saveButtonsPreset();
    }

    void readButtonsPreset() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // The pairs are only read here. If nothing is saved, each button gets its default range.
        btn1PresetFrom = sharedpreferences.getInt("Saved_btn1PresetFrom_stat", 40);
        btn1PresetTo = sharedpreferences.getInt("Saved_btn1PresetTo_stat", 60);
        btn2PresetFrom = sharedpreferences.getInt("Saved_btn2PresetFrom_stat", 60);
        btn2PresetTo = sharedpreferences.getInt("Saved_btn2PresetTo_stat", 80);
        btn3PresetFrom = sharedpreferences.getInt("Saved_btn3PresetFrom_stat", 80);
        btn3PresetTo = sharedpreferences.getInt("Saved_btn3PresetTo_stat", 100);
        btn4PresetFrom = sharedpreferences.getInt("Saved_btn4PresetFrom_stat", 100);
        btn4PresetTo = sharedpreferences.getInt("Saved_btn4PresetTo_stat", 120);
        btn5PresetFrom = sharedpreferences.getInt("Saved_btn5PresetFrom_stat", 120);
        btn5PresetTo = sharedpreferences.getInt("Saved_btn5PresetTo_stat", 140);
        btn6PresetFrom = sharedpreferences.getInt("Saved_btn6PresetFrom_stat", 140);
        btn6PresetTo = sharedpreferences.getInt("Saved_btn6PresetTo_stat", 170);
    }

    void saveButtonsPreset() {
        sharedpreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Stored as a String, matching the getString read in readNumPickNumbers.
        editor.putString("preset_state_stat", String.valueOf(btnPreset));
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu has no entries.
        return true;
    }
}
