/*
 * Checks off the UI thread whether the internet can actually be reached, then replaces the
 * activity's main content with the section chosen by a view id. The constructor builds a progress
 * dialog that cannot be cancelled, onPreExecute shows it, doInBackground runs isConnected on a
 * worker thread, and onPostExecute closes it and picks a fragment from the id and the Boolean
 * result. The id, the activity and the dialog are set once in the constructor and shared by every
 * callback. Five text sections open with or without a connection; every other id needs one and
 * otherwise only shows a toast.
 */
package com.pellaria.hindismsmessage.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.style.Wave;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.fregment.LatestJokesPictureFrag;
import com.pellaria.hindismsmessage.fregment.MathPaheli;
import com.pellaria.hindismsmessage.fregment.PictureFragOK;
import com.pellaria.hindismsmessage.fregment.PictureListFragDemo;
import com.pellaria.hindismsmessage.fregment.RochakPaheli;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each instance serves one tap, because AsyncTask allows execute() only once per object. The type
 * arguments mean no input, no progress updates and a Boolean connection result handed to
 * onPostExecute.
 */
public class CheckNetMainFrag extends AsyncTask<Void, Void, Boolean> {
    /**
     * Spinner drawn in place of the dialog's default indeterminate progress.
     */
    Wave wave;
    ProgressDialog pDialog;
    String packLink1;
    String packLink2;
    /**
     * The activity whose fragment manager and title are changed; it is also the Context for the
     * connectivity check on the worker thread.
     */
    AppCompatActivity mContext;
    /**
     * Holds the dialog's owner activity, read back in the constructor.
     */
    Activity activity;
    /**
     * View id of the tapped item, matched against R.id constants in onPostExecute.
     */
    int id;

