/*
 * Lets the user compose a special-event card in a full-screen activity: a picture and styled text
 * lines are placed as child views of a drag layer, and each placed view is described by a
 * GreetingCardView record in the positions map, keyed by the view's id. The card is seeded from
 * database rows or from a serialized map passed in the intent. It is then edited through drags, a
 * photo picker and CardLine dialogs that call back into onSaveGreetingCard and
 * onUpdateGreetingText. addMessageToCard and onSaveGreetingCard take text ids from the viewNo
 * counter, which dropImage resets. The add button renders the layout to a PNG and returns both
 * paths and the positions map to the caller.
 */
package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.a.a_2;
import android.support.v4.a.i;
import android.support.v7.app.e;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Implements the listener interfaces itself, so the drag layer, its views and the dialogs all call
 * straight back into this activity and share its fields.
 */
public class SpecialEventCard extends e implements
		View.OnClickListener, View.OnDragListener, View.OnLongClickListener,
		OnDragListener, OnGreetingCardSetListener{
	
	/**
	 * Prefix of each saved card file name; createCardImage appends the current time in
	 * milliseconds and .png, giving names of the form Card <millis>.png.
	 */
	private static final String CARD = "Card ";
	private File cardfile;
    FileOutputStream fileOutputStream;
	CategorySelectCursorAdapter categoryCursorAdapter;
	String year;
	String month;
	String date;
	private DragController mDragController; // Object that sends out drag-drop events while a view is being moved.
	private DragLayer mDragLayer; // The ViewGroup that supports drag-drop.
	/**
	 * Path of the rendered card PNG; it is read from the database row or set by createCardImage,
	 * and the add button returns it to the caller.
	 */
	String cardpath;
	/**
	 * Path of the card's picture, either from the stored row or intent map, or from the picker; it
	 * is returned alongside cardpath.
	 */
	String imgpath;
	/**
	 * Maps each placed view's Integer id to its GreetingCardView record of text, style and
	 * position; dropImage replaces this map wholesale, and the add button serializes the whole map
	 * into the result.
	 */
	private HashMap positions = new HashMap();
	private DropSpot mSpot2;
	
	/**
	 * Last id handed out to a text view; ids are pre-incremented, so starting from 0 the first is
	 * 1.
	 */
	int viewNo=0;
	
	private static final String SD_CARD_AVAIL = "SD Card not mounted." ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, so the window flags and layout are set after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.special_event_card);
		
		// Created before setupViews, which hands this controller to the drag layer and registers
		// the layer as its drop target.
		mDragController = new DragController(this);
		setupViews();
		// newcard 1 rebuilds a saved card from the database for SpecialEventId, newcard 2 rebuilds
		// one from the serialized map under message, and any other value leaves the layer empty.
		if(getIntent().getExtras()!=null){
			Bundle myBundle = getIntent().getExtras();
			int newcard = myBundle.getInt("newcard");
			if(newcard==1){
				long eventid = myBundle.getLong("SpecialEventId");
				Cursor cursor = MyClassDBHelper.getSpecialEventCardInfo(this,
						String.valueOf(eventid));
				// Only the first card row is read, and the picture is placed at its stored offsets
				// only when cardimageuri is non-empty.
				if(cursor!=null&&cursor.getCount()>0){
					cursor.moveToFirst();
					cardpath = cursor.getString(cursor
							.getColumnIndex("carduri"));
					imgpath = cursor.getString(cursor
							.getColumnIndex("cardimageuri"));
					int x = cursor.getInt(cursor
							.getColumnIndex("imagexpos"));
					int y = cursor.getInt(cursor
							.getColumnIndex("imageypos"));
					if(imgpath!=null&&imgpath.length()>0){
						setImage(imgpath, x, y);
					}
				}
				if(cursor!=null){
					cursor.close();
				}
				//Update original positions in card
				Cursor cur1 = MyClassDBHelper.getSpecialEventCardMessages(this,
						String.valueOf(eventid));
				if(cur1!=null&&cur1.getCount()>0){
					cur1.moveToFirst();
					int color;
					int x;
					int y;
					String font;
					int bold;
					int italic;
					int size;
					String text;
					// Each message row becomes one text view in cursor order; with viewNo at 0,
					// three rows get ids 1, 2 and 3, and the integer size is applied as a raw
					// pixel size.
					while(!cur1.isAfterLast()){
						color = cur1.getInt(cur1.getColumnIndex("color"));
						x = cur1.getInt(cur1.getColumnIndex("x"));
						y = cur1.getInt(cur1.getColumnIndex("y"));
						size = cur1.getInt(cur1.getColumnIndex("size"));
						font = cur1.getString(cur1.getColumnIndex("font"));
						text = cur1.getString(cur1.getColumnIndex("message"));
						bold = cur1.getInt(cur1.getColumnIndex("bold"));
						italic = cur1.getInt(cur1.getColumnIndex("italic"));
						int textsize = size;
						addMessageToCard(text, font, color, x, y, 
								textsize, bold, italic);
						
						cur1.moveToNext();
					}
				}
				if(cur1!=null){
					cur1.close();
				}
			}
			else if(newcard==2){
				// The map may hold a ContentValues under SpecialEventCard and an ArrayList of
				// ContentValues under SpecialEventCardMessage; either key may be absent.
				HashMap hashmap = (HashMap)myBundle.getSerializable("message");
				ContentValues initialValues;
				if(hashmap.get("SpecialEventCard")!=null){
					initialValues = (ContentValues) hashmap.get("SpecialEventCard");
					imgpath = (String)initialValues.get("cardimageuri");
					// The picture is placed only when imagexpos is present, and imageypos is then
					// unboxed as an Integer as well, so it has to be present too.
					if(initialValues.get("imagexpos")!=null){
					int x = (Integer) initialValues.get("imagexpos");
					int y = (Integer) initialValues.get("imageypos");
					if(imgpath!=null&&imgpath.length()>0){
						setImage(imgpath, x, y);
					}
					}
				}
				if(hashmap.get("SpecialEventCardMessage")!=null){
					ArrayList<ContentValues> cvarray = (ArrayList<ContentValues>) hashmap.get("SpecialEventCardMessage");
					for (int i = 0; i < cvarray.size(); i++) {
						initialValues = cvarray.get(i);
						// The casts fix the stored types: color, x, y, bold and italic must be
						// Integer and size must be Float, otherwise a ClassCastException ends
						// onCreate.
						int color = (Integer) initialValues.get("color");
						int x = (Integer) initialValues.get("x");
						int y = (Integer) initialValues.get("y");
						float size = (Float) initialValues.get("size");
						String font = (String) initialValues.get("font");
						String text = (String) initialValues.get("message");
						int bold = (Integer) initialValues.get("bold");
						int italic = (Integer) initialValues.get("italic");
						addMessageToCard(text, font, color, x, y, size, 
								bold, italic);
					}
				}
				
			}
		}
		
		ImageView addImageViewButton=(ImageView)findViewById(R.id.add);
        addImageViewButton.setOnClickListener(new View.OnClickListener() {
			
			// createCardImage runs first so cardpath names the fresh PNG before the bundle is
			// built; when nothing is rendered, cardpath keeps its earlier value.
			@Override
			public void onClick(View v) {
				//Save all positions
				createCardImage();
				Bundle mBundle = new Bundle();
				mBundle.putString("cardimageuri", imgpath);
				mBundle.putString("carduri", cardpath);
				mBundle.putBoolean("update", true);
				mBundle.putSerializable("message", positions);
				Intent mIntent = new Intent();
				mIntent.putExtras(mBundle);
				setResult(RESULT_OK, mIntent);
				finish();
			}
		});
        
        ImageView cancelImageViewButton=(ImageView)findViewById(R.id.cancel);
        cancelImageViewButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No result is set here, so the caller gets RESULT_CANCELED; on API 21 and up the
				// activity finishes after any shared-element transition.
				if(Build.VERSION.SDK_INT >= 21){
					 finishAfterTransition();
				}
				else{
					finish();
				}
			
			}
		});
        
        ImageView photoImageViewButton=(ImageView)findViewById(R.id.insertphoto);
        photoImageViewButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unless the storage check compares equal to PERMISSION_GRANTED, either branch
				// below issues the same request with code 1, and onRequestPermissionsResult opens
				// the picker once it is granted.
				if (!(android.support.v4.b.b.a(v.getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                       if (!a_2.a(SpecialEventCard.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    	   a_2.a(SpecialEventCard.this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},1);
                       }
                       else {
                    	   a_2.a(SpecialEventCard.this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},1);
                       }
                   }
                   else
                   {
            //select photo from phone
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 3 is the one onActivityResult handles.
            startActivityForResult(intent, 3);
                   }
			}
		});
        
        final ImageButton buttonPenDialog = (ImageButton) findViewById(R.id.pen);
		buttonPenDialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Shows a CardLine with type 10 under the greetingcard tag, the same tag the
				// per-line editors use.
				i cardlineFragment = new CardLine();
				Bundle mBundle = new Bundle();
				mBundle.putInt("type", 10);
				cardlineFragment.setArguments(mBundle);
				cardlineFragment.show(getSupportFragmentManager(), "greetingcard");

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick with code 3 is handled; Util.getResourcePath turns the returned
		// content Uri into a file path, which becomes imgpath before the picture is placed.
		if(resultCode == RESULT_OK && requestCode == 3){
			imgpath = Util.getResourcePath(this, data.getData(), 2);
			setPhotoContent(imgpath);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 is the storage request from the photo button; a grant launches the same image
		// picker the button would have opened.
		if(requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, 3);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Registers this activity with the drag layer twice, as the platform listener for DragEvent
	 * drops and as the layer's own drag listener, and makes the layer the controller's drop target
	 * so moved views land back on it.
	 */
	private void setupViews() {
	    final DragController dragController = mDragController;

	    mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
	    mDragLayer.setDragController(dragController);
	    mDragLayer.setOnDragListener(this);
	    mDragLayer.setDragListener(this);
	    dragController.addDropTarget (mDragLayer);
	}

	/**
	 * Copies a moved view's new x and y into its positions record; the id has to be a key of
	 * positions already.
	 */
	@Override
	public void onSetPosition(int pos, int x, int y, int id) {
		GreetingCardView mGreetingCardView = (GreetingCardView)positions.get(id);
		mGreetingCardView.x = x; mGreetingCardView.y = y;
		positions.put(id, mGreetingCardView);
	}
	
	/**
	 * Decodes the picture at a content Uri and passes it to dropImage, choosing the decode path
	 * from a bounds-only pass. When height plus width exceeds 2000 the image goes through
	 * Util.decodeResource with 700, otherwise it is decoded as is: 1600 by 1200 sums to 2800 and
	 * takes the Util path, 800 by 600 sums to 1400. A FileNotFoundException is logged and
	 * rethrown, and other IOExceptions are only logged.
	 */
	protected void setPhotoResource(Uri uri) throws FileNotFoundException {
		InputStream input = null;
		try {
			
			input = getContentResolver().openInputStream(uri);
			if(input != null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
			    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inJustDecodeBounds = true;
				// A mark lets the bounds pass and the full decode share one stream; the mark limit
				// is whatever available() reports at that moment.
				if(input.markSupported())
	            {
					 input.mark(input.available());
					 BitmapFactory.decodeStream(input, null, options);
					 input.reset();
	            }
				else{
					BitmapFactory.decodeStream(input, null, options);
					input.close();
					// The bounds pass consumed the stream, so open it again for decoding
					input = getContentResolver().openInputStream(uri);
				}
	        	int sum=options.outHeight+options.outWidth;
				if(sum>2000){
					Bitmap bitmap=Util.decodeResource(uri,this,700);
					if(bitmap!=null)
					{
						bitmap =Bitmap.createScaledBitmap(bitmap,bitmap.getWidth(),bitmap.getHeight(),true);
						if (bitmap != null) {
				        	dropImage(bitmap);
				        } 
					}
				}
				else{
					Bitmap bitmap = BitmapFactory.decodeStream(input);
					dropImage(bitmap);
				}
			}
		} catch (FileNotFoundException e) {
			Log.d("Exception ", e.toString());
			throw e;
		} catch (IOException e) {
			Log.d("IOException", e.toString());
		} finally {
			// Closes whichever stream is open last, including one reopened after the bounds pass.
			if(input != null){
				try {
					input.close();
				} catch (IOException e) {
					Log.d("IOException", e.toString());
				}
			}
		}
	}
	
	/**
	 * Places a saved picture file as a tag-2 image view at margins x and y and records it in
	 * positions. The bounds pass targets the screen density against a 160 dpi source. Its
	 * threshold is sum >= 2000, so bounds summing to exactly 2000 go through Util.decodePhoto with
	 * the measured width here, while setPhotoContent decodes them directly.
	 */
	private void setImage(String imagepath,int x, int y){
		ImageView mScrollViewImage = new ImageView(this);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		DisplayMetrics metrics=getApplicationContext().getResources().getDisplayMetrics();
			options.inScreenDensity=metrics.densityDpi;
		options.inTargetDensity=metrics.densityDpi;
		options.inDensity=160;
		 BitmapFactory.decodeFile(new File(imagepath).getAbsolutePath(),options);
		int sum=options.outHeight+options.outWidth;
		Bitmap bitmap=null;
		if(sum>=2000){
			Bitmap bm = Util.decodePhoto(imagepath,this,options.outWidth);
			bitmap = Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getHeight(), true);
		}
		else{
			bitmap = BitmapFactory.decodeFile(imagepath);
		}
		if (bitmap != null) {
			
        	int width = bitmap.getWidth()*1;
    		int height = bitmap.getHeight()*1;
			mScrollViewImage.setTag(2);
			mScrollViewImage.setImageBitmap(bitmap);
			// Set the ImageView bounds to match the Drawable's dimensions
	        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
	        // The margins put the picture's top-left corner at the stored offsets inside the drag
	        // layer.
	        lp.topMargin = y; lp.leftMargin = x;
			mDragLayer.addView(mScrollViewImage,lp);
			mScrollViewImage.setOnClickListener(this);
			mScrollViewImage.setOnLongClickListener(this);
			
        }
		GreetingCardView mGreetingCardView = new GreetingCardView();
		mGreetingCardView.id = mScrollViewImage.getId(); mGreetingCardView.x = x; mGreetingCardView.y = y;
		positions.put(mScrollViewImage.getId(), mGreetingCardView);
	}
	
	/**
	 * Loads a picked picture file, keeps it in cardfile and passes it to dropImage; bounds summing
	 * over 2000 go through Util.decodePhoto with 700, smaller ones are decoded directly, and a
	 * null or empty path or a failed decode places nothing.
	 */
	protected void setPhotoContent(String imagepath) {
		
		if (imagepath != null) {
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            
            if (imagepath != null && imagepath.length() > 0) {
            	BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				cardfile=new File(imagepath);
				 BitmapFactory.decodeFile(cardfile.getAbsolutePath(), options);
				int sum=options.outHeight+options.outWidth;
				if(sum>2000){
					Bitmap bm=Util.decodePhoto(imagepath,this,700);
					if(bm!=null)
					{
						bm =Bitmap.createScaledBitmap(bm,bm.getWidth(),bm.getHeight(),true);
						if (bm != null) {
				        	dropImage(bm);
				        } 
					}
				}
				else{
					Bitmap bm = BitmapFactory.decodeFile(imagepath);
					if (bm != null) {
						dropImage(bm);
					}
				}
            } 			
        }
	}
	
	
	/**
	 * On a platform drop, the dragged view carried as local state is detached from its parent, and
	 * an empty tag-1 text view is added at the top of the layer, so the drop point plays no part
	 * in placement. Returning true for every action, including the start of a drag, keeps this
	 * listener receiving the later events.
	 */
	@Override
	public boolean onDrag(View dragView, DragEvent event) { 
	    switch (event.getAction()) { 
	    case DragEvent.ACTION_DRAG_ENTERED: 
	    case DragEvent.ACTION_DRAG_EXITED: 
	    	break;
	    case DragEvent.ACTION_DROP: 
	    	// Dropped, reassign View to Viewgroup
	        View view = (View) event.getLocalState();
	        ViewGroup owner = (ViewGroup) view.getParent();
	        owner.removeView(view);
	        
	        //create new text view at this position
	        TextView mScrollViewText = new TextView(this);
			mScrollViewText.setTag(1);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			DragLayer container = (DragLayer) dragView;
	        container.addView(mScrollViewText, lp);
	        mScrollViewText.setOnLongClickListener(this);
	        break;
	    default: 
	        break;
	    }
	    
	    return true;                
	}  

	@Override
	public boolean onLongClick(View v) {
		// Outside touch mode, as with keyboard or trackball navigation, the long press is not
		// consumed and no drag starts.
		if (!v.isInTouchMode()) {
            return false;
        }
        return startDrag(v);
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Starts a move drag with the drag layer as source; for a view whose class name equals
	 * EditText, a plain TextView copy of its text is dragged instead. Returning true marks the
	 * long press as handled.
	 */
	public boolean startDrag(View v){
		if(v.getClass().getName().equals("EditText")){
			TextView tv = new TextView(this);
			tv.setText(((EditText)v).getText().toString());
			mDragController.startDrag (tv, mDragLayer, tv, DragController.DRAG_ACTION_MOVE);
		}
		else{
			mDragController.startDrag (v, mDragLayer, v, DragController.DRAG_ACTION_MOVE);
		}
        return true;
	}
	
    public int convertDpToPixel(int dp){
    	DisplayMetrics metrics=getResources().getDisplayMetrics();
    	// The scale factor keeps its fraction. At 240 dpi, 240/160 = 1.5, so 10 dp gives 15
    	// px. At 480 dpi the factor is 3, giving 30 px.
    	int px = (int)(dp*(metrics.densityDpi/160f));
    	return px;
    }
    
	/**
	 * Creates one text view with the next viewNo id, applies the pixel size, colour and a style
	 * from flags equal to 1 (bold 1 with italic 0 gives BOLD), then sets the font asset when one
	 * is given. It is placed by margins at x and y with tag 1. Its positions record keeps the same
	 * id, type 1 and the fontsize read back from the view, which the CardLine editor later
	 * receives.
	 */
	private void addMessageToCard(String editText, String type, int color, int x, int y,
			float textsize, int bold, int italic) {
		
		TextView mScrollViewText = new TextView(this);
		final int text_id = ++viewNo;
		mScrollViewText.setId(text_id);
		mScrollViewText.setText(editText);
		mScrollViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		mScrollViewText.setTextColor(color);
		mScrollViewText.setTag(1);
		if(bold==1&&italic==1){
			mScrollViewText.setTypeface(null, Typeface.BOLD_ITALIC);
		}
		else if(bold==1&&italic==0){
			mScrollViewText.setTypeface(null, Typeface.BOLD);
		}
		else if(italic==1&&bold==0){
			mScrollViewText.setTypeface(null, Typeface.ITALIC);
		}
		else{
			mScrollViewText.setTypeface(null, Typeface.NORMAL);
		}
		if(type!=null){
			mScrollViewText.setTypeface(Typeface.createFromAsset(
					getAssets(), type));
		}
        
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = y; lp.leftMargin = x;
        mDragLayer.addView(mScrollViewText, lp);
        //Tapping the text opens the card line editor for it
        mScrollViewText.setOnLongClickListener(this);
        mScrollViewText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("message", (GreetingCardView)positions.get(view.getId()));
					bundle.putInt("type", 1);
					i cardlineFragment = new CardLine();
					cardlineFragment.setArguments(bundle);
					cardlineFragment.show(getSupportFragmentManager(), "greetingcard");

			}
		});
        GreetingCardView mGreetingCardView = new GreetingCardView();
		mGreetingCardView.message = editText; mGreetingCardView.id = mScrollViewText.getId();
		if(italic==1){
			mGreetingCardView.italic = true;
		}
		else{
			mGreetingCardView.italic = false;
		}
		if(bold==1){
			mGreetingCardView.bold = true;
		}
		else{
			mGreetingCardView.bold = false;
		}
		mGreetingCardView.font = type; mGreetingCardView.color = color; 
	 	mGreetingCardView.fontsize = mScrollViewText.getTextSize(); mGreetingCardView.x = x; mGreetingCardView.y = y;
	 	mGreetingCardView.type = 1;
		positions.put(text_id, mGreetingCardView);
	}

	/**
	 * Adds a line built in the CardLine dialog: it takes the next viewNo id, writes that id back
	 * into the passed record, and applies text, pixel size, font asset and colour. Bold or italic
	 * style follows, with no style call when both are false. The view is aligned to the layer's
	 * top instead of placed by margins. The record's x and y are read from the view right after
	 * addView, then it is stored under the new id.
	 */
	@Override
	public void onSaveGreetingCard(GreetingCardView mGreetingCardView) {
		
		TextView mScrollViewText = new TextView(this);
		mScrollViewText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				GreetingCardView card = (GreetingCardView) positions.get(view.getId());
				bundle.putSerializable("message", (GreetingCardView)positions.get(view.getId()));
				bundle.putInt("type", 1);
				i cardlineFragment = new CardLine();
				cardlineFragment.setArguments(bundle);
				cardlineFragment.show(getSupportFragmentManager(), "greetingcard");

			}
		});
		int id = ++viewNo;
		mScrollViewText.setId(id);
		mScrollViewText.setTag(1);
		mGreetingCardView.id = id;
		mScrollViewText.setText(mGreetingCardView.message);
		mScrollViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mGreetingCardView.fontsize);
		if(mGreetingCardView.font!=null){
			mScrollViewText.setTypeface(Typeface.createFromAsset(
    					getAssets(), mGreetingCardView.font));
		}
		mScrollViewText.setTextColor(mGreetingCardView.color);
		if(mGreetingCardView.bold==true&&mGreetingCardView.italic==true){
			mScrollViewText.setTypeface(null, Typeface.BOLD_ITALIC);
		}
		else if(mGreetingCardView.bold==true&&mGreetingCardView.italic==false){
			mScrollViewText.setTypeface(null, Typeface.BOLD);
		}
		else if(mGreetingCardView.italic==true&&mGreetingCardView.bold==false){
			mScrollViewText.setTypeface(null, Typeface.ITALIC);
		}
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mDragLayer.addView(mScrollViewText, lp);
        mScrollViewText.setOnLongClickListener(this);
        mGreetingCardView.x = (int)mScrollViewText.getX();
        mGreetingCardView.y = (int)mScrollViewText.getY();
        mGreetingCardView.type = 1;
		positions.put(mScrollViewText.getId(), mGreetingCardView);
		
		GreetingCardView htm = (GreetingCardView)positions.get(mScrollViewText.getId());
		
		
	}
	/**
	 * Handles an edit or delete from the CardLine dialog by removing the view and record for the
	 * record's id; unless deleted, the line is rebuilt through addMessageToCard at its stored x, y
	 * and size, so it gets a fresh id: editing id 2 while viewNo is 3 yields id 4.
	 */
	@Override
	public void onUpdateGreetingText(GreetingCardView mGreetingCardView,
			boolean deleted) {
		TextView txt = (TextView)mDragLayer.findViewById(mGreetingCardView.id);
		 mDragLayer.removeView(txt);
		//Update Hashmap
		positions.remove(mGreetingCardView.id);
		if(deleted==false){
			int isBold=0;
			int isItalic=0;
			if(mGreetingCardView.bold){
				isBold = 1;
			}
			if(mGreetingCardView.italic){
				isItalic = 1;
			}
			positions.remove(mGreetingCardView.id);
			addMessageToCard(mGreetingCardView.message,mGreetingCardView.font,mGreetingCardView.color,mGreetingCardView.x,
					mGreetingCardView.y,mGreetingCardView.fontsize,isBold, isItalic);
		}
	}
	
	public void dropImage(Bitmap dropimg) {
    	ImageView mScrollViewImage = new ImageView(this);
		Bitmap bitmap = dropimg;
		mScrollViewImage.setImageBitmap(bitmap);
		// Set the ImageView bounds to match the Drawable's dimensions
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		mScrollViewImage.setTag(3);
		
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        HashMap map = new HashMap();
		   for (int i = 0; i < mDragLayer.getChildCount(); i++) {
			   View mView = mDragLayer.getChildAt(i);
			   //Get the color and positions from hashmap, as well as bold and italic for this particular textview
			   
			   GreetingCardView mGreetingCardView = (GreetingCardView)positions.get(mView.getId());
			   
			   // The simple name must be exactly TextView, so only plain text views are kept and
			   // any earlier image view is lost in the clear below.
			   final String className = mView.getClass().getSimpleName();
			   //Save the current text in dragview
			   if(className.equals("TextView")){
				   mGreetingCardView.message = ((TextView)mView).getText().toString();
				   map.put(mView.getId(), mGreetingCardView);
			   }
		   }
		   mDragLayer.removeAllViews();
		   positions = new HashMap();
		   viewNo = 0;
		mScrollViewImage.setId(++viewNo);
		mDragLayer.addView(mScrollViewImage,lp);
		mScrollViewImage.setOnClickListener(this);
		mScrollViewImage.setOnLongClickListener(this);
		//Add image and generate id to save into hashMap for later
		GreetingCardView mGreetingCardView1 = new GreetingCardView();
		mGreetingCardView1.type = 2;
		mGreetingCardView1.id = mScrollViewImage.getId(); mGreetingCardView1.x = (int) mScrollViewImage.getX();
		mGreetingCardView1.y = (int) mScrollViewImage.getY();
		
		Iterator<Integer> iter = map.keySet().iterator();
		
		
		while(iter.hasNext()){
			GreetingCardView mGreetingCardView = (GreetingCardView)map.get(iter.next());
			int color = mGreetingCardView.color;
			int x = mGreetingCardView.x;
			int y = mGreetingCardView.y;
			float fontSize = mGreetingCardView.fontsize;
			String type = mGreetingCardView.font;
			String editText = mGreetingCardView.message;
			boolean bold = mGreetingCardView.bold;
			boolean italic = mGreetingCardView.italic;
			int isBold=0;
			int isItalic=0;
			if(bold){
				isBold = 1;
			}
			if(italic){
				isItalic =1;
			}
			addMessageToCard(editText,type,color,x,y,fontSize,isBold,isItalic);
		}
		// The picture's type-2 record is stored after the lines are rebuilt, into the new map
		// rather than the discarded one.
		positions.put(mScrollViewImage.getId(), mGreetingCardView1);
		
	}
	
	/**
	 * Renders the drag_layout container through its drawing cache and writes it as a PNG into an
	 * iPromptU Remindersbk folder under the public Pictures directory, creating the folder when
	 * absent. Nothing is written when the drag layer has no children or external storage is not
	 * mounted, and cardpath then keeps its earlier value.
	 */
	public void createCardImage() {
		// create bitmap screen capture
		  String cardname;
		  RelativeLayout scrollscreen = (RelativeLayout)findViewById(R.id.drag_layout);
		   
		  if(mDragLayer.getChildCount()>0){
		      scrollscreen.setDrawingCacheEnabled(true);
		      
		      scrollscreen.buildDrawingCache(true);
		      Bitmap bitmap = scrollscreen.getDrawingCache();
			  if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
									"iPromptU Remindersbk");
					if (file.exists() == false) {
						file.mkdir();
					}
	
					
					Calendar.getInstance().getTime().getHours();
					Calendar.getInstance().getTime().getMinutes();
					Calendar.getInstance().getTime().getYear();
					Calendar.getInstance().getTime().getDate();
			        cardname = CARD + System.currentTimeMillis()+ ".png";
					File feedback = null;
					try {
						feedback = new File(file, cardname);
						FileOutputStream outputStream = new FileOutputStream(feedback);
					
						// cardpath is set as soon as the output stream opens, before the bitmap is
						// written, so an IOException while compressing still leaves it naming this
						// file.
						cardpath = feedback.getPath();
				        BufferedOutputStream bos = new BufferedOutputStream(outputStream);
				        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				        bos.flush();
				        bos.close();
				        
						
					} catch (FileNotFoundException e) {
						Log.d("Error",e.toString());
						e.printStackTrace();
			           
						
					} catch (IOException e) {
						Log.d("Error",e.toString());
						e.printStackTrace();
					}
					
		      }
		  }
	}
}
