/*
 * Fills a category list from a cursor. Column 0 supplies the name, the "_id" column is stored as
 * the name view's tag, and "CategoryColor" becomes its text colour. getView inflates the rows
 * itself and reuses them through a ViewHolder. Each row's edit button loads the name and id into a
 * category editor further up the view tree. Its palette button opens a colour picker whose choice
 * recolours the row and is saved through MyClassDBHelper using the id tag.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.s;
import android.support.v4.widget.d;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CategoryCursorAdapter extends d
{
	private LayoutInflater mInflater;
	 Typeface tf;
	 /**
	  * Kept because getView moves this cursor to each position itself.
	  */
	 private Cursor cursor;
	 
	 public CategoryCursorAdapter(Context context, Cursor c)
	 {
		 super(context, c, 0);
		 this.cursor = c;
		 this.mInflater = LayoutInflater.from(context);
		 // Loaded once per adapter and shared by every row that getView inflates.
		 tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
	 }
	 @Override
	 public void bindView(View view, Context context, Cursor cursor)
	 {
		 TextView categoryName = (TextView) view.findViewById(R.id.categorynametxt);
		 categoryName.setText(cursor.getString(0));
		 // The id tag is later cast to Integer by ColorTextView to find the database row to
		 // update.
		 categoryName.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
		 categoryName.setTextColor(cursor.getInt(cursor.getColumnIndex("CategoryColor")));
	 }
	 
	 public class ColorTextView implements ColorPickerDialog.OnColorChangedListener{
			TextView view;
			public ColorTextView(TextView view)
			{
				this.view = view;
			}
			@Override
			public void colorChanged(int color) {
				view.setTextColor(color);
				
				// Depends on the Integer "_id" tag set in getView or bindView; the colour is saved
				// to the database as well as shown.
				MyClassDBHelper.updateCategoryColor(((Integer)view.getTag()), color,view.getContext());	  
			
			}
	    }
	 
	 /**
	  * Caches a row's views in the row's tag so recycled rows skip findViewById.
	  */
	 static class ViewHolder
	 {
		 TextView categoryName;
		 ImageButton colorPalett;
		 ImageButton edit;
	 }
	 
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        // Final copy of the holder so the listeners can reach the row's name view; they read
	        // its text and tag at click time, which follow whatever position the row now shows.
	        final ViewHolder temp;
	        if (convertView == null) {
	        	convertView = mInflater.inflate(R.layout.categorylistrow, null);
	            holder = new ViewHolder();
	            temp = holder;
	            holder.categoryName = (TextView) convertView.findViewById(R.id.categorynametxt);
	            holder.categoryName.setTypeface(tf);
	            holder.colorPalett = (ImageButton) convertView.findViewById(R.id.pallete);
	            holder.edit = (ImageButton) convertView.findViewById(R.id.edit);
	            // Non-focusable buttons let the list row itself still receive item clicks.
	            holder.colorPalett.setFocusable(false);
	            holder.colorPalett.setFocusableInTouchMode(false);
	            holder.edit.setFocusableInTouchMode(false);
	            holder.edit.setFocusable(false);
	           
	            holder.edit.setOnClickListener(new View.OnClickListener(){
	        	@Override
	        	
		        public void onClick(View v) {
		        	// walk up from the row's edit button to the layout holding the category editor
		        	RelativeLayout parent = (RelativeLayout) v.getParent().getParent().getParent().getParent();
		        	// The editor receives the category name and its id tag, so a later save can
		        	// tell which category is being changed.
		        	AppCompatEditText category = (AppCompatEditText)parent.findViewById(R.id.category);
			    	category.setText(temp.categoryName.getText());
			    	category.setTag(temp.categoryName.getTag());
			    	
			    	ImageButton button = (ImageButton)parent.findViewById(R.id.addcategory);
			    	button.setTag(1);
					button.setBackgroundResource(R.drawable.ic_action_check);
					s.a(button,ColorStateList.valueOf(Color.parseColor("#5C6BC0")));
			    	
		        }
	                                    });
	          
	            holder.colorPalett.setOnClickListener(new View.OnClickListener(){
	        	public void onClick(View v)
	        	{
	        		TextView tv = temp.categoryName;
	        		ColorTextView ctv = new ColorTextView(tv);
	        		new ColorPickerDialog(v.getContext(),ctv,Color.GREEN).show();
	        	}
	        });
	            convertView.setTag(holder);
	          
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // getView does not call bindView, so it positions the cursor itself before reading
	        // columns.
	        cursor.moveToPosition(position);
	        
	        holder.categoryName.setText(cursor.getString(0));
	        
	        int color  = cursor.getInt(cursor.getColumnIndex("CategoryColor"));
	        // A stored value of 0 is treated as no colour, and the text keeps the colour it
	        // already has.
	        if(color != 0)
	        	holder.categoryName.setTextColor(color);
	        holder.categoryName.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
	       
	        
	        return convertView;
	    }
	    
	 @Override
	 public View newView(Context context, Cursor cursor, ViewGroup parent)
	 {
		 // Inflates against the parent without attaching it to the parent.
		 return LayoutInflater.from(context).inflate(R.layout.categorylistrow, parent, false);
		 
	 }
	 
}
