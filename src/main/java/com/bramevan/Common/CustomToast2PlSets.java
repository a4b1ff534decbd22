/*
 * Builds a toast with a leg score and a set score for each of two players, centred and lifted by
 * 200 pixels. makeText fills the four score views in a fixed order and hides any whose text is
 * null or empty, after which the caller calls show. No message view is looked up, so the message
 * argument has no visible effect.
 */
package com.bramevan.Common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevan.R;

public class CustomToast2PlSets extends Toast {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mView;
    private TextView mCount1TextView;
    private TextView mCount2TextView;
    private TextView mCount1SetTextView;
    private TextView mCount2SetTextView;
    private TextView mMessageTextView;


    public CustomToast2PlSets(Context context) {
        super(context);

        mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);
        mView = mLayoutInflater.inflate(R.layout.toast_win_message_sets_arr,null);

        // Initialise the Views
        initialiseView(mView);

        setView(mView);
        // With CENTER_VERTICAL a negative y offset moves the toast upward, here 200 pixels above
        // the centre.
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, -200);
    }

    /**
     * The leg ids match those of the two-player layout, but they are looked up in the sets layout
     * inflated above.
     */
    private void initialiseView(View view){
        mCount1TextView = view.findViewById(R.id.tv_score_leg_pl1);
        mCount1SetTextView = view.findViewById(R.id.tv_score_set_pl1);
        mCount2TextView = view.findViewById(R.id.tv_score_leg_pl2);
        mCount2SetTextView = view.findViewById(R.id.tv_score_set_pl2);
    }

    public void setCount1(String text){
        if(text!=null && text.length()!=0){
            mCount1TextView.setText(text);
        }else{
            mCount1TextView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the first player's set view, so the leg view stays visible when just this text is
     * empty.
     */
    public void setCount1Set(String text){
        if(text!=null && text.length()!=0){
            mCount1SetTextView.setText(text);
        }else{
            mCount1SetTextView.setVisibility(View.GONE);
        }
    }

    public void setCount2(String text){
        if(text!=null && text.length()!=0){
            mCount2TextView.setText(text);
        }else{
            mCount2TextView.setVisibility(View.GONE);
        }
    }

    public void setCount2Set(String text){
        if(text!=null && text.length()!=0){
            mCount2SetTextView.setText(text);
        }else{
            mCount2SetTextView.setVisibility(View.GONE);
        }
    }


    public void setMessage(String text){
        // в разметке нет поля для сообщения
        if(mMessageTextView==null){
            return;
        }
        if(text!=null && text.length()!=0){
            mMessageTextView.setText(text);
        }else{
            mMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void cancel() {
        super.cancel();
    }


    //Функция создания тоста
    public static CustomToast2PlSets makeText(Context context, String text, String text1, String text2, String text3, String text4){
        // Argument order: text is player 1 legs, text1 player 1 sets, text2 player 2 legs, text3
        // player 2 sets; text4 goes to setMessage, which returns at once.
        CustomToast2PlSets customToast2Pl = new CustomToast2PlSets(context);

        customToast2Pl.setCount1(text);
        customToast2Pl.setCount1Set(text1);
        customToast2Pl.setCount2(text2);
        customToast2Pl.setCount2Set(text3);
        customToast2Pl.setMessage(text4);

        return customToast2Pl;
    }

}
