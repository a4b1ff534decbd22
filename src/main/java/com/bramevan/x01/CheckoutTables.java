/*
 * Shows a window where the user dials a three-digit score on three number pickers and sees up to
 * six distinct checkout combinations for it, taken from the Normativs tables. onCreate shrinks the
 * window, reads the starting score from the intent, binds the text views, then the pickers, and
 * only then renders the score, because checkNumberInitial writes to both. Each picker change
 * stores one digit in first, second or third and reruns checkNumber. checkNumber clears the six
 * views, looks the score up, and fills the views in order through printInTextView. printTextView
 * then hides every view left empty.
 */
package com.bramevan.x01;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevan.Common.Normativs;
import com.bramevan.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class CheckoutTables extends AppCompatActivity {

    //Tag for logs
    private static final String TAG = "Tag";

    /**
     * Stays 0 when the intent carries no "initialValue" extra, which renders as digits 0, 0, 0.
     */
    int initialValue = 0;

    //TextViews
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;

    //NumberPickers
    NumberPicker numberPicker1;
    NumberPicker numberPicker2;
    NumberPicker numberPicker3;

    /**
     * Hundreds, tens and units digits of the score. checkNumberInitial and the picker listeners
     * write them, and checkNumber joins them back into checkedNumber.
     */
    int first;
    int second;
    int third;

    //Initial string with number,e.g. "060", "054"
    String checkedNumber;

    //Array with checkouts for the number
    String[] checkedNumberMassive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_tables);

        //Screen Size for New Activity
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Window window = getWindow();
        // The window takes 80% of the screen width and 60% of its height, so a 1080×1920 display
        // gives a window of 864×1152 pixels.
        window.setLayout((int) (width * 0.8), (int) (height * .6));
        //Title
        this.setTitle(getResources().getString(R.string.checkout_tables));

        //Take initial score from the intent
        Intent i = getIntent();
        if (i != null)
            initialValue = i.getIntExtra("initialValue", 0);

        // Views must be bound before checkNumberInitial runs, since it calls setValue and setText
        // on them.
        textViewInit();
        numberPickersInit();
        checkNumberInitial(initialValue);


    }

    //Сheck textView...
    private boolean textView1IsEmpty() {
        // An empty view counts as a free slot. printInTextView fills the first free one, and
        // printTextView hides the empty ones.
        return textView1.getText().length() == 0;
    }

    private boolean textView2IsEmpty() {
        return textView2.getText().length() == 0;
    }

    private boolean textView3IsEmpty() {
        return textView3.getText().length() == 0;
    }

    private boolean textView4IsEmpty() {
        return textView4.getText().length() == 0;
    }

    private boolean textView5IsEmpty() {
        return textView5.getText().length() == 0;
    }

    private boolean textView6IsEmpty() {
        return textView6.getText().length() == 0;
    }

    //Set Number Pickers
    void numberPickersInit() {
        numberPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
        // A range of 0–1 for the hundreds digit limits picked scores to 199.
        numberPicker1.setMaxValue(1);
        numberPicker1.setMinValue(0);
        numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                first = newVal;
                checkNumber();
            }
        });

        numberPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);
        numberPicker2.setMaxValue(9);
        numberPicker2.setMinValue(0);
        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                second = newVal;
                checkNumber();
            }
        });

        numberPicker3 = (NumberPicker) findViewById(R.id.numberPicker3);
        numberPicker3.setMaxValue(9);
        numberPicker3.setMinValue(0);
        numberPicker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                third = newVal;
                checkNumber();
            }
        });
    }

    //Textviews init
    void textViewInit() {
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView1.setText("");
        textView2.setText("");
        textView3.setText("");
        textView4.setText("");
        textView5.setText("");
        textView6.setText("");
        printTextView();
    }

    //CheckNumber Render in TextView from the initial score
    void checkNumberInitial(int number) {
        // Splits the score into digits, e.g. 170 gives 1, 7 and 0, and checkedNumber becomes
        // "170".
        first = (number / 100);
        second = (number / 10) % 10;
        third = (number % 10);
        checkedNumber = String.valueOf(first) + String.valueOf(second) + String.valueOf(third) ;
        numberPicker1.setValue(first);
        numberPicker2.setValue(second);
        numberPicker3.setValue(third);
        checkedNumberMassive = new String[7];
        // Integer.parseInt drops the leading zeros, so "060" is searched as 60. A non-negative
        // result is the matching index, and a negative one means no match. Arrays.binarySearch
        // needs NumToEnd sorted ascending.
        int strPos = java.util.Arrays.binarySearch(Normativs.NumToEnd, Integer.parseInt(checkedNumber));
        // The views are cleared before filling because printInTextView only writes into empty
        // views. Without this, the old combinations would stay and the new ones would be dropped.
        textView1.setText("");
        textView2.setText("");
        textView3.setText("");
        textView4.setText("");
        textView5.setText("");
        textView6.setText("");
        if (strPos >= 0) {
            // The same index is read from all seven CombToEnd tables, giving one candidate per
            // table.
            checkedNumberMassive[0] = Normativs.CombToEnd[strPos];
            checkedNumberMassive[1] = Normativs.CombToEnd2[strPos];
            checkedNumberMassive[2] = Normativs.CombToEnd3[strPos];
            checkedNumberMassive[3] = Normativs.CombToEnd4[strPos];
            checkedNumberMassive[4] = Normativs.CombToEnd5[strPos];
            checkedNumberMassive[5] = Normativs.CombToEnd6[strPos];
            checkedNumberMassive[6] = Normativs.CombToEnd7[strPos];
            // LinkedHashSet drops repeated strings but keeps the order in which they first
            // appeared. If tables 2 and 3 hold the same combination, it is printed once, in the
            // second position.
            HashSet<String> itemsHashSet = new LinkedHashSet<>(Arrays.asList(checkedNumberMassive));
            String[] itemsWithoutDublicate = itemsHashSet.toArray(new String[0]);
            // Up to seven unique strings can reach here, but there are only six views. Once all
            // six are filled, printInTextView ignores the rest.
            for (int i = 0; i < itemsWithoutDublicate.length; i++) {
                printInTextView(itemsWithoutDublicate[i]);
            }
        } else {
            // The "no checkout" text appears only for scores 2 to 170 that are missing from the
            // table. Scores 0, 1 and 171–199 with no entry leave every view empty and hidden.
            if ((Integer.parseInt(checkedNumber) < 171) && ((Integer.parseInt(checkedNumber) > 1)) ) {

                    textView1.setText(getResources().getString(R.string.no_checkout));
            }
        }
        // Recomputes visibility after the fill, which also covers the path where nothing was
        // printed.
        printTextView();
    }

    //CheckNumber
    void checkNumber() {
        // Works like checkNumberInitial, but takes the digits already stored by the picker
        // listener and leaves the pickers alone, so the listeners are not triggered again.
        checkedNumber = String.valueOf(first) + String.valueOf(second) + String.valueOf(third);
        checkedNumberMassive = new String[7];
        int strPos = java.util.Arrays.binarySearch(Normativs.NumToEnd, Integer.parseInt(checkedNumber));
        textView1.setText("");
        textView2.setText("");
        textView3.setText("");
        textView4.setText("");
        textView5.setText("");
        textView6.setText("");
        if (strPos >= 0) {
            checkedNumberMassive[0] = Normativs.CombToEnd[strPos];
            checkedNumberMassive[1] = Normativs.CombToEnd2[strPos];
            checkedNumberMassive[2] = Normativs.CombToEnd3[strPos];
            checkedNumberMassive[3] = Normativs.CombToEnd4[strPos];
            checkedNumberMassive[4] = Normativs.CombToEnd5[strPos];
            checkedNumberMassive[5] = Normativs.CombToEnd6[strPos];
            checkedNumberMassive[6] = Normativs.CombToEnd7[strPos];
            HashSet<String> itemsHashSet = new LinkedHashSet<>(Arrays.asList(checkedNumberMassive));
            String[] itemsWithoutDublicate = itemsHashSet.toArray(new String[0]);
            for (int i = 0; i < itemsWithoutDublicate.length; i++) {
                printInTextView(itemsWithoutDublicate[i]);
            }
        } else {
            // Uses the same 2–170 window as checkNumberInitial for showing the "no checkout"
            // message.
            if ((Integer.parseInt(checkedNumber) < 171) && ((Integer.parseInt(checkedNumber) > 1))) {

                textView1.setText(getResources().getString(R.string.no_checkout));
            }
        }
        printTextView();
    }

    /**
     * Writes into the first empty view among the six, in order from 1 to 6. If all six are filled,
     * the text is discarded. Visibility is refreshed after every call.
     */
    void printInTextView(String PrintText) {
        if (textView1IsEmpty()) {
            textView1.setText(PrintText);
        } else if (textView2IsEmpty()) {
            textView2.setText(PrintText);
        } else if (textView3IsEmpty()) {
            textView3.setText(PrintText);
        } else if (textView4IsEmpty()) {
            textView4.setText(PrintText);
        } else if (textView5IsEmpty()) {
            textView5.setText(PrintText);
        } else if (textView6IsEmpty()) {
            textView6.setText(PrintText);
        }
        printTextView();
    }

    /**
     * GONE, unlike INVISIBLE, frees the view's layout space, so the filled views close up with no
     * gaps.
     */
    void printTextView() {
        if (!textView1IsEmpty()) {
            textView1.setVisibility(View.VISIBLE);
        } else {
            textView1.setVisibility(View.GONE);
        }

        if (!textView2IsEmpty()) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }

        if (!textView3IsEmpty()) {
            textView3.setVisibility(View.VISIBLE);
        } else {
            textView3.setVisibility(View.GONE);
        }

        if (!textView4IsEmpty()) {
            textView4.setVisibility(View.VISIBLE);
        } else {
            textView4.setVisibility(View.GONE);
        }

        if (!textView5IsEmpty()) {
            textView5.setVisibility(View.VISIBLE);
        } else {
            textView5.setVisibility(View.GONE);
        }

        if (!textView6IsEmpty()) {
            textView6.setVisibility(View.VISIBLE);
        } else {
            textView6.setVisibility(View.GONE);
        }


    } // End printTextView

    //Action Bar Init
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the action bar shows no items. Only the home
        // button is handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action bar's up button. Routing it to onBackPressed closes this
        // window just as the system back key would.
        if (id == android.R.id.home) {       // Action Bar BackButton click
            onBackPressed();
            return true;
        }
        // Any other item id falls through to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }


}