    /**
     * Everything is prepared here so that onPreExecute only has to show the dialog. Because
     * setCancelable(false) stops a back press from closing it, the dialog stays up until
     * onPostExecute or onCancelled closes it.
     */
    public CheckNetMainFrag(int id, AppCompatActivity activity) {
        this.mContext = activity;
        this.id = id;
        wave = new Wave();
        // A six-digit hex colour parses with full alpha, so the spinner is opaque black.
        wave.setColor(Color.parseColor("#000000"));
        pDialog = new ProgressDialog(activity, R.style.Theme_MyDialog);
        pDialog.setOwnerActivity(this.mContext);
        pDialog.setMessage("Wait loading...");
        pDialog.setCancelable(false);
        pDialog.setIndeterminateDrawable(wave);
        // The owner was set two statements above, so this reads back the same object as mContext.
        this.activity = pDialog.getOwnerActivity();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The check avoids calling show() on a dialog that is already visible, and the message set
        // here replaces the one from the constructor.
        if (!pDialog.isShowing()) {
            pDialog.setMessage("Loading....");
            pDialog.show();
        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The check runs here and not on the UI thread because isConnected opens a real HTTP
        // connection, which Android does not allow on the main thread. Its result can take about
        // two seconds at most, given the two timeouts.
        return isConnected(mContext);
    }

    @Override
    protected void onPostExecute(Boolean connect) {
        // This runs on the UI thread. connect cannot be null, because isConnected returns a
        // primitive boolean that is boxed, so unboxing it in the if below cannot throw.
        super.onPostExecute(connect);

        try {
            // The dialog is closed first, so a transaction that throws cannot leave it on screen.
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }
            // One Bundle serves whichever branch runs, and each branch that attaches it first puts
            // its own "tabname" value.
            Bundle bundle = new Bundle();
            Fragment fragment;
            if (connect) {
                switch (id) {
                    // The five text cases all use MathPaheli and differ only in the "tabname"
                    // value and the title. The same five appear again in the offline branch below,
                    // so a change to one of them has to be repeated there.
                    case R.id.ivHindiMessage:
                        fragment = new MathPaheli();
                        bundle.putString("tabname", "hn_hindi_sms");
                        fragment.setArguments(bundle);
                        // replace() removes whatever fragment is in R.id.content_main and adds the
                        // new one under the tag "nohome". commit() only schedules the change, and
                        // it throws IllegalStateException if the activity has already saved its
                        // state; that exception ends in the catch at the bottom.
                        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                        mContext.setTitle("Hindi Message");
                        break;
                    case R.id.ivHindiShayari:
                        fragment = new MathPaheli();
                        bundle.putString("tabname", "hn_hindi_shayari");
                        fragment.setArguments(bundle);
                        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                        mContext.setTitle("Hindi Shayari");
                        break;
                    case R.id.ivHinglishSMS:
                        fragment = new MathPaheli();
                        bundle.putString("tabname", "en_hinglish_sms");
                        fragment.setArguments(bundle);
                        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                        mContext.setTitle("Hinglish SMS");
                        break;
                    case R.id.ivHinglishShayari:
                        fragment = new MathPaheli();
                        bundle.putString("tabname", "en_hinglish_shayari");
                        fragment.setArguments(bundle);
                        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                        mContext.setTitle("Hinglish Shayari");
                        break;
                    case R.id.ivEnglishSMS:
                        fragment = new MathPaheli();
                        bundle.putString("tabname", "en_english_sms");
                        fragment.setArguments(bundle);
                        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                        mContext.setTitle("English SMS");
                        break;
                    case R.id.ivLatestSMS:
                        // Latest Messages uses a text fragment, but it is absent from the offline
                        // branch, so without a connection it falls through to the toast there.
                        fragment = new RochakPaheli();
                        bundle.putString("tabname", "en_english_jokes");
                        fragment.setArguments(bundle);
                        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                        mContext.setTitle("Latest Messages");
                        break;
                    case R.id.ivPicMsg:
                        if (connect) {
                            // Built through its own factory rather than a constructor, and no
                            // setArguments call follows.
                            LatestJokesPictureFrag jokesPictureFrag = LatestJokesPictureFrag.newInstance();
                            bundle.putString("tabname", "en_english_jokes");
                            bundle.putString("MessageText", "==>");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, jokesPictureFrag, "nohome").commit();
                            mContext.setTitle("Latest Jokes");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ivPicFunny:
                        if (connect) {
                            // Gets the same "tabname" value, "en_english_jokes", as the Latest
                            // Messages case.
                            fragment = new PictureFragOK();
                            bundle.putString("tabname", "en_english_jokes");
                            fragment.setArguments(bundle);
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                            mContext.setTitle("Picture Funny Messages");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ivGoodMorning:
                        if (connect) {
                            // Each picture case from here on passes its own pair of strings to
                            // PictureListFragDemo.newInstance and sets the matching title; only
                            // the strings and the title change from case to case.
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("492", "GoodMorningImages");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Good Morning");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.ivGoodNight:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("649", "GoodNightImages");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Good Night");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }


                        break;

                    case R.id.ivBewafaaPic:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("1054", "BewafaShayri");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Bewafa Shayari");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case R.id.ivMotiPic:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("880", "DailyMotivationImages");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Motivational");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case R.id.ivMahadev:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("399", "MahadevStatus");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Mahadev");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case R.id.ivJokesPic:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("1461", "desuhumor");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Desi Humor");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case R.id.ivDeepLife:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("997", "DeepLifeQuotes");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Deep Life");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }


                        break;


                    case R.id.ivHeartTouch:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("830", "hearttouching");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Heart Touching");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case R.id.ivHiddenFilling:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("737", "hiddenfeelings");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Hidden Feelings");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.ivSingleLine:
                        if (connect) {
                            PictureListFragDemo demo = PictureListFragDemo.newInstance("754", "okbyimg");
                            mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, demo, "nohome").commit();
                            mContext.setTitle("Single Line");
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    // An unknown id does nothing and leaves the current fragment in place, but the
                    // dialog is still closed above.
                    default:
                        break;
                }

            } else {

                // Text sections still open without a connection
                if (id == R.id.ivHindiMessage) {
                    fragment = new MathPaheli();
                    bundle.putString("tabname", "hn_hindi_sms");
                    fragment.setArguments(bundle);
                    mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                    mContext.setTitle("Hindi Message");
                } else if (id == R.id.ivHindiShayari) {
                    fragment = new MathPaheli();
                    bundle.putString("tabname", "hn_hindi_shayari");
                    fragment.setArguments(bundle);
                    mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                    mContext.setTitle("Hindi Shayari");
                } else if (id == R.id.ivHinglishSMS) {
                    fragment = new MathPaheli();
                    bundle.putString("tabname", "en_hinglish_sms");
                    fragment.setArguments(bundle);
                    mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                    mContext.setTitle("Hinglish SMS");
                } else if (id == R.id.ivHinglishShayari) {
                    fragment = new MathPaheli();
                    bundle.putString("tabname", "en_hinglish_shayari");
                    fragment.setArguments(bundle);
                    mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                    mContext.setTitle("Hinglish Shayari");
                } else if (id == R.id.ivEnglishSMS) {
                    fragment = new MathPaheli();
                    bundle.putString("tabname", "en_english_sms");
                    fragment.setArguments(bundle);
                    mContext.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, "nohome").commit();
                    mContext.setTitle("English SMS");
                } else {
                    // Every id that is not one of the five text sections ends here, including
                    // Latest Messages and all picture sections, so the current screen stays as it
                    // is and only the long toast appears.
                    Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_LONG).show();

                }


            }
        } catch (Exception e) {
            // Any exception thrown by a transaction or by setTitle is swallowed here with a
            // generic toast, and no stack trace is kept.
            Toast.makeText(mContext, "Restart app something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute when the task is cancelled, so it is the
        // only place the dialog closes in that case and no fragment is changed.
        super.onCancelled();
        if (pDialog.isShowing())
            pDialog.cancel();
    }

    // True only if a network is up and a real request gets an HTTP 200 answer
    public boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, and that case goes straight
        // to false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.isConnected()) {
                try {
                    // The connect and read timeouts are 1000 ms each, so an unreachable host or a
                    // stalled answer costs about one second before it counts as offline. Any
                    // IOException, including those timeouts, falls through to false.
                    HttpURLConnection urlConnection = (HttpURLConnection)
                            new URL("http://www.google.com/").openConnection();
                    urlConnection.setRequestProperty("User-Agent", "test");
                    // "Connection: close" asks the server not to keep the socket open, and the
                    // disconnect() below releases it on this side.
                    urlConnection.setRequestProperty("Connection", "close");
                    urlConnection.setConnectTimeout(1000);
                    urlConnection.setReadTimeout(1000);
                    urlConnection.connect();
                    try {
                        // Only exactly 200 counts as online, and any other code, such as a 3xx
                        // redirect or a 5xx error, falls through to false.
                        if (urlConnection.getResponseCode() == 200) {
                            return true;
                        }
                    } finally {
                        // The finally block disconnects both when returning true and when the code
                        // is not 200.
                        urlConnection.disconnect();
                    }
                } catch (IOException e) {
                }
            }
        }
        // Reached when no network is active, the network is not connected, the response code is
        // not 200, or an IOException occurs.
        return false;
    }
}
