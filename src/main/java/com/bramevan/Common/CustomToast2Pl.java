/*
 * Builds a toast that shows two players' leg scores in a custom layout stretched over the screen.
 * makeText creates it and fills each score view, hiding any view whose text is null or empty; the
 * caller then calls show. setMessage has no view to write to, because initialiseView looks up only
 * the two score views.
 */
package com.bramevan.Common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevan.R;

public class CustomToast2Pl extends Toast {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mView;
    private TextView mCount1TextView;
    private TextView mCount2TextView;
    private TextView mMessageTextView;


    public CustomToast2Pl(Context context) {
        super(context);

        mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);
        mView = mLayoutInflater.inflate(R.layout.toast_win_message,null);

        // Initialise the Views
        initialiseView(mView);

        setView(mView);
        // FILL with zero offsets stretches the toast view over the screen in both directions.
        setGravity(Gravity.FILL, 0, 0);
    }

    /**
     * Has to run before any setter, since the setters use these fields directly.
     */
    private void initialiseView(View view){
        mCount1TextView = view.findViewById(R.id.tv_score_leg_pl1);
        mCount2TextView = view.findViewById(R.id.tv_score_leg_pl2);
    }

    /**
     * Null or empty text sets the view to GONE instead of leaving it blank; a later call with text
     * sets the text but leaves it GONE.
     */
    public void setCount1(String text){
        if(text!=null && text.length()!=0){
            mCount1TextView.setText(text);
        }else{
            mCount1TextView.setVisibility(View.GONE);
        }
    }

    public void setCount2(String text){
        if(text!=null && text.length()!=0){
            mCount2TextView.setText(text);
        }else{
            mCount2TextView.setVisibility(View.GONE);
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
    public static CustomToast2Pl makeText(Context context, String text, String text2, String text3){
        // Each call inflates a fresh view, so toasts never share views.
        CustomToast2Pl customToast2Pl = new CustomToast2Pl(context);

        customToast2Pl.setCount1(text);
        customToast2Pl.setCount2(text2);
        customToast2Pl.setMessage(text3);

        return customToast2Pl;
    }

}
