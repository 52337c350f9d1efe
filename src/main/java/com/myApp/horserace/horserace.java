/*
 * Runs a seven-horse race game: a picker dialog takes the player's horse, then each lane's
 * animation gets a random duration and the race view replaces the content. The picker handler
 * sorts those durations to fill the shared static place names and result message. The results
 * dialog reads them when the top lane's animation ends. Yes there reopens the picker for another
 * race, while No stops the looping crowd sound and finishes the activity.
 */
package com.myApp.horserace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Keeps the crowd player and the place strings that the picker handler writes and the end-of-race
 * listener reads.
 */
public class horserace extends GraphicsActivity {
	/**
	 * Created and started in onCreate, stopped by the No button and released in onDestroy.
	 */
	MediaPlayer mp;
	Integer choice;
	/**
	 * Only animation0 gets this listener, so the results dialog opens when the top lane's horse
	 * ends, whatever place it took. By then the picker handler has already filled every place
	 * string.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(horserace.this);
    		// Shows places one to seven from the statics, then the win or lose line. It cannot be
    		// cancelled, so it can only close through Yes or No.
    		builder.setMessage("RACE RESULTS:\n\n1 " + first + "\n2 " + second + "\n3 " + third + "\n4 " + fourth + "\n5 " + fifth + "\n6 " + sixth + "\n7 " + seventh + "\n\n" + results + " - Play again?")
    		       .setCancelable(false)
    		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    		           public void onClick(DialogInterface dialog, int id) {
			        	dialog.cancel();
			        	// Yes reopens the horse picker, whose next pick starts a new race.
			        	showDialog(DIALOG_OPTIONS_ID);
    		           }
    		       })
    		       .setNegativeButton("No", new DialogInterface.OnClickListener() {
    		           public void onClick(DialogInterface dialog, int id) {
    		        	// Stopped before finish, and onDestroy then releases it.
    		        	mp.stop();
    		                horserace.this.finish();
    		           }
    		       });
    		AlertDialog alert = builder.create();
    		alert.show();
        	
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }


	/**
	 * The only id onCreateDialog builds a dialog for; any other id yields null.
	 */
	static final int DIALOG_OPTIONS_ID = 0;
	/**
	 * Static, so the anonymous handler and the listener share them. Each race overwrites all
	 * eight, and they stay null until the first pick.
	 */
	static String results;
	static String first;
	static String second;
	static String third;
	static String fourth;
	static String fifth;
	static String sixth;
	static String seventh;
	
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // A new view is made each time this runs, but showDialog keeps the dialog from its first
        // call. Every later race therefore reuses this same view and restarts its animations.
        SampleView sv = new SampleView(this);
        switch(id) {
        case DIALOG_OPTIONS_ID:
            dialog = new AlertDialog.Builder(horserace.this)
                .setTitle("Pick your Horse")
                .setItems(R.array.horselist, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int whichButton){

                	// whichButton is the tapped row, so indexing the same array gives the picked
                	// display name.
                	String[] list = getResources().getStringArray(R.array.horselist);
                	String pick = list[whichButton];
                	Random RNG = new Random();
                	Integer time = 5000;
                	Integer interval = 5000;
                	// Each duration is 5000 plus 0 to 4999, so 5000 to 9999 ms, and the shortest
                	// one crosses first. For example, with racetime0 = 8123 and racetime3 = 5400,
                	// the fourth lane beats the first.
                	Integer racetime0 = time + RNG.nextInt(interval);
                	Integer racetime1 = time + RNG.nextInt(interval);
                	Integer racetime2 = time + RNG.nextInt(interval);
                	Integer racetime3 = time + RNG.nextInt(interval);
                	Integer racetime4 = time + RNG.nextInt(interval);
                	Integer racetime5 = time + RNG.nextInt(interval);
                	Integer racetime6 = time + RNG.nextInt(interval);
                	// Durations are set before startNow, which starts each animation over from the
                	// current time.
                	sv.animation0.setDuration(racetime0);
                	sv.animation1.setDuration(racetime1);
                	sv.animation2.setDuration(racetime2);
                	sv.animation3.setDuration(racetime3);
                	sv.animation4.setDuration(racetime4);
                	sv.animation5.setDuration(racetime5);
                	sv.animation6.setDuration(racetime6);
                	sv.animation0.startNow();
                	sv.animation1.startNow();
                	sv.animation2.startNow();
                	sv.animation3.startNow();
                	sv.animation4.startNow();
                	sv.animation5.startNow();
                	sv.animation6.startNow();
                	// Only the first lane gets the listener that ends the race.
                	sv.animation0.setAnimationListener(new DisplayNextView());
                	// The race view replaces whatever was shown. Its onDraw keeps invalidating, so
                	// the animations advance.
                	setContentView(sv);

                	// Holds the very Integer objects made above, which the == checks below compare
                	// against after the sort.
                	Integer rtime[] = {racetime0,racetime1,racetime2,racetime3,racetime4,racetime5,racetime6};
                	// sorts rtime in place, giving the finishing order
                	Collections.sort(Arrays.asList(rtime));

                	// Like the places below, the winner is rtime[0] by identity, so exactly one
                	// check matches, even when two horses drew the same time.
                	if (rtime[0] == racetime0){
               		// The pick is matched by display name. These literals must match the
               		// horselist entries exactly, in the order of racetime0..6.
               		if (pick.contentEquals("Black Beauty")){
               			results = "Black Beauty wins! - You win!!";
               		} else {
               			results = "Black Beauty wins! - " + pick + " lost!!";
               		}
            		first = "Black Beauty";
               	}
                	// Example: with times 7200, 5100 and higher, rtime[0] is racetime1's object,
                	// so only this check fires and Red Rum takes first.
                	if (rtime[0] == racetime1){
               		if (pick.contentEquals("Red Rum")){
               			results = "Red Rum wins! - You win!!";
               		} else {
               			results = "Red Rum wins! - " + pick + " lost!!";
               		}
           			first = "Red Rum";
                	}

                	if (rtime[0] == racetime2){
               		if (pick.contentEquals("Morning Bliss")){
               			results = "Morning Bliss wins! - You win!!";
               		} else {
               			results = "Morning Bliss wins! - " + pick + " lost!!";
               		}
           			first = "Morning Bliss";
                	}

                	if (rtime[0] == racetime3){
               		if (pick.contentEquals("Speed")){
               			results = "Speed wins! - You win !!";
               		} else {
               			results = "Speed wins! - " + pick + " lost!!";
               			}	
           			first = "Speed";
                	}

                	if (rtime[0] == racetime4){
               		if (pick.contentEquals("Trail Blazer")){
               			results = "Trail Blazer wins! - You win";
               		} else {
               			results = "Trail Blazer wins! - " + pick + " lost!!";
               		}
           			first = "Trail Blazer";
                	}

                	if (rtime[0] == racetime5){
               		if (pick.contentEquals("Enigma")){
               			results = "Enigma wins! - You win!!";
               		} else {
               			results = "Enigma wins! - " + pick + " lost!!";
               			}
           			first = "Enigma";
                	}

                	if (rtime[0] == racetime6){
               		if (pick.contentEquals("Sundance")){
               			results = "Sundance wins! - You wins!";
               		} else {
               			results = "Sundance wins! - " + pick + " lost!!";
               			}
           			first = "Sundance";
                	}
                	
                	// Places two to seven use the same reference matching as the winner, but set
                	// only the name. The lane order racetime0 to 6 must stay paired with the same
                	// seven names.
                	if (rtime[1] == racetime0){second = "Black Beauty";} 
                	if (rtime[1] == racetime1){second = "Red Rum";} 
                	if (rtime[1] == racetime2){second = "Morning Bliss";} 
                	if (rtime[1] == racetime3){second = "Speed";} 
                	if (rtime[1] == racetime4){second = "Trail Blazer";} 
                	if (rtime[1] == racetime5){second = "Enigma";} 
                	if (rtime[1] == racetime6){second = "Sundance";} 
                	if (rtime[2] == racetime0){third = "Black Beauty";} 
                	if (rtime[2] == racetime1){third = "Red Rum";} 
                	if (rtime[2] == racetime2){third = "Morning Bliss";} 
                	if (rtime[2] == racetime3){third = "Speed";} 
                	if (rtime[2] == racetime4){third = "Trail Blazer";} 
                	if (rtime[2] == racetime5){third = "Enigma";} 
                	if (rtime[2] == racetime6){third = "Sundance";} 
                	if (rtime[3] == racetime0){fourth = "Black Beauty";} 
                	if (rtime[3] == racetime1){fourth = "Red Rum";} 
                	if (rtime[3] == racetime2){fourth = "Morning Bliss";} 
                	if (rtime[3] == racetime3){fourth = "Speed";} 
                	if (rtime[3] == racetime4){fourth = "Trail Blazer";} 
                	if (rtime[3] == racetime5){fourth = "Enigma";} 
                	if (rtime[3] == racetime6){fourth = "Sundance";} 
                	if (rtime[4] == racetime0){fifth = "Black Beauty";} 
                	if (rtime[4] == racetime1){fifth = "Red Rum";} 
                	if (rtime[4] == racetime2){fifth = "Morning Bliss";} 
                	if (rtime[4] == racetime3){fifth = "Speed";} 
                	if (rtime[4] == racetime4){fifth = "Trail Blazer";} 
                	if (rtime[4] == racetime5){fifth = "Enigma";} 
                	if (rtime[4] == racetime6){fifth = "Sundance";} 
                	if (rtime[5] == racetime0){sixth = "Black Beauty";} 
                	if (rtime[5] == racetime1){sixth = "Red Rum";} 
                	if (rtime[5] == racetime2){sixth = "Morning Bliss";} 
                	if (rtime[5] == racetime3){sixth = "Speed";} 
                	if (rtime[5] == racetime4){sixth = "Trail Blazer";} 
                	if (rtime[5] == racetime5){sixth = "Enigma";} 
                	if (rtime[5] == racetime6){sixth = "Sundance";} 
                	if (rtime[6] == racetime0){seventh = "Black Beauty";} 
                	if (rtime[6] == racetime1){seventh = "Red Rum";} 
                	if (rtime[6] == racetime2){seventh = "Morning Bliss";} 
                	if (rtime[6] == racetime3){seventh = "Speed";} 
                	if (rtime[6] == racetime4){seventh = "Trail Blazer";} 
                	if (rtime[6] == racetime5){seventh = "Enigma";} 
                	if (rtime[6] == racetime6){seventh = "Sundance";} 

                	}
                	
                }
            

                )
                .create();
            break;
        default:
            // An unknown id leaves no dialog to show.
            dialog = null;
            break;
        }        
        return dialog;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crowd sound loops for the whole activity. No stops it, and onDestroy releases it.
		mp = MediaPlayer.create(horserace.this, R.raw.crowd);
		mp.setLooping(true);
		mp.start();
		// The picker is the first screen. No layout is set here, so the race view only appears
		// after a pick.
		showDialog(DIALOG_OPTIONS_ID);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		// Back, or a recreation for the forced portrait, would otherwise leave it playing.
		mp.release();
		super.onDestroy();
	}

	/**
	 * Draws seven named lanes with divider lines and seven moving horse drawables. The animations
	 * are fields so the outer picker handler can set their durations and start them.
	 */
	private static class SampleView extends View {
		/**
		 * The names are offset by one: mDrawable moves with animation0, and each mDrawableN moves
		 * with animation N+1.
		 */
		private AnimateDrawable mDrawable;
		private Animation animation0;
		private AnimateDrawable mDrawable0;
		private Animation animation1;
		private AnimateDrawable mDrawable1;
		private Animation animation2;
		private AnimateDrawable mDrawable2;
		private Animation animation3;
		private AnimateDrawable mDrawable3;
		private Animation animation4;
		private AnimateDrawable mDrawable4;
		private Animation animation5;
		private AnimateDrawable mDrawable5;
		private Animation animation6;

		public SampleView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);

			Drawable d = context.getResources().getDrawable(R.drawable.icon);
			// Every drawable below is bounded by d's intrinsic size, so all seven share the first
			// image's width and height.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// Uses absolute pixels: x runs from 0 to 300 while y stays at 10. Each later lane adds
			// 50, giving 60, 110 and so on up to 310, to line up with the name rows in onDraw.
			animation0 = new TranslateAnimation(0, 300, 10, 10);
			// Plays once, so the end callback fires once per race.
			animation0.setRepeatCount(0);
			// With absolute deltas the sizes given here do not change the path. The call readies
			// the animation, since it is not attached to a view.
			animation0.initialize(10, 10, 10, 10);
			mDrawable = new AnimateDrawable(d, animation0);

			Drawable d0 = context.getResources().getDrawable(R.drawable.icon0);
			d0.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			animation1 = new TranslateAnimation(0, 300, 60, 60);
			animation1.setRepeatCount(0);
			animation1.initialize(10, 10, 10, 10);
			mDrawable0 = new AnimateDrawable(d0, animation1);

			Drawable d1 = context.getResources().getDrawable(R.drawable.icon1);
			d1.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			animation2 = new TranslateAnimation(0, 300, 110, 110);
			animation2.setRepeatCount(0);
			animation2.initialize(10, 10, 10, 10);
			mDrawable1 = new AnimateDrawable(d1, animation2);

			Drawable d2 = context.getResources().getDrawable(R.drawable.icon2);
			d2.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			animation3 = new TranslateAnimation(0, 300, 160, 160);
			animation3.setRepeatCount(0);
			animation3.initialize(10, 10, 10, 10);
			mDrawable2 = new AnimateDrawable(d2, animation3);

			// Images repeat across lanes: lanes four to six reuse icon0, icon and icon2.
			Drawable d3 = context.getResources().getDrawable(R.drawable.icon0);
			d3.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			animation4 = new TranslateAnimation(0, 300, 210, 210);
			animation4.setRepeatCount(0);
			animation4.initialize(10, 10, 10, 10);
			mDrawable3 = new AnimateDrawable(d3, animation4);

			Drawable d4 = context.getResources().getDrawable(R.drawable.icon);
			d4.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			animation5 = new TranslateAnimation(0, 300, 260, 260);
			animation5.setRepeatCount(0);
			animation5.initialize(10, 10, 10, 10);
			mDrawable4 = new AnimateDrawable(d4, animation5);

			Drawable d5 = context.getResources().getDrawable(R.drawable.icon2);
			d5.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			animation6 = new TranslateAnimation(0, 300, 310, 310);
			animation6.setRepeatCount(0);
			animation6.initialize(10, 10, 10, 10);
			mDrawable5 = new AnimateDrawable(d5, animation6);

		}
		
		
		/**
		 * Paints a green field, then the names at x = 3 on baselines 35 to 335, 50 px apart and 25
		 * below each lane's y. A white divider sits under each row, at 55 to 355.
		 */
		protected void onDraw(Canvas canvas) {
			canvas.drawRGB(00, 128, 00);
			Paint p = new Paint();
			p.setColor(Color.WHITE);
			String[] list = getResources().getStringArray(R.array.horselist);
			canvas.drawText((list[0]), 3, 35, p);
			canvas.drawText((list[1]), 3, 85, p);
			canvas.drawText((list[2]), 3, 135, p);
			canvas.drawText((list[3]), 3, 185, p);
			canvas.drawText((list[4]), 3, 235, p);
			canvas.drawText((list[5]), 3, 285, p);
			canvas.drawText((list[6]), 3, 335, p);
			canvas.drawLine(00, 55, 350, 55, p);
			canvas.drawLine(00, 105, 350, 105, p);
			canvas.drawLine(00, 155, 350, 155, p);
			canvas.drawLine(00, 205, 350, 205, p);
			canvas.drawLine(00, 255, 350, 255, p);
			canvas.drawLine(00, 305, 350, 305, p);
			canvas.drawLine(00, 355, 350, 355, p);
			// Each drawable is drawn at its animation's current offset, so a horse stays at x =
			// 300 once its animation has ended.
			mDrawable.draw(canvas);
			mDrawable0.draw(canvas);
			mDrawable1.draw(canvas);
			mDrawable2.draw(canvas);
			mDrawable3.draw(canvas);
			mDrawable4.draw(canvas);
			mDrawable5.draw(canvas);
			// Asks for another frame at once, so the horses keep moving across the screen for as
			// long as this view is shown.
			invalidate();
		}
	}
}
