/*
 * Keeps score for a two-player duel and runs a 40-minute match clock, with one fragment class
 * serving two pages picked by the "current_page" argument: page 0 builds the life-point counters
 * and page 1 builds the timer. Life points are entered either through a keypad that builds a digit
 * string in buttonInputtv or through two EditTexts, as the "pref_input" preference decides. The
 * plus, minus and halve handlers apply the value, refresh the text and progress bar, and commit
 * the totals under "Player" and "Opponent" so InitializePreferences can restore them. The
 * CountDownTimer is built in onCreate but is started only from the timer page's button, and the
 * flags kept by onPause, onResume and onDestroy are read by its finish handler and by the
 * input-style relaunch check. Two nested dialog fragments show a random die roll or coin flip.
 */
package be.melvavia.duelroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each instance builds the views of only one page, so the view fields of the other page stay null,
 * and a handler must only touch views of its own page.
 */
public class MyFragment extends Fragment {
	/**
	 * Created in every instance, but only the timer page's start button starts it, and onDestroy
	 * cancels it.
	 */
	CountDownTimer matchTimer;
	/**
	 * Holds both the two settings and the persisted life-point totals.
	 */
	SharedPreferences preferences;
	/**
	 * One editor is kept for the fragment's lifetime and reused by every handler, each write being
	 * followed by a synchronous commit.
	 */
	SharedPreferences.Editor spEditor;
	
	/**
	 * Holds the value read in onCreate, so onResume can compare it with the stored setting to
	 * detect a change made while the fragment was away.
	 */
	boolean prefInput = true;
	/**
	 * When true, the keypad, score, reset and timer button handlers play a keyboard-tap haptic
	 * before doing their work.
	 */
	boolean prefFb = false;
	/**
	 * Set in onDestroy so that a later onFinish does not reach through getActivity() for the
	 * vibrator.
	 */
	boolean isDestroyed = false;
	/**
	 * True between onPause and onResume; onFinish skips its dialog while it is set, and onResume
	 * runs the relaunch check only when it is set.
	 */
	boolean isPaused = false;
	
	long pattern[] = { 0,50,100,50,100,50,100,400,100,300,100,350,50,200,100,100,50,600 }; //VibrationPattern: vibrate (50ms) - pause (100ms) - repeat twice.Then vibrate (400ms) - pause (100ms) - vibrate (300ms)
	/**
	 * Holds the amount parsed by the last plus or minus press; it is 0 when nothing was entered,
	 * and that suppresses the result toast.
	 */
	int tempLPvalue = 0;				// Resuable integer.
	/**
	 * The reset button also writes this value into the timer progress bar, so the bar is driven in
	 * milliseconds throughout.
	 */
	int timeStartValue = 2400000;		//Sets the timer to 40 minutes (for milisec differece).
	/**
	 * Starting totals; InitializePreferences replaces them with committed values when there are
	 * any, and the reset-game button restores 8000.
	 */
	int playerLifepoints = 8000;
	int oppLifepoints = 8000;
	
	public static final Handler mHandler = new Handler();
	
	/**
	 * The two typed-entry fields, used only when prefInput is false; each side reads its own
	 * field.
	 */
	EditText playerETLp;
	EditText oppETLp;
	
	TextView timer;
	TextView playerLp;
	TextView oppLp;
	/**
	 * Keypad display holding the digit string being built, where "0" stands for an empty entry;
	 * the keypad handlers keep it to at most four digits.
	 */
	TextView buttonInputtv;
	
	ProgressBar playerBar;
	ProgressBar oppBar;
	ProgressBar timerBar;
	
	Button playerPlus;
	Button playerMinus;
	Button playerHalve;
	Button oppPlus;
	Button oppMinus;
	Button oppHalve;
	Button timerStart;
	Button timerReset;
	Button resetGame;
	Button btnNumPadC;
	Button btnNumPad0;
	Button btnNumPad00;
	Button btnNumPad000;
	Button btnNumPad50;
	Button btnNumPad1;
	Button btnNumPad2;
	Button btnNumPad3;
	Button btnNumPad4;
	Button btnNumPad5;
	Button btnNumPad6;
	Button btnNumPad7;
	Button btnNumPad8;
	Button btnNumPad9;
	
