/*
 * Shows an editor for one greeting card message and lets the user change its font, colour, bold
 * and italic style and text size. On creation it restores a GreetingCardView passed in the
 * arguments under "message", or starts a new one. Every style action updates the message TextView
 * and writes the same value into greetingCardView right away. The add button then passes that
 * object to the hosting activity, cast to OnGreetingCardSetListener, choosing the callback by the
 * "type" argument. The delete button asks the activity to remove it. The txtBold and txtItalic
 * flags are shared by the restore code and both toggle buttons, so each toggle can rebuild the
 * combined Typeface style.
 */
package com.torvoto.ipromptu.reminder;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.a.i;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Implements the seek bar listener itself, so the font size dialog can report progress straight to
 * this object.
 */
public class CardLine extends i implements SeekBar.OnSeekBarChangeListener{
   /**
    * The hosting activity, cast in onCreateView; it receives the save, update and delete
    * callbacks.
    */
   OnGreetingCardSetListener greetingCardSetListener;
   /**
    * The card being edited; handlers write into it as they go, so add and delete hand over the
    * current state.
    */
   GreetingCardView greetingCardView;
   String color;
   int fontSize;
   /**
    * Asset file name of the font picked in this session; stays null until setSelectedFont runs.
    */
   String font;
   /**
    * Together with txtItalic, holds the current style so the bold and italic toggles can pick
    * NORMAL, BOLD, ITALIC or BOLD_ITALIC.
    */
   boolean txtBold;
   boolean txtItalic;
   static final String SAMPLE = "Time and Tide Wait for None";
   static final String TITLE = "CLick on the Font Style U like ...";
   static final String CHOSE_SIZE  = "Choose Font Size";
   /**
    * Asset file names passed to createFromAsset; the chosen name is stored in the card and loaded
    * again in onCreateView, so these must match files in the assets folder.
    */
   public static final String font1 =  "PoiretOne-Regular.ttf";
   public static final String font2 =  "DancingScript-Bold.ttf";
   public static final String font3 =  "Comfortaa-Regular.ttf";
   public static final String font4 =  "Righteous-Regular.ttf";
   public static final String font5 =  "Tangerine-Bold.ttf";
   public static final String font6 =  "LoveYaLikeASister.ttf";
   public static final String font7 =  "CabinSketch-Regular.ttf";
   public static final String font8 =  "Playball-Regular.ttf";
   public static final String font9 =  "Salsa-Regular.ttf";
   public static final String font10 =  "Sail-Regular.ttf";
   
   /**
    * Inflated card layout; every handler finds the message TextView through it.
    */
   View  cardView;
   View  rootView;
   /**
    * Colour picker callback that recolours one TextView and copies the result into the card being
    * edited.
    */
   public class ColorTextView implements ColorPickerDialog.OnColorChangedListener{
		TextView view;
		public ColorTextView(TextView view)
		{
			this.view = view;
		}
		@Override
		public void colorChanged(int color) {
			view.setTextColor(color);	
			// Reading the colour back from the view keeps the card's stored colour equal to what
			// is on screen.
			greetingCardView.color = view.getCurrentTextColor();
			}
   }
   
   /**
    * Applies a picked font to the message, records its asset name both in font and in the card,
    * and closes the font dialog.
    */
   private void setSelectedFont(Typeface tf, Dialog dialog, String name)
   {
	   Log.d("setSelectedFont",name);
	   TextView message = (TextView)cardView.findViewById(R.id.message);
        message.setTypeface(tf);
        font = name;
        greetingCardView.font = name;
        dialog.dismiss();
   }
   
