/*
 * Shows the splash screen with a language choice, asks DatabaseHandler to create its database, and
 * opens Menu. Each button sets the static IsEnglish flag, which Search and Search_Result read when
 * they build their screens, and then starts Menu.
 */
package com.meldetix.pdssc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.meldetix.pdssc.database.DatabaseHandler;

import java.io.IOException;

public class Splash_Activity extends Activity {
 
    // Time Duration to show the splash screen
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * A language flag shared across screens and read when each one is created. It lives only as
     * long as the process, so after a restart it returns to true (English) until a button is
     * pressed.
     */
    public static Boolean IsEnglish =true;
    TextView tv_name;
    Button btn_english,btn_marathi;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_xml);
        tv_name=(TextView)findViewById(R.id.textView_name);
        btn_english=(Button)findViewById(R.id.btn_english);
        btn_marathi=(Button)findViewById(R.id.btn_marathi);
        // The system line separator splits the title over two lines.
        String myString = "EXAMPLE REGION" + System.getProperty("line.separator") + "   TRANSPORT BOARD";
        tv_name.setText(myString);
        
        // Database creation errors are printed or swallowed, and the language buttons are set up
        // either way.
        try {
            DatabaseHandler db=new DatabaseHandler(Splash_Activity.this);
            try {
                db.createDataBase();
            } catch (IOException e) {
            	e.printStackTrace();
            }
           
        }catch (Exception e) {
        }
        btn_english.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Set before Menu starts, so every screen created from here on uses English.
                IsEnglish=true;
                Intent i = new Intent(Splash_Activity.this, Menu.class);
                i.putExtra("loaded_info", " ");
                startActivity(i);
            }
        });
        
        btn_marathi.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Set before Menu starts, so every screen created from here on uses the Marathi
                // layouts and strings.
                IsEnglish=false;
                Intent i = new Intent(Splash_Activity.this, Menu.class);
                i.putExtra("loaded_info", " ");
                startActivity(i);
            }
        });
        
    }

    /**
     * Sleeps SPLASH_TIME_OUT milliseconds (2000) on a worker thread and returns null. Its other
     * callbacks only call super.
     */
    private class BackgroundSplashTask extends AsyncTask<String, Void, Boolean> {

    	@Override
        protected void onPreExecute() {
            super.onPreExecute();
           
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
          
        }
        @Override
        protected Boolean doInBackground(String... params) {
           
        	try {
        		Thread.sleep(SPLASH_TIME_OUT);
        	} catch (InterruptedException e) {
        		e.printStackTrace();
        	}
             
            return null;
        }

    }

}
