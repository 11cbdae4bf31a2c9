/*
 * Parental gate that asks the user to add two random digits. A correct sum sets ShareData.parent
 * and opens MainActivity. A wrong or unparseable answer just closes the screen. The activity also
 * finishes whenever it stops, so each visit draws a fresh question.
 */
package com.torravan.extremetoys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torravan.extremetoys.Device.ShareData;

import java.util.Random;

public class ParentActivity extends AppCompatActivity {


    public TextView textView;
    public EditText editText;
    /**
     * Expected sum, fixed in onCreate and compared against the typed answer on every click.
     */
    public int result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);

         textView = findViewById(R.id.textView4);

        Random rnd = new Random();
        // nextInt(10) gives 0 to 9, so result ranges from 0 to 18. For example, 7 and 5 show " = 7
        // + 5" and expect 12.
        int first = rnd.nextInt(10);
        int second = rnd.nextInt(10);
        result = first + second;
        String text = " = " + first + " + " + second;
        textView.setText(text);


        editText = findViewById(R.id.editText);

        Button button = findViewById(R.id.button);

        // Capture button clicks
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

       int answer;
                try {
                    answer = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric answer counts as wrong
                    finish();
                    return;
                }
                // A typed number that parses but differs from the sum, such as 11 for 7 + 5, takes
                // the finish branch.
                if(result == answer)
                {
                    // Marks that the gate was passed before MainActivity starts, so MainActivity
                    // can read the flag when it opens.
                    ShareData.parent = true;

                    Intent intent = new Intent(getApplicationContext(),
                            MainActivity.class);
                    startActivity(intent);
                }
                else
                {
                    finish();
                }


            }
        });



    }




    @Override
    public void onStop() {
        super.onStop();



        // Closes the gate once another screen covers it, whether the answer was right or not.
        // Returning to it needs a new launch and a new question.
        finish();
    }



}
