/*
 * Shows the stored categories in a list, lets the user add or rename a category, and returns the
 * tapped category to the calling screen. onCreate sets up the window, loads a cursor from
 * MyClassDBHelper into a CategoryCursorAdapter, and wires the row taps and the add button. The add
 * button's tag picks insert (0) or update (1). After either, the field and tags are reset and a
 * fresh cursor replaces the old one. The cursor field is shared by the click handler and
 * onDestroy, which closes it.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class CategoryManager extends AppCompatActivity {

	private final String CATEGORY_EXISTS = "Category already exists!";
	/**
	 * Palette keyed 1 to 35, from which each new category gets a random color; keys 13 and 14 hold
	 * the same value, so that color comes up twice as often.
	 */
	static HashMap<Integer, String> colors = new HashMap<Integer, String>();
	static {
		colors.put(1, "#2195f2");
		colors.put(2, "#6ea3f2");
		colors.put(3, "#3ec8f2");
		colors.put(4, "#6567f2");
		colors.put(5, "#8e8af2");
		colors.put(6, "#60ce59");
		colors.put(7, "#58ce29");

		//material design colors

		colors.put(8,"#5C6BC0");
		colors.put(9,"#FF1744");
		colors.put(10,"#D50000");
		colors.put(11,"#9C27B0");
		colors.put(12,"#E1BEE7");
		colors.put(13,"#3F51B5");
		colors.put(14,"#3F51B5");
		colors.put(15,"#536DFE");
		colors.put(16,"#2196F3");
		colors.put(17,"#90CAF9");
		colors.put(18,"#2979FF");
		colors.put(19,"#03A9F4");
		colors.put(20,"#29B6F6");
		colors.put(21,"#00BCD4");
		colors.put(22,"#00E5FF");
		colors.put(23,"#80CBC4");
		colors.put(24,"#00BFA5");
		colors.put(25,"#4CAF50");
		colors.put(26,"#9CCC65");
		colors.put(27,"#66BB6A");
		colors.put(28,"#B2FF59");
		colors.put(29,"#CDDC39");
		colors.put(30,"#FFC107");
		colors.put(31,"#FDD835");
		colors.put(32,"#FFE082");
		colors.put(33,"#FFAB00");
		colors.put(34,"#FF9800");
		colors.put(35,"#FFCC80");
	}

	/**
	 * Bounds for generateRandomNumber; they must match the lowest and highest keys in colors, or
	 * the lookup returns null.
	 */
	int min=1,max=35;

	ListView listView;

	/**
	 * Cursor currently backing the adapter; replaced after every add or rename and closed in
	 * onDestroy.
	 */
	Cursor cursor;

	private void addListeners() {

		ImageButton addCategory = (ImageButton) findViewById(R.id.addcategory);

		addCategory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					EditText categoryEditText = (EditText) findViewById(R.id.category);
					String category = categoryEditText.getText().toString();
					// Mode comes from the button's tag: 0 inserts, 1 renames the category whose id
					// is the edit text's tag; any other value skips both but still refreshes the
					// list.
					int id = (Integer) v.getTag();
					// Blank or whitespace-only input does nothing at all.
					if (category.trim().length() > 0) {
						if (id == 0) {
							if(!MyClassDBHelper.categoryExists(category.trim(),CategoryManager.this))
							{
								int color=Color.parseColor((String)colors.get(generateRandomNumber()));
								// The trimmed name is stored, while the rename branch passes the
								// text untrimmed.
								MyClassDBHelper.insertCategory(category.trim(), CategoryManager.this, color);
							}
							else {
								Toast.makeText(getApplicationContext(), CATEGORY_EXISTS, Toast.LENGTH_SHORT).show();
							}


						} else if (id == 1) {
							MyClassDBHelper
									.updateCategory((Integer) categoryEditText
													.getTag(), category,
											v.getContext());
							// Puts back the add icon and its tint after a rename.
							ImageButton addCategory= (ImageButton)findViewById(R.id.addcategory);
							addCategory.setBackgroundResource(R.drawable.ic_add);
							int color= Color.parseColor("#5C6BC0");
							ViewCompat.setBackgroundTintList(addCategory, ColorStateList.valueOf(color));


						}

						categoryEditText.setText("");
						// Resetting both tags returns the screen to insert mode for the next
						// press.
						categoryEditText.setTag(-1);
						v.setTag(0);
						// The old cursor stays open until the list has its new adapter, so the
						// list never reads a closed cursor.
						Cursor oldCursor = cursor;
						cursor = MyClassDBHelper.getCategories(CategoryManager.this);

						categoryCursorAdapter = new CategoryCursorAdapter(
								CategoryManager.this, cursor);
						listView.setAdapter(categoryCursorAdapter);
						categoryCursorAdapter.notifyDataSetChanged();
						if (oldCursor != null && oldCursor != cursor) {
							oldCursor.close();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}


	// Picks a random color key between min and max, inclusive
	private int generateRandomNumber()
	{
		// Math.random() is below 1.0, so the result runs from 1 to 35; for example 0.5 gives 1 +
		// (int)(17.5) = 18.
		return min + (int)(Math.random() * ((max - min) + 1));

	}

	private CategoryCursorAdapter categoryCursorAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// enable transitions
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

			Explode transition = new Explode();
			getWindow().setEnterTransition(transition);

			Explode transition2 = new Explode();
			getWindow().setExitTransition(transition2);
		}


		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.categorylistview);

		AppCompatEditText categoryEditText = (AppCompatEditText) findViewById(R.id.category);

		categoryEditText.setTag(0);
		ImageButton addCategory = (ImageButton) findViewById(R.id.addcategory);

		addCategory.setTag(0);
		listView = (ListView) findViewById(R.id.categories);


		try {
			cursor = MyClassDBHelper.getCategories(CategoryManager.this);
			categoryCursorAdapter = new CategoryCursorAdapter(
					CategoryManager.this, cursor);
			listView.setAdapter(categoryCursorAdapter);
			categoryCursorAdapter.notifyDataSetChanged();
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,
										final View view, int position, long id) {

					TextView categorytextview = ((TextView) view
							.findViewById(R.id.categorynametxt));
					String category = (categorytextview).getText().toString();

					Bundle bundleData = new Bundle();
					bundleData.putString("Category", category);
					// The id is read from the tag that the adapter set on the row's name view, and
					// must be an Integer for this cast.
					bundleData.putInt("_id", (Integer) categorytextview.getTag());
					Intent data = new Intent();
					data.putExtras(bundleData);
					setResult(RESULT_OK, data);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						// Plays the Explode exit transition set up in onCreate before closing.
						finishAfterTransition();
					}else
					{
						finish();
					}

				}
			});
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	protected void onDestroy() {
		// Null if loading the categories failed in onCreate.
		if (cursor != null) {
			cursor.close();
		}
		super.onDestroy();
	}

}
