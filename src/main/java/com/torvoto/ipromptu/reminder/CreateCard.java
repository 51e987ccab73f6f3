/*
 * Lets the user lay out a greeting card on a drag layer from text lines and a background photo,
 * then saves a PNG snapshot and the layout to the database. Each view placed on the layer gets an
 * id from the viewNo counter and a GreetingCardView record in positions under that id. Drag
 * callbacks (onSetPosition) update a record's coordinates, and CardLine results add or rebuild
 * text lines. A picked photo goes through setPhotoContent and dropImage, which rebuild the layer
 * with the text above the image. The add button calls createCardImage before reading cardpath,
 * then splits the records into card and message rows for MyClassDBHelper.updateSpecialEventCard.
 */
package com.torvoto.ipromptu.reminder;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.e;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Also implements the unqualified OnDragListener, whose onSetPosition callback the drag layer uses
 * (registered via setDragListener in setupViews) to report where a dragged view ended up.
 */
public class CreateCard extends e implements View.OnClickListener, View.OnDragListener,
        View.OnLongClickListener, OnDragListener {
    private static final String CARD = "Card ";
    private static final String SD_CARD_AVAIL = "SD Card not mounted.";
    String year;
    String month;
    String date;
    private File cardfile;
    private DragController mDragController;
    private DragLayer mDragLayer;
    /**
     * Raw map from a view id (Integer) to its GreetingCardView record; every lookup by v.getId()
     * depends on keys matching the ids of the views currently on the layer. dropImage replaces it
     * with a new map.
     */
    private HashMap positions = new HashMap();
    CategorySelectCursorAdapter categoryCursorAdapter;
    /**
     * Path of the photo last picked through request code 3; null until a photo has been chosen.
     */
    String imgpath;
    FileOutputStream fileOutputStream;
    /**
     * Last id handed out; views are numbered by pre-incrementing it, so ids start at 1 and restart
     * at 1 after dropImage resets it.
     */
    int viewNo = 0;
    /**
     * Set only when createCardImage opens an output file, so it stays null if no snapshot was ever
     * written.
     */
    String cardpath;
    private DropSpot mSpot2;

    /**
     * Builds a text view and its type-1 record, placed at x, y in pixels. bold and italic are 0/1
     * flags; both set to 1 gives BOLD_ITALIC.
     */
    private void addMessageToCard(String message, String font, int color,
                                  int x, int y, float fontsize, int bold, int italic) {
        TextView mTextView2 = new TextView(this);
        // The same id keys the record at the end, so the click and drag lookups can find it.
        mTextView2.setId(++viewNo);
        mTextView2.setText(message);
        mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);
        mTextView2.setTextColor(color);
        // Tag 1 marks text views; images use tag 2 or 3.
        mTextView2.setTag(1);
        if (bold == 1)
            mTextView2.setTypeface(mTextView2.getTypeface(), Typeface.BOLD);
        else
            mTextView2.setTypeface(mTextView2.getTypeface(), Typeface.NORMAL);
        if (italic == 1) {
            mTextView2.setTypeface(mTextView2.getTypeface(),
                    bold == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
        } else
            mTextView2.setTypeface(mTextView2.getTypeface(), Typeface.NORMAL);
        if (font != null) {
            Typeface tf = Typeface.createFromAsset(getAssets(), font);
            // The asset font is applied with the style already on the view, so bold and italic
            // carry over to it.
            mTextView2.setTypeface(tf, mTextView2.getTypeface().getStyle());
        }
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins place the view relative to the layer's top-left corner.
        lParams.topMargin = y;
        lParams.leftMargin = x;
        mDragLayer.addView(mTextView2, lParams);
        mTextView2.setOnLongClickListener(this);
        // Tapping a line sends its record to CardLine with request code 1, and onActivityResult
        // replaces the line with the edited result.
        mTextView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateCard.this, CardLine.class);
                Bundle b = new Bundle();

                b.putSerializable("message",
                        (GreetingCardView) positions.get(v.getId()));
                intent.putExtras(b);
                startActivityForResult(intent, 1);
            }

        });
        GreetingCardView gcv = new GreetingCardView();
        gcv.message = message;
        gcv.id = mTextView2.getId();
        if (italic == 1)
            gcv.italic = true;
        else
            gcv.italic = false;
        if (bold == 1)
            gcv.bold = true;
        else
            gcv.bold = false;
        gcv.font = font;
        gcv.color = color;
        // Read back from the view; with COMPLEX_UNIT_PX this is the same pixel size passed in.
        gcv.fontsize = mTextView2.getTextSize();
        gcv.x = x;
        gcv.y = y;
        gcv.type = 1;
        positions.put(mTextView2.getId(), gcv);
    }

    /**
     * Reads only the file's bounds first, passes the width to Util.decodePhoto, then shrinks both
     * sides by 200 px, so 800x600 becomes 600x400. The decoded photo must be wider and taller than
     * 200 px, because createScaledBitmap rejects a zero or negative size. The record is stored
     * even if decoding returned null.
     */
    private void setImage(String path, int x, int y) {
        ImageView mImageView = new ImageView(this);
        Bitmap photo = null;
        Options options = new Options();
        // With inJustDecodeBounds, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        File file = new File(path);
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        photo = Util.decodePhoto(path, this, imageWidth);

        if (photo != null) {
            photo = Bitmap.createScaledBitmap(photo, photo.getWidth() - 200,
                    photo.getHeight() - 200, true);
            if (photo != null) {
                int w = photo.getWidth();
                int h = photo.getHeight();

                mImageView.setTag(2);
                mImageView.setImageBitmap(photo);

                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                        w, h);
                lParams.topMargin = y;
                lParams.leftMargin = x;
                mDragLayer.addView(mImageView, lParams);
                mImageView.setOnClickListener(this);
                mImageView.setOnLongClickListener(this);

            }

        }
        GreetingCardView gcv = new GreetingCardView();
        gcv.id = mImageView.getId();
        gcv.x = x;
        gcv.y = y;
        positions.put(mImageView.getId(), gcv);

    }

    /**
     * Must run after setContentView and after mDragController is created, as onCreate does.
     * Registers this activity for framework drag events (onDrag) and for the layer's own callbacks
     * (onSetPosition), and makes the layer a drop target.
     */
    private void setupViews() {
        DragController dragController = mDragController;

        mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
        mDragLayer.setDragController(dragController);
        mDragLayer.setOnDragListener(this);
        mDragLayer.setDragListener(this);
        dragController.addDropTarget(mDragLayer);
    }

    /**
     * Saves a snapshot of drag_layout only when the layer holds more than one view and external
     * storage is mounted; otherwise nothing is written and cardpath keeps its earlier value.
     */
    public void createCardImage() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.drag_layout);
        if (mDragLayer.getChildCount() > 1) {

            // The drawing cache provides a bitmap of what the layout currently draws.
            rl.setDrawingCacheEnabled(true);
            rl.buildDrawingCache(true);
            Bitmap b = rl.getDrawingCache();

            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File extDir = new File(Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES),
                        "iPromptU Remindersbk");
                // If the folder cannot be created, the FileOutputStream below throws
                // FileNotFoundException, which is only logged.
                if (!extDir.exists())
                    extDir.mkdir();
                int hours = Calendar.getInstance().getTime().getHours();
                int minutes = Calendar.getInstance().getTime().getMinutes();
                int year = Calendar.getInstance().getTime().getYear();
                // Fields are joined with "-" and the month is 1-based. getYear() counts from 1900,
                // so 5 March, 9:07 and a getYear() of 124 give "Card 5-9-7-3-124.png".
                String filename = CARD
                        + Calendar.getInstance().getTime().getDate() + "-" + hours
                        + "-" + minutes + "-"
                        + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + year + ".png";

                // The name only goes down to the minute, so two snapshots in the same minute write
                // to the same file.
                FileOutputStream myOutput;
                try {
                    File myImagePath = new File(extDir, filename);
                    myOutput = new FileOutputStream(myImagePath);
                    // cardpath is assigned before compressing, so it is already set even if
                    // writing then fails with IOException.
                    cardpath = myImagePath.getPath();
                    BufferedOutputStream bos = new BufferedOutputStream(myOutput);
                    // PNG is lossless, so the quality value of 100 has no effect.
                    b.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (FileNotFoundException e) {
                    Log.d("Error", e.toString());
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.d("Error", e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes the bitmap the card's background: it clears the layer, adds the image with id 1, and
     * re-adds the saved text lines after it so they draw on top and get ids from 2 upward.
     */
    @SuppressWarnings("unchecked")
    public void dropImage(Bitmap image) {

        ImageView mImageView = new ImageView(this);

        mImageView.setImageBitmap(image);
        int w = image.getWidth();
        int h = image.getHeight();

        mImageView.setTag(3);

        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                w, h);

        // Keep the text lines so they can be re-added on top of the new image
        HashMap map = new HashMap();
        // Only views whose class is exactly TextView are kept, and each record's message is
        // refreshed from the text the view currently shows.
        for (int i = 0; i < mDragLayer.getChildCount(); i++) {
            View view = mDragLayer.getChildAt(i);
            GreetingCardView gcv = (GreetingCardView) positions.get(view
                    .getId());
            if (view.getClass().getSimpleName().equals("TextView")) {
                gcv.message = ((TextView) view).getText().toString();
                map.put(view.getId(), gcv);
            }

        }
        mDragLayer.removeAllViews();
        // The map and counter are reset together, so ids and keys restart in step.
        positions = new HashMap();
        viewNo = 0;
        mImageView.setId(++viewNo);
        mDragLayer.addView(mImageView, lParams);
        mImageView.setOnClickListener(this);
        mImageView.setOnLongClickListener(this);
        GreetingCardView gcvnew = new GreetingCardView();
        gcvnew.type = 2;
        gcvnew.id = mImageView.getId();
        // Read before any layout pass, so they hold a new view's initial position of 0, 0.
        gcvnew.x = (int) mImageView.getX();
        gcvnew.y = (int) mImageView.getY();

        // HashMap iteration order is not defined, so the lines may come back in a different order
        // with different ids than before.
        for (Object o : map.keySet()) {
            GreetingCardView gv = (GreetingCardView) map.get((int) o);
            int color = gv.color;
            int x = gv.x;
            int y = gv.y;
            float fontsize = gv.fontsize;
            String font = gv.font;
            boolean bold = gv.bold;
            boolean italic = gv.italic;
            String message = gv.message;
            if (bold)
                bold = true;
            else
                bold = false;
            if (italic)
                italic = true;
            else
                italic = false;
            // Each line goes back at its stored x, y with its stored style.
            addMessageToCard(message, font, color, x, y, fontsize, bold ? 1 : 0, italic ? 1 : 0);

        }

        // The image record can go in after the text because id 1 was taken before the text got its
        // new ids.
        positions.put(mImageView.getId(), gcvnew);
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Request 3 is the photo picker, 10 is a new line from
     * the pen button, and 1 is an edited line from tapping an existing one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == -1) {
            if (requestCode == 3) {
                Uri imageUri = data.getData();
                // Turns the returned content Uri into a file path for setPhotoContent.
                String path = Util.getPath(this, imageUri, 2);
                imgpath = path;
                setPhotoContent(path);
            }
            // Unlike addMessageToCard, the new line is pinned to the top of the layer with
            // ALIGN_PARENT_TOP instead of margins.
            if (requestCode == 10) {
                final TextView mTextView2 = new TextView(this);
                mTextView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CreateCard.this, CardLine.class);
                        Bundle b = new Bundle();
                        Log.d("ID", "ID " + view.getId());
                        GreetingCardView gv = (GreetingCardView) positions.get(view.getId());
                        b.putSerializable("message",
                                (GreetingCardView) positions.get(view.getId()));
                        intent.putExtras(b);
                        startActivityForResult(intent, 1);
                    }

                });
                // The id is assigned before the record takes it, so the click handler above finds
                // this record.
                mTextView2.setId(++viewNo);
                mTextView2.setTag(1);
                GreetingCardView gcv = (GreetingCardView) data.getExtras()
                        .getSerializable("message");
                gcv.id = mTextView2.getId();
                mTextView2.setText(gcv.message);
                mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        gcv.fontsize);
                if (gcv.font != null) {
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            gcv.font);
                    mTextView2.setTypeface(tf);
                }
                mTextView2.setTextColor(gcv.color);
                if (gcv.bold)
                    mTextView2.setTypeface(mTextView2.getTypeface(),
                            Typeface.BOLD);
                if (gcv.italic)
                    mTextView2.setTypeface(mTextView2.getTypeface(),
                            Typeface.ITALIC);
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mDragLayer.addView(mTextView2, lParams);
                mTextView2.setOnLongClickListener(this);
                // Read right after addView and before layout, so the record starts at the view's
                // initial position until a drag reports one through onSetPosition.
                gcv.x = (int) mTextView2.getX();
                gcv.y = (int) mTextView2.getY();
                gcv.type = 1;
                positions.put(mTextView2.getId(), gcv);
                GreetingCardView ggc = (GreetingCardView) positions
                        .get(mTextView2.getId());
            }

            // The edited record still has the id of the line it came from, which is how the old
            // view is found and removed. The line is then rebuilt at the stored x, y under a new
            // id.
            if (requestCode == 1) {
                GreetingCardView gcv = (GreetingCardView) data.getExtras()
                        .getSerializable("message");
                TextView mTextView2 = (TextView) mDragLayer.findViewById(gcv.id);
                mDragLayer.removeView(mTextView2);
                // Turns the record's booleans into the 0/1 flags addMessageToCard expects.
                int bold, italic;
                if (gcv.bold)
                    bold = 1;
                else
                    bold = 0;
                if (gcv.italic)
                    italic = 1;
                else
                    italic = 0;
                positions.remove(gcv.id);
                addMessageToCard(gcv.message, gcv.font, gcv.color, gcv.x,
                        gcv.y, gcv.fontsize, bold, italic);
            }
        }
    }

    /**
     * Image views register this listener, so tapping an image does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The order matters: the layout must exist and mDragController must be created before
     * setupViews looks up the layer and wires it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_event_card);
        mDragController = new DragController(this);
        setupViews();
        final android.support.v7.app.a_2 supbar = getSupportActionBar();
        supbar.b(true);
        supbar.a(false);
        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        supbar.a(inflator.inflate(R.layout.content_main, null));

        View v = supbar.a();
        ImageView add = (ImageView) v.findViewById(R.id.add);
        add.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Runs first so cardpath holds the new snapshot's path before it is put into the
                // bundle.
                CreateCard.this.createCardImage();
                Bundle plants = new Bundle();
                plants.putString("cardimageuri", imgpath);
                plants.putString("carduri", cardpath);
                plants.putSerializable("message", positions);
                ContentValues cv = new ContentValues();
                ArrayList<ContentValues> messages = new ArrayList<ContentValues>();

                // Records of type 1 each become a message row. Any other record overwrites the
                // card-level values in cv, so with several images the last one iterated wins.
                for (Object o : positions.keySet()) {
                    GreetingCardView gv = (GreetingCardView) positions
                            .get(o);

                    if (gv.type == 1) {
                        ContentValues cvmessage = new ContentValues();

                        cvmessage.put("message", gv.message);
                        if (gv.bold)
                            cvmessage.put("bold", 1);
                        else
                            cvmessage.put("bold", 0);
                        if (gv.italic)
                            cvmessage.put("italic", 1);
                        else
                            cvmessage.put("italic", 0);
                        cvmessage.put("font", gv.font);
                        // Size is in pixels, the same unit addMessageToCard uses.
                        cvmessage.put("size", gv.fontsize);
                        cvmessage.put("color", gv.color);
                        cvmessage.put("x", gv.x);
                        cvmessage.put("y", gv.y);

                        messages.add(cvmessage);
                    } else {
                        cv.put("carduri", plants.getString("carduri"));
                        cv.put("cardimageuri",
                                plants.getString("cardimageuri"));
                        cv.put("imagexpos", gv.x);
                        cv.put("imageypos", gv.y);
                    }
                }

                HashMap updateCard = new HashMap();
                updateCard.put("SpecialEventCard", cv);
                updateCard.put("SpecialEventCardMessage", messages);
                // The row id and notification id come from the launching intent's extras, which
                // must be present.
                long rowId = getIntent().getExtras().getLong("SpecialEventId");
                MyClassDBHelper.updateSpecialEventCard(updateCard,CreateCard.this,rowId);
                int id = getIntent().getExtras().getInt("notifyid");
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.cancel(id);
                // Stores "createcard" as the last page under the frompage preferences; commit
                // writes synchronously.
                SharedPreferences.Editor editor = getSharedPreferences("frompage", Context.MODE_PRIVATE).edit();
                editor.putString("page", "createcard");
                editor.commit();


            }

        });
        ImageView cancel = (ImageView) v.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // finishAfterTransition exists only from Lollipop (API 21) on, so older versions
                // use a plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CreateCard.this.finishAfterTransition();
                } else {
                    CreateCard.this.finish();
                }

            }

        });
        ImageView iv = (ImageView) findViewById(R.id.insertphoto);
        iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 3 is handled in onActivityResult, which loads the chosen image as
                // the background.
                startActivityForResult(intent, 3);

            }

        });
        ImageButton pen = (ImageButton) findViewById(R.id.pen);
        pen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateCard.this, CardLine.class);
                Bundle b = new Bundle();
                // The type extra of 1 goes to CardLine, and the result comes back under request
                // code 10.
                b.putInt("type", 1);
                intent.putExtras(b);
                startActivityForResult(intent, 10);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles framework drag events. On a drop, the dragged view (the local state) is removed from
     * its parent and an empty tag-1 text view is added at the top of the target layer, with no id
     * and no record. Returning true keeps the listener receiving later events.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();

        switch (action) {
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            case DragEvent.ACTION_DROP:
                View vw = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) vw.getParent();
                owner.removeView(vw);
                TextView mTextView2 = new TextView(this);
                mTextView2.setTag(1);
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((DragLayer) v).addView(mTextView2, lParams);
                mTextView2.setOnLongClickListener(this);

                break;
            default:
                break;

        }
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press outside touch mode, for example from a keyboard, returns false so the event
        // is not consumed and no drag starts.
        if (!view.isInTouchMode()) {
            return false;
        }

        return startDrag(view);
    }

    /**
     * The drag layer reports the new x, y for the view with this id. A record must already exist
     * under id, because its fields are written directly.
     */
    @Override
    public void onSetPosition(int pos, int x, int y, int id) {
        GreetingCardView gcv = (GreetingCardView) positions.get(id);
        gcv.x = x;
        gcv.y = y;
        positions.put(id, gcv);
    }

    /**
     * The width loses 200 px only if it is over 200, and the height follows the same ratio:
     * 1000x750 becomes 800x600, and 150x100 stays the same. For 1000x1, the height works out to 0
     * and Math.max raises it to 1. The result becomes the background through dropImage.
     */
    protected void setPhotoContent(String path) {
        if (path != null) {
            Options options = new Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap photo = null;
            // A null or empty path is ignored. The scaling below narrows images wider than
            // 200 px by 200 px and keeps their aspect ratio.
            if (path != null && path.length() > 0) {
                Options options1 = new Options();
                options1.inJustDecodeBounds = true;
                cardfile = new File(path);
                BitmapFactory.decodeFile(cardfile.getAbsolutePath(), options1);
                int imageHeight = options1.outHeight;
                int imageWidth = options1.outWidth;
                photo = Util.decodePhoto(path, this, imageWidth);
                if (photo != null) {
                    int w = photo.getWidth() > 200 ? photo.getWidth() - 200 : photo.getWidth();
                    photo = Bitmap.createScaledBitmap(photo, w,
                            Math.max(1, photo.getHeight() * w / photo.getWidth()), true);
                    if (photo != null) {
                        dropImage(photo);
                    }
                }
            }

        }
    }

    /**
     * Starts a move drag in the layer. For an EditText, a new TextView holding its text is dragged
     * instead of the field. Any other view is passed as both the dragged view and the drag info.
     * It always returns true, so the long click is consumed.
     */
    public boolean startDrag(View v) {
        if (v.getClass().getName().equals("EditText")) {
            String message = ((EditText) v).getText().toString();
            TextView mTextView = new TextView(this);
            mTextView.setText(message);
            mDragController.startDrag(mTextView, mDragLayer, mTextView,
                    DragController.DRAG_ACTION_MOVE);
        } else {

            mDragController.startDrag(v, mDragLayer, v,
                    DragController.DRAG_ACTION_MOVE);
        }
        return true;
    }

}