   private void showFonts(View v)
   {
	  // Builds a fresh dialog on each call and loads all ten typefaces from assets again each
	  // time.
	  final Dialog fontDialog = new Dialog(v.getContext());
    	
    	fontDialog.getWindow();
    	// Window features must be requested before setContentView, so this order is required.
    	fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	fontDialog.setContentView(R.layout.fontlayout);
    	fontDialog.setCancelable(true);
    	
		TextView amethysta = (TextView)fontDialog.findViewById(R.id.amethysta);
		TextView comingSoon = (TextView)fontDialog.findViewById(R.id.comingSoon);
		TextView damion = (TextView)fontDialog.findViewById(R.id.damion);
		TextView fondamento = (TextView)fontDialog.findViewById(R.id.fondamento);
		TextView kaushanScript = (TextView)fontDialog.findViewById(R.id.kaushanScript);
		TextView lusitana = (TextView)fontDialog.findViewById(R.id.lusitana);
		TextView macondoSwashCaps = (TextView)fontDialog.findViewById(R.id.macondoSwashCaps);
		TextView playball = (TextView)fontDialog.findViewById(R.id.playball);
		TextView ruluko = (TextView)fontDialog.findViewById(R.id.ruluko);
		TextView salsa = (TextView)fontDialog.findViewById(R.id.salsa);
		TextView title =  (TextView)fontDialog.findViewById(R.id.title);
		
		// Declared final so the click listeners below can capture them.
		final Typeface poiretTypeface = Typeface.createFromAsset(getActivity().getAssets(), font1);
		final Typeface dancingTypeface = Typeface.createFromAsset(getActivity().getAssets(), font2);
		final Typeface comfortaaTypeface = Typeface.createFromAsset(getActivity().getAssets(), font3);
		final Typeface righteousTypeface = Typeface.createFromAsset(getActivity().getAssets(), font4);
		final Typeface tangerineTypeface = Typeface.createFromAsset(getActivity().getAssets(), font5);
		final Typeface loveyaTypeface = Typeface.createFromAsset(getActivity().getAssets(), font6);
		final Typeface cabinTypeface = Typeface.createFromAsset(getActivity().getAssets(), font7);
		final Typeface playballTypeface = Typeface.createFromAsset(getActivity().getAssets(), font8);
		final Typeface salsaTypeface = Typeface.createFromAsset(getActivity().getAssets(), font9);
		final Typeface sailTypeface = Typeface.createFromAsset(getActivity().getAssets(), font10);
		
		amethysta.setText(SAMPLE);
		comingSoon.setText(SAMPLE);
		damion.setText(SAMPLE);
		fondamento.setText(SAMPLE);
		kaushanScript.setText(SAMPLE);
		lusitana.setText(SAMPLE);
		macondoSwashCaps.setText(SAMPLE);
		playball.setText(SAMPLE);
		ruluko.setText(SAMPLE);
		salsa.setText(SAMPLE);
		
        amethysta.setTypeface(poiretTypeface);
        comingSoon.setTypeface(dancingTypeface);
        damion.setTypeface(comfortaaTypeface);
        fondamento.setTypeface(righteousTypeface);
        kaushanScript.setTypeface(tangerineTypeface);
        lusitana.setTypeface(loveyaTypeface);
        macondoSwashCaps.setTypeface(cabinTypeface);
        playball.setTypeface(playballTypeface);
        ruluko.setTypeface(salsaTypeface);
        salsa.setTypeface(sailTypeface);
       
        title.setTypeface(righteousTypeface);
        title.setTextColor(Color.parseColor("#304FFE"));
        title.setText(TITLE);
        
        // Each row shows the sample text in one typeface; tapping it selects the same typeface and
        // asset name pair.
        amethysta.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(poiretTypeface, fontDialog, font1);
        	}
        });
        
        comingSoon.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(dancingTypeface, fontDialog, font2);
        	}
        });
        damion.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(comfortaaTypeface, fontDialog, font3);
        	}
        });
        fondamento.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(righteousTypeface, fontDialog, font4);
        	}
        });
        kaushanScript.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(tangerineTypeface, fontDialog, font5);
        	}
        	});
        lusitana.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(loveyaTypeface, fontDialog, font6);
        	}
        	});
        macondoSwashCaps.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(cabinTypeface, fontDialog, font7);
        	}
        	});
        playball.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(playballTypeface, fontDialog, font8);
        	}
        	});
        ruluko.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(salsaTypeface, fontDialog, font9);
        		
        	}
        	});
        salsa.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		setSelectedFont(sailTypeface, fontDialog, font10);
        	}
        	});
        fontDialog.show();
   }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        cardView = inflater.inflate(R.layout.cardmessage,container, false);
        // Throws ClassCastException if the hosting activity does not implement
        // OnGreetingCardSetListener.
        greetingCardSetListener = (OnGreetingCardSetListener)getActivity();
        
        if(getArguments()!= null)
        {
        	// An absent or non-card "message" value leaves greetingCardView null, and the block
        	// below then creates a new card.
        	greetingCardView = (GreetingCardView) getArguments().getSerializable("message");
        	if (greetingCardView != null)
        	{
		        Log.d("message card"," card not null"+greetingCardView.message);
		        TextView message = (TextView)cardView.findViewById(R.id.message);
		        message.setText(greetingCardView.message);
		        // The font is applied before the style branches so that bold or italic is built on
		        // the chosen typeface.
		        if(greetingCardView.font!= null)
		        	message.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), greetingCardView.font));
		        message.setTextColor(greetingCardView.color);
		        // fontsize holds pixels, the value getTextSize returns, so it is restored as
		        // COMPLEX_UNIT_PX to avoid scaling it a second time.
		        message.setTextSize(TypedValue.COMPLEX_UNIT_PX,greetingCardView.fontsize);
		        // Sets the style and the matching flags; a card with neither bold nor italic keeps
		        // the plain typeface and both flags false.
		        if(greetingCardView.bold && greetingCardView.italic)
		        {
		        	message.setTypeface(message.getTypeface(), Typeface.BOLD_ITALIC);
		    		txtBold= true;
		    		txtItalic = true;
		        }
		        else if(greetingCardView.bold && ! greetingCardView.italic)
		        {
		        	message.setTypeface(message.getTypeface(), Typeface.BOLD);
		        	txtBold = true;
		        }
		        else if(greetingCardView.italic && ! greetingCardView.bold)
		        {
		        	message.setTypeface(message.getTypeface(), Typeface.ITALIC);
		        	txtItalic = true;
		        }
	 		}
        }
        if(greetingCardView == null)
        {
        	greetingCardView = new GreetingCardView();
        	Log.d("Vreeting ","Card new>>>>>>>>>>>>>>>>>>>>>");
        }
        Button add  = (Button) cardView.findViewById(R.id.add);
       
        add.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Reads "type" from the arguments at click time; 10 saves a new card, 1 updates an
				// existing one.
				int type = getArguments().getInt("type");
				TextView message = (TextView)cardView.findViewById(R.id.message);
				String msg = message.getText().toString();
				Bundle b = new Bundle();
				// The card's own type field is set to 1 whatever "type" argument was passed.
				greetingCardView.type = 1;
				greetingCardView.message = msg;
				greetingCardView.color = message.getCurrentTextColor();
				// Captured in pixels, matching the COMPLEX_UNIT_PX restore in onCreateView.
				greetingCardView.fontsize = message.getTextSize();
				// Only overrides the card's font when one was picked here, so a restored font
				// survives an edit that never opens the font dialog.
				if(font!= null && font.length()>0)
					greetingCardView.font = font;
				Log.d("Greeting card ","Message "+greetingCardView.message 
						+" Italic "+greetingCardView.italic 
						+" font "+greetingCardView.font);
				// Any type other than 10 or 1 calls no listener, but the dialog is still dismissed
				// below.
				if(type == 10 )
				{
					greetingCardSetListener.onSaveGreetingCard(greetingCardView);
				}
				else if ( type == 1)
				{
					greetingCardSetListener.onUpdateGreetingText(greetingCardView,false);
				}
				getDialog().dismiss();
				
				
			}
        	
        });
        
        ImageButton fontBt = (ImageButton)cardView.findViewById(R.id.font);
       	ImageButton pallete = (ImageButton)cardView.findViewById(R.id.pallete);
        ImageButton bold = (ImageButton)cardView.findViewById(R.id.bold);
        ImageButton italic = (ImageButton)cardView.findViewById(R.id.italic);
        ImageButton fontSize = (ImageButton)cardView.findViewById(R.id.fontsize);
        ImageButton delete = (ImageButton)cardView.findViewById(R.id.delete);
        Button cancel = (Button)cardView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				getDialog().dismiss();
				
			}
        	
        });
        // Delete is offered only when an existing card came in through the arguments.
        if(getArguments()!= null && getArguments().getSerializable("message")!= null)
        	delete.setVisibility(View.VISIBLE);
        else
        	delete.setVisibility(View.GONE);
        
    	delete.setOnClickListener(new View.OnClickListener(){

    		@Override
			public void onClick(View v) {
    			// The true flag tells the activity that this update is a deletion, unlike the
    			// false passed by add.
    			greetingCardSetListener.onUpdateGreetingText(greetingCardView,true);
				getDialog().dismiss();
				
			}
    		
    	});
		
    	fontBt.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showFonts(v);
				
			}
    		
    	});
		
		pallete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				TextView tv = (TextView)cardView.findViewById(R.id.message);
				ColorTextView ctv = new ColorTextView(tv);
				new ColorPickerDialog(v.getContext(),ctv,Color.GREEN).show();
				
			}
			
		});
				
		bold.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				TextView message = (TextView)cardView.findViewById(R.id.message);
				// Example: bold and italic both on, tapping bold sets txtBold false and leaves
				// ITALIC; with italic off, the typeface is rebuilt as NORMAL to drop the bold.
				if(txtBold)
				{	
					txtBold = false;
					if(txtItalic)
					{
						message.setTypeface(message.getTypeface(),Typeface.ITALIC);
					}
					else
						message.setTypeface(Typeface.create(message.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
					
				}
				else
				{
					txtBold= true;
					if(txtItalic)
						message.setTypeface(message.getTypeface(),Typeface.BOLD_ITALIC);
					else
						message.setTypeface(message.getTypeface(),Typeface.BOLD);
				}
				greetingCardView.bold = txtBold;
				Log.d("greetingCardView.bold ",	" "+greetingCardView.bold);
			}
	});
		italic.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				TextView message = (TextView)cardView.findViewById(R.id.message);
				message.setTypeface(message.getTypeface(),Typeface.ITALIC);
				// Mirrors the bold toggle: turning italic off keeps BOLD if bold is on, otherwise
				// NORMAL; turning it on gives BOLD_ITALIC or ITALIC.
				if(txtItalic)
				{	
					if(txtBold)
						message.setTypeface(message.getTypeface(),Typeface.BOLD);
					else
						message.setTypeface(Typeface.create(message.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
					txtItalic = false;
					
				}
				else
				{
					txtItalic= true;
					if(txtBold)
						message.setTypeface(message.getTypeface(),Typeface.BOLD_ITALIC);
					else
						message.setTypeface(message.getTypeface(),Typeface.ITALIC);
				}
				greetingCardView.italic = txtItalic;
				Log.d("greetingCardView.italic"," "+greetingCardView.italic);
			}
	});
		
		fontSize.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				final Dialog fontsizeDialog = new Dialog(v.getContext());
		    	
		    	final Window dialogWindow = fontsizeDialog.getWindow();
		    	// Pins the size dialog to the top left, offset by 300 and 100 pixels, so it sits
		    	// clear of the card.
		    	dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		    	WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
		    	lp.x = 300;
		    	lp.y = 100;
		    	dialogWindow.setAttributes(lp);
		    	
		    	fontsizeDialog.setContentView(R.layout.fontsizelayout);
		    	fontsizeDialog.setTitle(CHOSE_SIZE);
		    	fontsizeDialog.setCancelable(true);
		    	
                AppCompatSeekBar  fontsize = (AppCompatSeekBar)fontsizeDialog.findViewById(R.id.fontsize);
                // Progress goes to onProgressChanged on this object, which resizes the message
                // live.
                fontsize.setOnSeekBarChangeListener(CardLine.this);
                
                Button ok = (Button)fontsizeDialog.findViewById(R.id.ok);
				ok.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// OK only closes the dialog; the size was already applied while dragging.
						fontsizeDialog.dismiss();
						
					}
					
				});
				fontsizeDialog.show();
				
			}
	});
        return cardView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		TextView message = (TextView)cardView.findViewById(R.id.message);
		// setTextSize(float) takes scaled pixels; with a scaled density of 2, a progress of 20
		// gives a size of 40 px.
		message.setTextSize(progress);
		Log.d("setTextSize"," "+message.getTextSize());
		// Stores the pixel size read back from the view, not the raw progress, so onCreateView can
		// restore it with COMPLEX_UNIT_PX.
		greetingCardView.fontsize = message.getTextSize();
		
	}
	/**
	 * Required by the listener interface; only progress changes matter here.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