	LinearLayout InputStyleType; 		//Layout to hide when on button-style
	TableLayout InputStyleButtons;		//Layout to hide when on Editext-style
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreateView gives page 0 the life-point layout and page 1 the timer layout; a missing
		// key falls back to page 0.
		mCurrentPage = getArguments().getInt("current_page", 0);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getBaseContext());
		spEditor = preferences.edit();
		// Read for every page: the timer page's buttons use prefFb, and onResume compares
		// prefInput on both pages.
		prefInput = preferences.getBoolean("pref_input", true);
		// Read once per fragment; a setting changed later only takes effect through the relaunch
		// in onResume.
		prefFb = preferences.getBoolean("pref_fb", false);
		
		//Starts the timer with the provided milisec, decreases it each second and finishes with a vibration + AlertDialog.
		matchTimer  = new CountDownTimer(timeStartValue, 1000) {
  		   public void onTick(long millisUntilFinished) {
  			 // Worked example: with 125,000 ms left this gives 125 s, then minutes 2 and seconds
  			 // 5, shown as "2:05"; %02d pads the seconds to two digits.
  			 int seconds = (int) (millisUntilFinished / 1000);
  			 int minutes = seconds / 60;
  			 seconds = seconds % 60;
  			 
  			  timer.setText(String.format("%d:%02d", minutes, seconds));
  			  // The bar gets raw milliseconds, matching the timeStartValue that the reset button
  			  // writes into it.
  			  timerBar.setProgress((int)millisUntilFinished);
  		   }
  		   
  		   public void onFinish() {
  		      // onTick is not called at zero, so the display and bar are forced to the finished
  		      // state here.
  		      timer.setText("0:00");
  		      timerBar.setProgress(0);
  		      // Everything below needs the activity, so it is skipped once onDestroy has set the
  		      // flag.
  		      if(!isDestroyed){
  		      	Vibrator vibrate = (Vibrator)MyFragment.this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
  		      	// A repeat index of -1 plays the pattern once, without looping.
  		      	vibrate.vibrate(pattern, -1);
  		      	// While the fragment is paused only the vibration is given and no dialog is built.
  		      	if(!isPaused){
  		      		AlertDialog.Builder BuildFinished = new AlertDialog.Builder(MyFragment.this.getActivity());
  		      		BuildFinished.setTitle("Time is called");
  		      		BuildFinished.setMessage("Start the \"End of Match\" procedure");
  		      		// Close has no action of its own; choosing it simply dismisses the dialog.
  		      		BuildFinished.setNegativeButton("Close", new DialogInterface.OnClickListener() {
  					
  					@Override
  					public void onClick(DialogInterface dialog, int which) {
  						// Not needed
  						}
  					});
  		      			AlertDialog Finished = BuildFinished.create();
  		      			Finished.show();
  		      		}
  		      	}
  		   };
  		};
	}
	
	/**
	 * Page index copied from the arguments in onCreate: 0 is the life-point page, 1 is the timer
	 * page.
	 */
	int mCurrentPage;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		// Any page number other than 0 or 1 returns a null view.
		switch(mCurrentPage){
			case 0:
				v = inflater.inflate(R.layout.lifepoints_layout, container, false);
				// Binds every life-point view and listener; it has to run on the freshly inflated
				// view before it is returned.
				CreateLifepointsView(v);
				break;
				
			case 1:
				v = inflater.inflate(R.layout.timer_layout, container, false);
				timer = (TextView) v.findViewById(R.id.tvTimer);
	    		// The clock font is loaded from assets each time this view is built.
	    		timer.setTypeface(android.graphics.Typeface.createFromAsset(this.getActivity().getAssets(),"AndroidClock.ttf"));
	    		timerBar = (ProgressBar) v.findViewById(R.id.pbTimer);
	    		
	    		//Initialize and listener for the timerStart-button.
	    		timerStart = (Button) v.findViewById(R.id.btnStart);
	    		timerStart.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						// Start disables itself and enables reset, so a running timer cannot be
						// started twice; after a reset, start counts down from the full 40 minutes
						// again.
						matchTimer.start();
						timerStart.setEnabled(false);
	    				timerReset.setEnabled(true);
						Toast toastStart = Toast.makeText(MyFragment.this.getActivity(), "The timer has started", Toast.LENGTH_SHORT);
	    				toastStart.show();
					}
				});
	    		//Initialize and listener for the timerReset-button.
	    		timerReset = (Button) v.findViewById(R.id.btnReset);
	    		timerReset.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						// Cancel only stops further ticks, so the text and bar are reset by hand
						// on the next lines.
						matchTimer.cancel();
						// This text is written literally and must be kept in step with
						// timeStartValue.
						timer.setText("40:00");
						timerBar.setProgress(timeStartValue);
	    				timerReset.setEnabled(false);
	    				timerStart.setEnabled(true);
						Toast toastReset = Toast.makeText(MyFragment.this.getActivity(), "The timer has been reset", Toast.LENGTH_SHORT);
	    				toastReset.show();
					}
				});
				break;
				
			default:
				break;
		}
		
		return v;
	}
	/**
	 * Binds the life-point page: the font, bars and entry fields first, then one listener per
	 * button, and last InitializePreferences, which needs all of these views and the prefInput
	 * read in onCreate.
	 */
	public void CreateLifepointsView(View v){
		playerLp = (TextView) v.findViewById(R.id.tvPlayerLp);
		playerLp.setTypeface(android.graphics.Typeface.createFromAsset(this.getActivity().getAssets(),"AndroidClock.ttf"));
		oppLp = (TextView) v.findViewById(R.id.tvOpponentLp);
		oppLp.setTypeface(android.graphics.Typeface.createFromAsset(this.getActivity().getAssets(),"AndroidClock.ttf"));
		buttonInputtv = (TextView) v.findViewById(R.id.tvButtonLp);
		// The same clock font is loaded separately for each of the three displays.
		buttonInputtv.setTypeface(android.graphics.Typeface.createFromAsset(this.getActivity().getAssets(),"AndroidClock.ttf"));
	    		
	    playerBar = (ProgressBar) v.findViewById(R.id.pbPlayer);
	    oppBar = (ProgressBar) v.findViewById(R.id.pbOpponent);
	    		
	    playerETLp = (EditText) v.findViewById(R.id.etPlayer);
	    oppETLp = (EditText) v.findViewById(R.id.etOpponent);
	    		
	    // The coin and dice buttons only open their dialogs and give no haptic feedback.
	    Button btnCoinFlip = (Button) v.findViewById(R.id.btnCoinFlip);
	    btnCoinFlip.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showCoinDialog();
					}
				});
	    		
	    Button btnDiceRoll = (Button) v.findViewById(R.id.btnDiceRoll);
	    btnDiceRoll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showDiceDialog();
					}
				});
	    //clear
	    btnNumPadC = (Button) v.findViewById(R.id.btnC);
	    // Clear returns the keypad to its empty state: display "0", the three zero buttons off so
	    // that no leading zero can be typed, and 50 and 1 to 9 on. The same block is repeated
	    // after each plus, minus and reset-game press.
	    btnNumPadC.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						buttonInputtv.setText("0");
						
						btnNumPad0.setEnabled(false);
	    				btnNumPad00.setEnabled(false);
	    				btnNumPad000.setEnabled(false);
	    				
	    				btnNumPad50.setEnabled(true);
	    				btnNumPad1.setEnabled(true);
	    				btnNumPad2.setEnabled(true);
	    				btnNumPad3.setEnabled(true);
	    				btnNumPad4.setEnabled(true);
	    				btnNumPad5.setEnabled(true);
	    				btnNumPad6.setEnabled(true);
	    				btnNumPad7.setEnabled(true);
	    				btnNumPad8.setEnabled(true);
	    				btnNumPad9.setEnabled(true);
					}
				});

	    //0
	    btnNumPad0 = (Button) v.findViewById(R.id.btn0);
	    // The keypad handlers cap the entry at four digits (at most 9999) by disabling every
	    // button whose text would push the entry past four.
	    btnNumPad0.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						buttonInputtv.setText(buttonInputtv.getText().toString() + "0");
						
						// After appending: at two digits 000 would make five; at three digits both
						// 00 and 50 would; any other length is four digits, so every single-digit
						// button goes off. For example, "12" plus 0 gives "120" and disables 00
						// and 50.
						if(buttonInputtv.getText().toString().trim().length() == 2) {
							btnNumPad000.setEnabled(false);
						} else if(buttonInputtv.getText().toString().trim().length() == 3) {
							btnNumPad00.setEnabled(false);
							btnNumPad50.setEnabled(false);
						} else {
							btnNumPad0.setEnabled(false);
							btnNumPad1.setEnabled(false);
							btnNumPad2.setEnabled(false);
							btnNumPad3.setEnabled(false);
							btnNumPad4.setEnabled(false);
							btnNumPad5.setEnabled(false);
							btnNumPad6.setEnabled(false);
							btnNumPad7.setEnabled(false);
							btnNumPad8.setEnabled(false);
							btnNumPad9.setEnabled(false);
						}
					}
				});
	    
	    //00
	    btnNumPad00 = (Button) v.findViewById(R.id.btn00);
	    btnNumPad00.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						// 00 is switched on only at one or two digits, so the result has three or
						// four digits; 000, 00 and 50 therefore go off, and at four digits the
						// single digits go off as well.
						buttonInputtv.setText(buttonInputtv.getText().toString() + "00");
						
						btnNumPad000.setEnabled(false);
						btnNumPad00.setEnabled(false);
						btnNumPad50.setEnabled(false);
						if(buttonInputtv.getText().toString().trim().length() == 4) {
							btnNumPad0.setEnabled(false);
							btnNumPad1.setEnabled(false);
							btnNumPad2.setEnabled(false);
							btnNumPad3.setEnabled(false);
							btnNumPad4.setEnabled(false);
							btnNumPad5.setEnabled(false);
							btnNumPad6.setEnabled(false);
							btnNumPad7.setEnabled(false);
							btnNumPad8.setEnabled(false);
							btnNumPad9.setEnabled(false);
						}
					}
				});
	    
	    //000
	    btnNumPad000 = (Button) v.findViewById(R.id.btn000);
	    btnNumPad000.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						// The handlers here switch 000 on only when a first digit replaces "0", so
						// pressing it gives four digits and locks the whole pad.
						buttonInputtv.setText(buttonInputtv.getText().toString() + "000");
						
						btnNumPad000.setEnabled(false);
						btnNumPad00.setEnabled(false);
						btnNumPad50.setEnabled(false);
						btnNumPad0.setEnabled(false);
						btnNumPad1.setEnabled(false);
						btnNumPad2.setEnabled(false);
						btnNumPad3.setEnabled(false);
						btnNumPad4.setEnabled(false);
						btnNumPad5.setEnabled(false);
						btnNumPad6.setEnabled(false);
						btnNumPad7.setEnabled(false);
						btnNumPad8.setEnabled(false);
						btnNumPad9.setEnabled(false);
					}
				});
	    
	    //50
	    btnNumPad50 = (Button) v.findViewById(R.id.btn50);
	    btnNumPad50.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						// The branch for the display "0" replaces it with "50", which as two
						// digits allows 0 and 00 but not 000. Otherwise 50 appends two digits just
						// as 00 does: for example, "12" gives "1250" and locks the pad.
						if (buttonInputtv.getText().toString() == "0") {
							buttonInputtv.setText("50");
							btnNumPad0.setEnabled(true);
		    				btnNumPad00.setEnabled(true);
						} else {
							buttonInputtv.setText(buttonInputtv.getText().toString() + "50");
							btnNumPad000.setEnabled(false);
							btnNumPad00.setEnabled(false);
							btnNumPad50.setEnabled(false);
							if(buttonInputtv.getText().toString().trim().length() == 4) {
								btnNumPad0.setEnabled(false);
								btnNumPad1.setEnabled(false);
								btnNumPad2.setEnabled(false);
								btnNumPad3.setEnabled(false);
								btnNumPad4.setEnabled(false);
								btnNumPad5.setEnabled(false);
								btnNumPad6.setEnabled(false);
								btnNumPad7.setEnabled(false);
								btnNumPad8.setEnabled(false);
								btnNumPad9.setEnabled(false);
							}
						}
					}
				});
	    
	    //1
	    btnNumPad1 = (Button) v.findViewById(R.id.btn1);
	    btnNumPad1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						// The nine digit buttons differ only in the string they pass to
						// switchNumPadClick.
						switchNumPadClick("1");
					}
				});
	    
	    //2
	    btnNumPad2 = (Button) v.findViewById(R.id.btn2);
	    btnNumPad2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("2");
					}
				});
	    
	    //3
	    btnNumPad3 = (Button) v.findViewById(R.id.btn3);
	    btnNumPad3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("3");
					}
				});
	    
	    //4
	    btnNumPad4 = (Button) v.findViewById(R.id.btn4);
	    btnNumPad4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("4");
					}
				});
	    
	    //5
	    btnNumPad5 = (Button) v.findViewById(R.id.btn5);
	    btnNumPad5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("5");
					}
				});
	    
	    //6
	    btnNumPad6 = (Button) v.findViewById(R.id.btn6);
	    btnNumPad6.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("6");
					}
				});
	    
	    //7
	    btnNumPad7 = (Button) v.findViewById(R.id.btn7);
	    btnNumPad7.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("7");
					}
				});
	    
	    //8
	    btnNumPad8 = (Button) v.findViewById(R.id.btn8);
	    btnNumPad8.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("8");
					}
				});
	    
	    //9
	    btnNumPad9 = (Button) v.findViewById(R.id.btn9);
	    btnNumPad9.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						switchNumPadClick("9");
					}
				});
	    		
	    		//Initialize and listeners for the playerPlus-button.
	    playerPlus = (Button) v.findViewById(R.id.btnPPlus);
	    playerPlus.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
						// prefInput true means keypad input, false means the typed EditText
						// fields; onCreate sets it from "pref_input".
						if(!prefInput){
							// CheckEditText gives 0 and shows a toast when the field is blank, so
							// a blank press leaves the total unchanged.
							tempLPvalue = CheckEditText(playerETLp);
							playerLifepoints = playerLifepoints + tempLPvalue;
							playerLp.setText(String.valueOf(playerLifepoints));
							playerBar.setProgress(playerLifepoints);
							spEditor.putInt("Player", playerLifepoints);
							// Committing after each change lets InitializePreferences restore the
							// total when the view is built again.
							spEditor.commit();
							// Minus and halve are re-enabled here because the minus handler
							// disables them when a total reaches zero.
							if(playerLifepoints > 0){
	    						playerMinus.setEnabled(true);
	    						playerHalve.setEnabled(true);
	    						}
							playerETLp.setText("");
						} else {
							tempLPvalue = CheckTextView(buttonInputtv);
							playerLifepoints = playerLifepoints + tempLPvalue;
							playerLp.setText(String.valueOf(playerLifepoints));
							playerBar.setProgress(playerLifepoints);
							spEditor.putInt("Player", playerLifepoints);
							spEditor.commit();
							if(playerLifepoints > 0){
								playerMinus.setEnabled(true);
								playerHalve.setEnabled(true);
							}
							// Returns the keypad to the same empty state as the clear button.
							buttonInputtv.setText("0");
							btnNumPad0.setEnabled(false);
		    				btnNumPad00.setEnabled(false);
		    				btnNumPad000.setEnabled(false);
		    				
		    				btnNumPad50.setEnabled(true);
		    				btnNumPad1.setEnabled(true);
		    				btnNumPad2.setEnabled(true);
		    				btnNumPad3.setEnabled(true);
		    				btnNumPad4.setEnabled(true);
		    				btnNumPad5.setEnabled(true);
		    				btnNumPad6.setEnabled(true);
		    				btnNumPad7.setEnabled(true);
		    				btnNumPad8.setEnabled(true);
		    				btnNumPad9.setEnabled(true);
						}
						// A zero amount already produced the "Enter a value" toast, so no gain
						// toast follows it.
						if(tempLPvalue > 0){
							Toast toastPlayerPlus = Toast.makeText(MyFragment.this.getActivity(), "You've gained " + String.valueOf(tempLPvalue) + " Lifepoints", Toast.LENGTH_SHORT);
							toastPlayerPlus.show();
						}
					}
				});
	    		
	    		//Initialize and listeners for the playerMinus-button.
	    playerMinus = (Button) v.findViewById(R.id.btnPMinus);
	    playerMinus.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
						// The loss toast is prepared before the zero check below, so that check
						// can swap in the win message.
						Toast toastPlayerMinus;
	    				if(!prefInput){
	    					tempLPvalue = CheckEditText(playerETLp);
	    					playerLifepoints = playerLifepoints - tempLPvalue;
	    					toastPlayerMinus = Toast.makeText(MyFragment.this.getActivity(), "You've lost " + String.valueOf(tempLPvalue) + " Lifepoints", Toast.LENGTH_SHORT);
	    					playerETLp.setText("");
	    				} else {
	    					tempLPvalue = CheckTextView(buttonInputtv);
	    					playerLifepoints = playerLifepoints - tempLPvalue;
	    					toastPlayerMinus = Toast.makeText(MyFragment.this.getActivity(), "You've lost " + String.valueOf(tempLPvalue) + " Lifepoints", Toast.LENGTH_SHORT);
	    					buttonInputtv.setText("0");
	    					btnNumPad0.setEnabled(false);
		    				btnNumPad00.setEnabled(false);
		    				btnNumPad000.setEnabled(false);
		    				
		    				btnNumPad50.setEnabled(true);
		    				btnNumPad1.setEnabled(true);
		    				btnNumPad2.setEnabled(true);
		    				btnNumPad3.setEnabled(true);
		    				btnNumPad4.setEnabled(true);
		    				btnNumPad5.setEnabled(true);
		    				btnNumPad6.setEnabled(true);
		    				btnNumPad7.setEnabled(true);
		    				btnNumPad8.setEnabled(true);
		    				btnNumPad9.setEnabled(true);
	    				}
						// Worked example: 1000 - 2500 = -1500, which is clamped to 0; minus and
						// halve are disabled and the toast becomes the opponent's win. The plus
						// handler and the reset-game button re-enable them.
						if(playerLifepoints <= 0){
	    					playerMinus.setEnabled(false);
    						playerHalve.setEnabled(false);
	    					playerLifepoints = 0;
	    					toastPlayerMinus = Toast.makeText(MyFragment.this.getActivity(), "The opponent has won!", Toast.LENGTH_LONG);
	    					}
	    				playerLp.setText(String.valueOf(playerLifepoints));
						playerBar.setProgress(playerLifepoints);
						spEditor.putInt("Player", playerLifepoints);
						spEditor.commit();
						// Shown only for a non-zero amount, so the win message also needs a
						// non-zero entry.
						if(tempLPvalue > 0){ toastPlayerMinus.show(); }
					}
				});
	    		
	    //Initialize and listeners for the playerHalve-button.
	    		playerHalve = (Button) v.findViewById(R.id.btnPHalve);
	    		playerHalve.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
						// The toast uses floor(n/2) and the new total is ceil(n/2), so the two add
						// back to the old total: 4051 loses 2025 and keeps 2026. A total of 1
						// stays 1, so halving alone never reaches zero.
						Toast toastPlayerHalved = Toast.makeText(MyFragment.this.getActivity(), "You've lost " + String.valueOf(playerLifepoints / 2) + " Lifepoints", Toast.LENGTH_SHORT);
						playerLifepoints = (int)Math.ceil(playerLifepoints / 2.0);
						playerLp.setText(String.valueOf(playerLifepoints));
						playerBar.setProgress(playerLifepoints);
						spEditor.putInt("Player", playerLifepoints);
						spEditor.commit();
						toastPlayerHalved.show();
					}
				});
	    		
	    		//Initialize and listeners for the oppPlus-button.
	    oppPlus = (Button) v.findViewById(R.id.btnOPlus);
	    // The opponent handlers mirror the player ones, using oppETLp, the shared keypad display
	    // and the "Opponent" key.
	    oppPlus.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
	    				if(!prefInput){
	    					tempLPvalue = CheckEditText(oppETLp);
	    					oppLifepoints = oppLifepoints + tempLPvalue;
	    					oppLp.setText(String.valueOf(oppLifepoints));
	    					oppBar.setProgress(oppLifepoints);
	    					spEditor.putInt("Opponent", oppLifepoints);
	    					spEditor.commit();
	    					if(oppLifepoints > 0){
	    						oppMinus.setEnabled(true);
	    						oppHalve.setEnabled(true);
	    						}
	    					oppETLp.setText("");
	    				} else {
	    					tempLPvalue = CheckTextView(buttonInputtv);
	    					oppLifepoints = oppLifepoints + tempLPvalue;
	    					oppLp.setText(String.valueOf(oppLifepoints));
	    					oppBar.setProgress(oppLifepoints);
	    					spEditor.putInt("Opponent", oppLifepoints);
	    					spEditor.commit();
	    					if(oppLifepoints > 0){
	    						oppMinus.setEnabled(true);
	    						oppHalve.setEnabled(true);
	    						}
	    					buttonInputtv.setText("0");
	    					btnNumPad0.setEnabled(false);
		    				btnNumPad00.setEnabled(false);
		    				btnNumPad000.setEnabled(false);
		    				
		    				btnNumPad50.setEnabled(true);
		    				btnNumPad1.setEnabled(true);
		    				btnNumPad2.setEnabled(true);
		    				btnNumPad3.setEnabled(true);
		    				btnNumPad4.setEnabled(true);
		    				btnNumPad5.setEnabled(true);
		    				btnNumPad6.setEnabled(true);
		    				btnNumPad7.setEnabled(true);
		    				btnNumPad8.setEnabled(true);
		    				btnNumPad9.setEnabled(true);
	    				}
						if(tempLPvalue > 0){
							Toast toastOppPlus = Toast.makeText(MyFragment.this.getActivity(), "The opponent has gained " + String.valueOf(tempLPvalue) + " Lifepoints", Toast.LENGTH_SHORT);
							toastOppPlus.show();
						}
					}
				});
	    		
	    		//Initialize and listeners for the oppMinus-button.
	    oppMinus = (Button) v.findViewById(R.id.btnOMinus);
	    oppMinus.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
						Toast toastOppMinus;
	    				if(!prefInput){
	    					tempLPvalue = CheckEditText(oppETLp);
	    					oppLifepoints = oppLifepoints - tempLPvalue;
	    					toastOppMinus = Toast.makeText(MyFragment.this.getActivity(), "The opponent has lost " + String.valueOf(tempLPvalue) + " Lifepoints", Toast.LENGTH_SHORT);
	    					oppETLp.setText("");
	    				} else {
	    					tempLPvalue = CheckTextView(buttonInputtv);
	    					oppLifepoints = oppLifepoints - tempLPvalue;
	    					toastOppMinus = Toast.makeText(MyFragment.this.getActivity(), "The opponent has lost " + String.valueOf(tempLPvalue) + " Lifepoints", Toast.LENGTH_SHORT);
	    					buttonInputtv.setText("0");
	    					btnNumPad0.setEnabled(false);
		    				btnNumPad00.setEnabled(false);
		    				btnNumPad000.setEnabled(false);
		    				
		    				btnNumPad50.setEnabled(true);
		    				btnNumPad1.setEnabled(true);
		    				btnNumPad2.setEnabled(true);
		    				btnNumPad3.setEnabled(true);
		    				btnNumPad4.setEnabled(true);
		    				btnNumPad5.setEnabled(true);
		    				btnNumPad6.setEnabled(true);
		    				btnNumPad7.setEnabled(true);
		    				btnNumPad8.setEnabled(true);
		    				btnNumPad9.setEnabled(true);
	    				}
						// Same clamp as for the player: for example, 300 - 500 becomes 0, the
						// opponent's minus and halve are disabled, and the win toast is shown.
						if(oppLifepoints <= 0){
	    					oppMinus.setEnabled(false);
    						oppHalve.setEnabled(false);
	    					oppLifepoints = 0;
	    					toastOppMinus = Toast.makeText(MyFragment.this.getActivity(), "You've won!", Toast.LENGTH_LONG);
	    				}
	    				oppLp.setText(String.valueOf(oppLifepoints));
	    				oppBar.setProgress(oppLifepoints);
	    				spEditor.putInt("Opponent", oppLifepoints);
						spEditor.commit();
						if(tempLPvalue > 0){ toastOppMinus.show(); }
					}
				});
	    //Initialize and listeners for the oppHalve-button.
	    		oppHalve = (Button) v.findViewById(R.id.btnOHalve);
	    		oppHalve.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
						// As for the player, the toast amount is floored while the remaining total
						// is rounded up.
						Toast toastOppHalved = Toast.makeText(MyFragment.this.getActivity(), "The opponent has lost " + String.valueOf(oppLifepoints / 2) + " Lifepoints", Toast.LENGTH_SHORT);
						oppLifepoints = (int)Math.ceil(oppLifepoints / 2.0);
						oppLp.setText(String.valueOf(oppLifepoints));
						oppBar.setProgress(oppLifepoints);
						spEditor.putInt("Opponent", oppLifepoints);
						spEditor.commit();
						toastOppHalved.show();
					}
				});
	    
	    // Initialize and listeners for the resetGame-button.
	    		resetGame = (Button) v.findViewById(R.id.btnResetGame);
	    		// Puts both totals back to 8000 and commits them, clears whichever input style is
	    		// active, and re-enables minus and halve for both sides; the match timer is not
	    		// touched.
	    		resetGame.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(prefFb){ v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP); }
						
						playerLifepoints = 8000;
						playerBar.setProgress(playerLifepoints);
						oppLifepoints = 8000;
						oppBar.setProgress(oppLifepoints);
						
						playerLp.setText(String.valueOf(playerLifepoints));
						oppLp.setText(String.valueOf(oppLifepoints));
						
						spEditor.putInt("Player", playerLifepoints);
						spEditor.putInt("Opponent", oppLifepoints);
						spEditor.commit();
						
						if(!prefInput){
							playerETLp.setText("");
							oppETLp.setText("");
						} else {
							buttonInputtv.setText("0");
							btnNumPad0.setEnabled(false);
		    				btnNumPad00.setEnabled(false);
		    				btnNumPad000.setEnabled(false);
		    				
		    				btnNumPad50.setEnabled(true);
		    				btnNumPad1.setEnabled(true);
		    				btnNumPad2.setEnabled(true);
		    				btnNumPad3.setEnabled(true);
		    				btnNumPad4.setEnabled(true);
		    				btnNumPad5.setEnabled(true);
		    				btnNumPad6.setEnabled(true);
		    				btnNumPad7.setEnabled(true);
		    				btnNumPad8.setEnabled(true);
		    				btnNumPad9.setEnabled(true);
						}
						playerMinus.setEnabled(true);
						playerHalve.setEnabled(true);
						oppMinus.setEnabled(true);
						oppHalve.setEnabled(true);
						
						Toast toastResetGame = Toast.makeText(MyFragment.this.getActivity(), "The score has been reset", Toast.LENGTH_SHORT);
						toastResetGame.show();
					}
				});
	    		
	    //Retrieve the layouts to be hidden and call InitializePreferences.
	    		InputStyleType = (LinearLayout) v.findViewById(R.id.llInputEditText); 
	    		InputStyleButtons = (TableLayout) v.findViewById(R.id.tlInputButtons);
	    		
	    		InitializePreferences();
	}
	
	//A digit button of the num pad was clicked.
	public void switchNumPadClick(String nmbr) {
		if (buttonInputtv.getText().toString() == "0") {
			buttonInputtv.setText(nmbr);
			btnNumPad0.setEnabled(true);
			btnNumPad00.setEnabled(true);
			btnNumPad000.setEnabled(true);
		} else {
			buttonInputtv.setText(buttonInputtv.getText().toString() + nmbr);
			if(buttonInputtv.getText().toString().trim().length() == 2) {
    			btnNumPad000.setEnabled(false);
    		} else if(buttonInputtv.getText().toString().trim().length() == 3) {
    			btnNumPad00.setEnabled(false);
    			btnNumPad50.setEnabled(false);
    		} else {
    			btnNumPad0.setEnabled(false);
				btnNumPad1.setEnabled(false);
				btnNumPad2.setEnabled(false);
				btnNumPad3.setEnabled(false);
				btnNumPad4.setEnabled(false);
				btnNumPad5.setEnabled(false);
				btnNumPad6.setEnabled(false);
				btnNumPad7.setEnabled(false);
				btnNumPad8.setEnabled(false);
				btnNumPad9.setEnabled(false);
    		}
		}
	}
	
	//Checks if a (value) was entered in the right EditText for TextView
    public int CheckEditText(EditText etText){
    	int value = 0;
    	if(etText.getText().toString().trim().length() > 0 ){
			value = Integer.parseInt(etText.getText().toString());
		} else {
			Toast toastEditTextError = Toast.makeText(MyFragment.this.getActivity(), "Enter a value", Toast.LENGTH_SHORT);
			toastEditTextError.show();
		}
    	return value;
    }
    
    /**
     * Returns the keypad number, with 0 for the empty display "0", which the callers treat as no
     * change and show no result toast for.
     */
    public int CheckTextView(TextView tvText){
    	int value = 0;
    	if(tvText.getText().toString() == "0" ){
			Toast toastEditTextError = Toast.makeText(MyFragment.this.getActivity(), "Enter a value", Toast.LENGTH_SHORT);
			toastEditTextError.show();
		} else {
			value = Integer.parseInt(tvText.getText().toString());
		}
    	return value;
    }
    

    /**
     * Shows the input layout of the style that onCreate read, and loads the persisted totals.
     * The current fields serve as defaults, so a first run keeps 8000. prefInput is only read in
     * onCreate, which is why onResume relaunches when the stored setting differs.
     */
    public void InitializePreferences(){
		if(prefInput){
			System.out.println("IF");
			InputStyleType.setVisibility(View.GONE);
			InputStyleButtons.setVisibility(View.VISIBLE);
			// Only the display text is reset here; the enabled state of the keypad buttons is left
			// as the layout or earlier presses set it.
			buttonInputtv.setText("0");
		} else {
			System.out.println("ELSE");
			InputStyleButtons.setVisibility(View.GONE);
			InputStyleType.setVisibility(View.VISIBLE);
		}
		playerLifepoints = preferences.getInt("Player", playerLifepoints);
		oppLifepoints = preferences.getInt("Opponent", oppLifepoints);
		playerLp.setText(String.valueOf(playerLifepoints));
		playerBar.setProgress(playerLifepoints);
		oppLp.setText(String.valueOf(oppLifepoints));
		oppBar.setProgress(oppLifepoints);
		
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	// Marks the fragment as away so that onFinish skips its dialog and the next onResume runs
    	// the setting check.
    	isPaused = true;
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	// The first onResume after creation skips the check, because isPaused starts false.
    	if(isPaused){
    		// If the stored input style changed while away, the app's launch activity is started
    		// again so that a fresh fragment reads the new style in onCreate;
    		// FLAG_ACTIVITY_CLEAR_TOP clears the activities above it if it is already in the task.
    		if(prefInput != preferences.getBoolean("pref_input", true)){
    			Intent i = MyFragment.this.getActivity().getBaseContext().getPackageManager()
    		            .getLaunchIntentForPackage(MyFragment.this.getActivity().getBaseContext().getPackageName() );
    			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    	startActivity(i);
    		}
    	}
    	isPaused = false;
    }
    
    //Execute when fragment is being destroyed
    @Override
    public void onDestroy(){ 
    	// Set before cancelling so that onFinish, should it run after this point, skips the
    	// vibrator and the dialog.
    	isDestroyed = true;
    	matchTimer.cancel();
    	super.onDestroy(); 
    }
    
    /**
     * Both dialog helpers store into the same myDialog field and show under the tag "dialog", with
     * this fragment as target and request code 1.
     */
    private void showDiceDialog(){
    	myDialog = DiceDialog.newInstance();
        myDialog.setTargetFragment(MyFragment.this, 1);
        myDialog.show(getFragmentManager().beginTransaction(), "dialog");
    }
    
    private void showCoinDialog(){
    	myDialog = CoinDialog.newInstance();
        myDialog.setTargetFragment(MyFragment.this, 1);
        myDialog.show(getFragmentManager().beginTransaction(), "dialog");
    }
    
	/**
	 * Last dialog fragment shown; it is only written by the two helpers above.
	 */
	private DialogFragment myDialog;
    
    /**
     * Static nested class, so the framework can recreate it without an outer fragment instance;
     * newInstance is the factory the helper uses.
     */
    public static class DiceDialog extends DialogFragment {
    	
	   	static DiceDialog newInstance() {
	            return new DiceDialog();
	   	}
	        
	   	@Override
	    public void onCreate(Bundle savedInstanceState) {
	   		super.onCreate(savedInstanceState);
	   		// The no-title style leaves the result text and image as the whole content.
	   		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoTitleDialog);
	   	}
	        
	   	@Override
	   	public Dialog onCreateDialog(Bundle savedInstanceState) {
	   		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
	   		dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
	   		});
	   		
	   		// The dice and coin dialogs share the diceflip_dialog layout; only the image for the
	   		// result is made visible here.
	   		View v = getActivity().getLayoutInflater().inflate(R.layout.diceflip_dialog, null);
	   		TextView message = (TextView) v.findViewById(R.id.dialog_text);
	   		ImageView dice;
	   		// rollDice gives 0 to 5, and case n shows image dice n with the face n + 1: for
	   		// example, 4 shows dice4 and "The result was 5."
	   		switch(rollDice()){
	   			case 0:
	   				dice = (ImageView) v.findViewById(R.id.dice0);
	   				message.setText("The result was 1.");
	   				dice.setVisibility(View.VISIBLE);
	   				break;
	   			case 1:
	   				dice = (ImageView) v.findViewById(R.id.dice1);
	   				message.setText("The result was 2.");
	   				dice.setVisibility(View.VISIBLE);
	   				break;
	   			case 2:
	   				dice = (ImageView) v.findViewById(R.id.dice2);
	   				message.setText("The result was 3.");
	   				dice.setVisibility(View.VISIBLE);
	   				break;
	   			case 3:
	   				dice = (ImageView) v.findViewById(R.id.dice3);
	   				message.setText("The result was 4.");
	   				dice.setVisibility(View.VISIBLE);
	   				break;
	   			case 4:
	   				dice = (ImageView) v.findViewById(R.id.dice4);
	   				message.setText("The result was 5.");
	   				dice.setVisibility(View.VISIBLE);
	   				break;
	   			case 5:
	   				dice = (ImageView) v.findViewById(R.id.dice5);
	   				message.setText("The result was 6.");
	   				dice.setVisibility(View.VISIBLE);
	   				break;
	   		}
	   		
	   		dialog.setView(v);
	   		return dialog.create();
	   	}
	        
	   	private int rollDice() {
	   		// Math.random is in [0, 1), so times 6 truncates to 0 through 5 with equal chance:
	   		// 0.72 × 6 = 4.32 gives 4.
	   		return (int)(Math.random()*6);
	   	}
    }
    
    /**
     * Same structure as DiceDialog, with two outcomes instead of six.
     */
    public static class CoinDialog extends DialogFragment {
    	
	   	static CoinDialog newInstance() {
	   		
	      	return new CoinDialog();
	   	}
	        
	   	@Override
	    public void onCreate(Bundle savedInstanceState) {
	   		super.onCreate(savedInstanceState);
	   		
	   		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoTitleDialog);
	   	}
	        
	   	@Override
	   	public Dialog onCreateDialog(Bundle savedInstanceState) {
	   		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
	   		dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
	   		});
	   		
	   		// Uses the same layout as the dice dialog and makes only the heads or tails image
	   		// visible.
	   		View v = getActivity().getLayoutInflater().inflate(R.layout.diceflip_dialog, null);
	   		TextView message = (TextView) v.findViewById(R.id.dialog_text);
	   		ImageView coin;
	   		if(isHeads()){
	   			coin = (ImageView) v.findViewById(R.id.coin_heads);
	   			message.setText("The result was HEADS.");
	   			coin.setVisibility(View.VISIBLE);
	   		} else {
	   			coin = (ImageView) v.findViewById(R.id.coin_tails);
	   			message.setText("The result was TAILS.");
	   			coin.setVisibility(View.VISIBLE);
	   		}
	   			
	   		dialog.setView(v);
	   		return dialog.create();
	   	}
	   	
	   	private boolean isHeads(){
	   		// (int)(random × 2) is 0 or 1, and 1 counts as heads: 0.6 × 2 = 1.2 gives heads, 0.3 ×
	   		// 2 = 0.6 gives tails.
	   		return (int)(Math.random()*2) == 1;
	   	}
    }
}
