/*
 * Static helpers behind the reminder screens: they decode photos at reduced size, turn content
 * URIs into file paths or private copies, decide whether a reminder's schedule string falls on
 * today, and group reminders by 24-hour time. scheduleAlarm registers one broadcast to
 * ReminderBroadCastReceiver per snooze step. It stores each step's request code and action under
 * the reminder id, as JSON in SharedPreferences. removeAlarms reads that map back to cancel the
 * same PendingIntents, then appends the id to a dismissed list that isReminderDismissed checks.
 * The Cognito credentials provider, S3 client and TransferUtility are lazy static singletons, and
 * the provider is built first from a saved Google idToken.
 */
package com.torvoto.ipromptu.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Holds its state in static fields, so the singletons, lookup maps and the days array are shared
 * across the whole process. Three methods are instance methods and need a Util object:
 * getSessionExpiration, hasCachedIdentity and constructAlarmValues.
 */
public class Util {

    /**
     * Created once by getS3Client and reused; because of the null check, only the first call's
     * configuration and credentials provider take effect.
     */
    private static AmazonS3Client sS3Client;
    /**
     * Built on first use by getCredProvider and shared by the S3 client, identity lookups and
     * session checks, so logins set on it affect all of them.
     */
    private static CognitoCachingCredentialsProvider sCredProvider;
    /**
     * Wraps the shared S3 client; getTransferUtility creates it once with the application context.
     */
    private static TransferUtility sTransferUtility;

    public static final String BUCKET_NAME = "ipromptu";
    //Reminder Constants


    public static final int REM_OCCR_TYPE_MONTH = 3;
    public static final int REM_OCCR_TYPE_FUTURE_MONTH = 4;
    public static final String MODE = "mode";
    public static final String USER_TYPE = "usertype";
    public static final String EXISTING_EMAILS = "emails";
    public static final String SHARE_EMAIL_IDS = "emailids";
    public static final String interrestialAdUnitId = "";
    public static final String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static final String appId = "ca-app-pub-0000000000000000~0000000000";
    public static final int PHOTO_TYPE = 2;
    public static final int ADD = 1;
    public static final int VIEW = 2;
    public static final int UPDATE = 3;
    public static final int ADD_USER = 4;
    /**
     * SHARE_UPDATE and ONGOING reuse UPDATE's value 3, so a passed or stored code of 3 cannot tell
     * these apart by value alone.
     */
    public static final int SHARE_UPDATE = 3;
    public static final int ONGOING = 3;
    public static final int COMPLETED = 1;
    public static final int OWNER = 1;
    public static final int TASK_MEMBER = 2;
    public static final String TASK_PENDING = "Invitation Pending";
    public static final String TASK_ACCEPT = "Task Accepted";
    public static final String TASK_DECLINE = "Task Declined";
    public static final String TASK_COMPLETE = "Task Complete";
    public static final String TASK_LEFT = "Left";
    public static final String TASK_OWNER = "Task Owner";
    public static final String CATEGORY_GENERAL = "General";
    public static final int ADD_CATEGORY = 7;
    public static final String ALL = "All";
    public static final int CREATE_CARD = 9;
    public static final int REQUEST_REMINDERS = 10;
    public static final String ST = "st,";
    public static final String ND = "nd,";
    public static final String RD = "rd,";
    public static final String TH = "th,";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String THRTONE = "31";

    public static final String TWTONE = "21";
    public static final String TWTTWO = "22";
    public static final String TWTTHR = "23";
    public static final String THREE = "3";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    public static final String HYPHEN = "-";
    public static final String SPACE = " ";
    public static final String SLASH = "/";
    public static final String SEMI_COLON = ";";
    public static final String STAR = "*";
    public static final String EQUAL_TO = "=";
    public static final String OF = "of";
    public static final String EVERY_MONTH = "of every month";
    public static final String IN = "in";
    public static final String EVERY = "Every ";
    public static final String ALL_OF = "All of ";
    public static final String NEVER_ENDING = "Never Ending";
    public static final String DUE = "due";
    public static final String EVERY_DAY = "Every Day";

    public static final int TIME = 10;
    public static final int LOCATION_ADDRESS = 5;
    public static final int LEFT = 2;
    public static final int LEAVE = 2;

    /**
     * EVERYDAY is schedule type code 6, read by the parsers below; CUSTOM_REMINDER shares the same
     * value.
     */
    public static final int EVERYDAY = 6;

    public static final int CUSTOM_REMINDER = 6;

    /**
     * Type digits that prefix each "type:value" token in a reminder schedule string.
     * isReminderTodayalarm, constructAlarmValues and setReminder read MONTHS (1), DATES (2), WEEKS
     * (4), WEEKS_NUM (8) and EVERYDAY (6). Those parsers take only the token's first character as
     * its type, so every code they handle must stay a single digit.
     */
    public static final int MONTHS = 1;
    public static final int DATES = 2;
    public static final int WEEKS = 4;
    public static final int WEEKS_MONTHS = 5;
    public static final int MONTHS_DATES = 3;
    public static final int WEEKS_NUM = 8;

    /**
     * DATES_SUFFIX and WEEKS_NUM_SUFFIX, like WEEKS_MONTHS and MONTHS_DATES, match none of the
     * type branches in this class's schedule parsers, so tokens carrying these codes are passed
     * over there.
     */
    public static final int DATES_SUFFIX = 7;
    public static final int WEEKS_NUM_SUFFIX = 9;
    public static final String IPROMPTU = "iPromptU";
    public static final int ADD_GROUP_REMINDER = 1;

    /**
     * Days per month indexed 1 to 12, with slot 0 as padding so that a calendar month number
     * indexes the array directly.
     */
    public static int days[] = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Index 0 is Sunday, which matches both Calendar.DAY_OF_WEEK minus 1 and the 0-to-6 result of
     * day().
     */
    public static String weekdays[] = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    public static final String SUN = "Sun";
    public static final String MON = "Mon";
    public static final String TUE = "Tue";
    public static final String WED = "Wed";
    public static final String THU = "Thu";
    public static final String FRI = "Fri";
    public static final String SAT = "Sat";

    //Photo Constants
    public static final int IMAGE_CAPTURE = 4;
    /**
     * The platform camera action string, the same value as MediaStore.ACTION_IMAGE_CAPTURE.
     */
    public static final String IMAGE_CAPTURE_ACTION = "android.media.action.IMAGE_CAPTURE";
    /**
     * Prefix of the action strings given to alarm intents in scheduleAlarm; removeAlarms must
     * rebuild the intent with exactly the same action to cancel it.
     */
    public static final String INTENT = "intent = ";
    public static final String PREVIEW_IMAGE_URI = "greetingimageuri";
    public static final String PNGEXT = ".png";
    //AudioConstants
    public static final String AUDIO_RECORD = "android.provider.MediaStore.RECORD_SOUND";
    public static final int AUDIO_REC_RESULT = 1;
    public static final int AUDIO_REC_VOICE = 2;
    public static final int DATE_TYPE = 1;
    public static final int AUDIO_TYPE = 1;
    public static final int PHOTO_VIEW = 3;

    public static final int WEEK_TYPE = 3;
    public static final int WEEKNUM_TYPE = 4;
    public static final int MONTH_TYPE = 2;

    public static final int REM_OCCR_TYPE_TODAY = 1;
    public static final int REM_OCCR_TYPE_TOMORROW = 2;


    /**
     * Returns a power-of-two sample size for BitmapFactory from bounds already decoded into
     * options. It starts at 8, so 8 is the smallest value returned, and it doubles only while half
     * of each side divided by it still reaches the request. For a 4000x3000 image and a 500x500
     * request, 1500 / 8 = 187 is already below 500, so the loop never runs and 8 is returned; an
     * image no larger than the request also gets 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 8;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Picks a target image edge in pixels from the screen size class: small gives 200, normal 300,
     * large 400. Any other class, such as xlarge or undefined, keeps the starting 200.
     */
    public static int calculateImageSize(Context c) {
        int size = 200;
        // The mask keeps only the size bits of screenLayout and drops the other flags packed into
        // it, such as the long-screen and layout-direction bits.
        switch (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size = 200;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size = 300;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size = 400;
                break;
        }
        return size;
    }

    /**
     * Decodes an image file from a filesystem path in two passes: first only the bounds, then the
     * pixels with a sample size. A file missing at the first open returns null at once; other I/O
     * errors are printed and leave the result null.
     */
    public static Bitmap decodePhoto(String image, Context cxt, int imageSize) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(image));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }

        Bitmap scaledBitmap = null;

        try {
            BitmapFactory.Options dbo = new BitmapFactory.Options();
            // Bounds-only pass: no pixel memory is allocated, and only outWidth and outHeight are
            // filled.
            dbo.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, dbo);

            int width = dbo.outWidth;
            int height = dbo.outHeight;

            // Clamps the target to the image width so a small image is never asked for more width
            // than it has; the halving loop then stops at once.
            if (imageSize > width) {
                imageSize = width;
            }

            // The bounds pass has read the stream forward, so it is closed and a fresh stream is
            // opened for the real decode.
            if (inputStream != null) {
                inputStream.close();
            }


            // scale starts at 4 and doubles each time the width is halved while it stays above
            // imageSize.
            int scale = 4;
            while ((width / 2) > imageSize) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            // generate the bitmap according to the expected width and height
            float dx = (float) (imageSize) / width;
            // scale is at least 4 by this point, so this cap always leaves inSampleSize at 2: the
            // bitmap is decoded at half the file's width and height, so a 2000x1500 file becomes
            // 1000x750.
            if (scale > 2) {
                scale = 2;
            }
            dbo.inJustDecodeBounds = false;
            dbo.inDither = false;
            dbo.inSampleSize = scale;
            // inScaled false stops density scaling, and ARGB_8888 keeps four bytes per pixel, so
            // the output size is set only by inSampleSize.
            dbo.inScaled = false;
            dbo.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                inputStream = new FileInputStream(new File(image));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }

            scaledBitmap = BitmapFactory.decodeStream(inputStream, null, dbo);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Same two-pass decode as decodePhoto, but reading a content URI through the ContentResolver
     * and capping the sample size at 4 instead of 2. Each pass opens its own stream.
     * FileNotFoundException and IOException are printed and give null.
     */
    public static Bitmap decodeResource(Uri uri, Context cxt, int imageSize) {
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        Bitmap scaledBitmap = null;

        try {
            inputStream = cxt.getContentResolver().openInputStream(uri);

            BitmapFactory.Options dbo = new BitmapFactory.Options();
            dbo.inJustDecodeBounds = true;
            // When the stream supports mark, it is marked for its available byte count and reset
            // after the bounds pass; otherwise it is closed, because the bounds pass has consumed
            // it.
            if (inputStream.markSupported()) {
                inputStream.mark(inputStream.available());
                BitmapFactory.decodeStream(inputStream, null, dbo);
                inputStream.reset();
            } else {
                BitmapFactory.decodeStream(inputStream, null, dbo);
                inputStream.close();
            }


            int width = dbo.outWidth;
            int height = dbo.outHeight;

            if (imageSize > width) {
                imageSize = width;
            }


            int scale = 4;
            while ((width / 2) > imageSize) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            // generate the bitmap according to the expected width and height
            float dx = (float) (imageSize) / width;
            // scale starts at 4 and only grows, so after this cap inSampleSize is 4 and each side
            // is decoded at a quarter of its size; a 4000x3000 source gives a 1000x750 bitmap.
            if (scale > 4) {
                scale = 4;
            }
            dbo.inJustDecodeBounds = false;
            dbo.inDither = false;
            dbo.inSampleSize = scale;
            dbo.inScaled = false;
            dbo.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // A second stream is opened for the pixel pass whatever happened to the first, so this
            // decode does not depend on the reset above.
            inputStream2 = cxt.getContentResolver().openInputStream(uri);
            if (inputStream2.markSupported()) {
                inputStream2.mark(inputStream2.available());
                scaledBitmap = BitmapFactory.decodeStream(inputStream2, null, dbo);
                inputStream2.reset();
            } else {
                scaledBitmap = BitmapFactory.decodeStream(inputStream2, null, dbo);
                inputStream2.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Content-URI version of the same two-pass decode, without mark handling: the first stream is
     * closed after the bounds pass and a new one is opened for the pixels. As in decodeResource,
     * the sample size ends at 4.
     */
    public static Bitmap decodeImage(Uri uri, Context cxt, int imageSize) {
        InputStream inputStream = null;
        Bitmap scaledBitmap = null;

        try {
            inputStream = cxt.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            BitmapFactory.Options dbo = new BitmapFactory.Options();
            dbo.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, dbo);

            int width = dbo.outWidth;
            int height = dbo.outHeight;

            if (imageSize > width) {
                imageSize = width;
            }

            if (inputStream != null) {
                inputStream.close();
            }


            int scale = 4;
            while ((width / 2) > imageSize) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            // generate the bitmap according to the expected width and height
            float dx = (float) (imageSize) / width;
            if (scale > 4) {
                scale = 4;
            }
            dbo.inJustDecodeBounds = false;
            dbo.inDither = false;
            dbo.inSampleSize = scale;
            dbo.inScaled = false;
            dbo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            inputStream = cxt.getContentResolver().openInputStream(uri);
            scaledBitmap = BitmapFactory.decodeStream(inputStream, null, dbo);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Decodes a content URI with the sample size from calculateInSampleSize for the requested
     * width and height, so the value is at least 8. Failures to open the stream are printed rather
     * than thrown.
     */
    public static Bitmap decodeSampledBitmapFromResource(Uri uri, Context cxt, int reqWidth, int reqHeight) {
        InputStream inputStream = null;
        try {
            inputStream = cxt.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        // Uses outWidth and outHeight from the bounds pass. inJustDecodeBounds must then be reset
        // to false, or the second decode would again return no bitmap.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        // The bounds pass consumed the stream, so decode from a fresh one
        try {
            inputStream = cxt.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            inputStream = null;
        }
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    /**
     * Copies the bytes behind a content URI into a new file in the app-private directory
     * "SampleImagesDir" and returns that file. The name is a random UUID, so repeated copies of
     * the same URI never overwrite one another. Errors from opening or reading are thrown to the
     * caller rather than caught.
     */
    public static File copyContentUriToFile(Context cxt, Uri uri) throws IOException {
        InputStream inp = cxt.getContentResolver().openInputStream(uri);
        int n = 0;
        byte[] buf = new byte[2046];
        // getDir creates the directory when it does not exist yet, so no separate mkdir is needed.
        File dir = cxt.getDir("SampleImagesDir", Context.MODE_PRIVATE); //Creating an internal dir;
        File localFile = new File(dir, UUID.randomUUID().toString());
        localFile.createNewFile();

        FileOutputStream fos = new FileOutputStream(localFile);
        // Copies in 2046-byte chunks until read returns -1, writing only the n bytes actually read
        // each time.
        while ((n = inp.read(buf)) != -1) {
            fos.write(buf, 0, n);
        }
        fos.flush();
        fos.close();
        return localFile;
    }

    /**
     * Copies a content URI into an "iPromptU Remindersbk" folder in shared storage and returns the
     * copy's path. It returns an empty string when external storage is not mounted or the copy
     * fails with a general IOException. A type of 1 places the folder under the Alarms directory;
     * any other value places it under Pictures.
     */
    private static String copyResource(Uri uri, Context cxt, int type) {
        String path = "";
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            try {
                InputStream myInput = cxt.getContentResolver().openInputStream(uri);

                File resultFile1 = null;
                if (type == 1) {
                    resultFile1 = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_ALARMS), "iPromptU Remindersbk");
                    if (!resultFile1.exists()) {
                        // create the folder if not exists
                        resultFile1.mkdir();
                    }
                } else {
                    resultFile1 = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "iPromptU Remindersbk");
                    if (!resultFile1.exists()) {
                        // create the folder if not exists
                        resultFile1.mkdir();
                    }
                }

                Calendar.getInstance().getTime().getHours();
                Calendar.getInstance().getTime().getMinutes();
                Calendar.getInstance().getTime().getYear();
                Calendar.getInstance().getTime().getDate();

                // The file name is the URI's last path segment; wrapping it in File and calling
                // getName keeps only the part after the last separator.
                String imageName = new File(uri.getLastPathSegment()).getName();

                File f1 = new File(resultFile1, imageName);
                // Resolves the target canonically and rejects it unless its parent is the
                // destination folder itself, so a name such as ".." cannot place the copy
                // elsewhere. The IOException thrown here is caught below, which leaves path empty.
                File f1Parent = f1.getCanonicalFile().getParentFile();
                if (f1Parent == null || !f1Parent.equals(resultFile1.getCanonicalFile())) {
                    throw new IOException("Invalid file name: " + imageName);
                }

                FileOutputStream fos =
                        new FileOutputStream(f1);
                path = f1.getPath();  //Return the copied file path

                //Now writing actual file content

                BufferedOutputStream out =
                        new BufferedOutputStream(fos);
                byte[] buf = new byte[1024]; //Byte chunks of 1024
                int len;
                while ((len = myInput.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                // A FileNotFoundException from opening the URI or from creating the output file
                // lands here. The path then comes from the provider's _data column instead, which
                // can be null.
                e.printStackTrace();
                //Checking from local device
                path = Util.getDataColumn(cxt, uri, null, null, type);
            } catch (IOException e) {
                Log.d("Error", e.toString());
                e.printStackTrace();
            }
        }

        return path;
    }

    /**
     * Queries uri for the single _data column with the given selection and returns the first row's
     * value. It returns null when the query yields no cursor or no rows, and getColumnIndexOrThrow
     * throws IllegalArgumentException if the provider has no such column. The finally block closes
     * the cursor on every path, including those early returns.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs, int type) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps a URI to a filesystem path where the provider allows it, and returns null otherwise. On
     * KitKat and later, document URIs are handled by authority: external-storage, downloads and
     * media documents each decode the document id differently. Other document URIs and all
     * non-document URIs fall back to checking the scheme. For URIs with the isGooglePhotosUri
     * authority, the last path segment is returned instead of a path.
     */
    public static String getPath(Context context, Uri uri, int type) {
        Uri contentUri = null;
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // External-storage document ids have the form volume:relative path. Only the
                // primary volume is mapped, so "primary:DCIM/a.jpg" becomes the external storage
                // directory plus "/DCIM/a.jpg", while a non-primary volume leaves path null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id is parsed as a row id with Long.valueOf, which throws
                // NumberFormatException if the id is not numeric.
                String documentId = DocumentsContract.getDocumentId(uri);
                path = getDataColumn(context,
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(documentId)), null, null, 4);
            } else if (isMediaDocument(uri)) {
                // Media document ids look like "image:42": the prefix picks the MediaStore table,
                // and the number is matched against _id in that table.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String mediaType = split[0];
                if ("image".equals(mediaType)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(mediaType)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(mediaType)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]}, 4);
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, null, null, type);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, null, null, type);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path; any other scheme leaves path null.
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Returns the path of a file URI directly. Any other URI is copied into shared storage by
     * copyResource, whose result can be an empty string or null.
     */
    public static String getResourcePath(Context context, Uri uri, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        return "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : copyResource(uri, context, type);
    }

    /**
     * Each of these four checks compares only the URI authority with a fixed provider authority,
     * so the scheme and path play no part.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static final String MAP = "map";
    /**
     * The TypeToken keeps the generic type so that Gson rebuilds Integer keys and AlarmId lists.
     * JSON object keys are strings, and this type is what turns them back into Integer.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();

    /**
     * Serializes the whole map from reminder id to alarm list as JSON into the "alarms" key of the
     * "todayreminders" preferences, replacing whatever was stored. commit writes synchronously, so
     * a loadMap right after sees the new value.
     */
    public static void saveMap(Map<Integer, ArrayList<AlarmId>> inputMap, Context cxt) {
        SharedPreferences pSharedPref = cxt.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String jsonString = gson.toJson(inputMap);
        SharedPreferences.Editor editor = pSharedPref.edit();
        editor.putString("alarms", jsonString);
        editor.commit();
    }

    /**
     * Works like saveMap but uses a separate preferences file and key for location reminders, so
     * the two maps never overwrite each other.
     */
    public static void saveLocationMap(Map<Integer, ArrayList<AlarmId>> inputMap, Context cxt) {
        SharedPreferences pSharedPref = cxt.getSharedPreferences("todaylocreminders", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String jsonString = gson.toJson(inputMap);
        SharedPreferences.Editor editor = pSharedPref.edit();
        editor.putString("localarms", jsonString);
        editor.commit();
    }

    /**
     * Reads the map written by saveLocationMap; the result is null when nothing has been stored.
     */
    public static Map<Integer, ArrayList<AlarmId>> loadLocationMap(Context cxt) {
        SharedPreferences pSharedPref = cxt.getSharedPreferences("todaylocreminders", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String jsonString = pSharedPref.getString("localarms", null);
        return gson.fromJson(jsonString, MAP_TYPE);
    }

    /**
     * Returns null before the first saveMap, because the default string is null and Gson yields
     * null for it. scheduleAlarm checks for that case.
     */
    public static Map<Integer, ArrayList<AlarmId>> loadMap(Context cxt) {
        SharedPreferences pSharedPref = cxt.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String jsonString = pSharedPref.getString("alarms", null);
        return gson.fromJson(jsonString, MAP_TYPE);
    }

    /**
     * True only when an active network exists and reports connected or connecting; no active
     * network gives false.
     */
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isConnectedOrConnecting())
                return true;
        }
        return false;
    }

    /**
     * Builds year-month-day with the month as a three-letter name from monthNumStr and the day
     * unpadded, so a 0-based MONTH of 2 and day 5 give a string ending in "-Mar-5".
     */
    public static String getTodaysDate() {
        GregorianCalendar today = new GregorianCalendar();
        StringBuffer todaysDate = new StringBuffer();
        todaysDate.append(today.get(GregorianCalendar.YEAR)).append("-").
                append(monthNumStr.get(today.get(GregorianCalendar.MONTH))).append("-").
                append(today.get(GregorianCalendar.DAY_OF_MONTH));
        return todaysDate.toString();
    }

    /**
     * Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 1900 is not a leap
     * year and 2000 is.
     */
    public static boolean isLeapYear(int year) {
        if ((((year % 4) == 0) && ((year % 100) != 0)) || ((year % 400) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Day of the week for a 1-based month, a day and a year, from 0 for Sunday to 6 for Saturday,
     * matching weekdays. January and February are counted as months 11 and 12 of the previous
     * year: for month 1, (14 - 1) / 12 is 1, so y0 is y - 1 and m0 is 1 + 12 - 2 = 11. From March
     * on, that term is 0 and m0 runs from 1 to 10. x adds the leap days up to y0, and 31 * m0 / 12
     * adds the offset of the month's start.
     */
    public static int day(int month, int d, int y) {
        int y0 = y - (14 - month) / 12;
        int x = y0 + y0 / 4 - y0 / 100 + y0 / 400;
        int m0 = month + 12 * ((14 - month) / 12) - 2;
        int d0 = (d + x + 31 * m0 / 12) % 7;
        return d0;
    }

    /**
     * Lists, for a 1-based month in the current year, the day numbers that fall on each weekday,
     * keyed by the three-letter names in weekdays. All seven keys exist before the loop, so
     * calendar.get never returns null inside it. A 31-day month whose first day is a Monday gives
     * "Mon" -> [1, 8, 15, 22, 29].
     */
    public static HashMap<String, ArrayList<Integer>> getMonthCalendar(int month) {
        HashMap<String, ArrayList<Integer>> calendar = new HashMap();
        ArrayList<Integer> sun = new ArrayList<Integer>();
        ArrayList<Integer> mon = new ArrayList<Integer>();
        ArrayList<Integer> tue = new ArrayList<Integer>();
        ArrayList<Integer> wed = new ArrayList<Integer>();
        ArrayList<Integer> thu = new ArrayList<Integer>();
        ArrayList<Integer> fri = new ArrayList<Integer>();
        ArrayList<Integer> sat = new ArrayList<Integer>();

        calendar.put(Util.SUN, sun);
        calendar.put(Util.MON, mon);
        calendar.put(Util.TUE, tue);
        calendar.put(Util.WED, wed);
        calendar.put(Util.THU, thu);
        calendar.put(Util.FRI, fri);
        calendar.put(Util.SAT, sat);

        GregorianCalendar cal = new GregorianCalendar();
        // Only February depends on the year: the current year decides whether the shared days[2]
        // entry becomes 29 before the loop reads it.
        if (month == 2) {
            if (isLeapYear(cal.get(cal.YEAR))) {
                Util.days[month] = 29;
            }
        }
        for (int i = 1; i <= Util.days[month]; i++) {
            int dayOfWeek = day(month, i, cal.get(cal.YEAR));
            String day = weekdays[dayOfWeek];
            ArrayList<Integer> list = calendar.get(day);
            list.add(i);
            calendar.put(day, list);
        }
        return calendar;
    }

    /**
     * Full month names keyed 1 to 12; because the HashMap is raw, values come back as Object.
     */
    static HashMap months = new HashMap();
    /**
     * Hex colour strings keyed 0 to 5, filled in by the static block further down.
     */
    static HashMap<Integer, String> colors = new HashMap<Integer, String>();

    static {
        months.put(1, "January");
        months.put(2, "February");
        months.put(3, "March");
        months.put(4, "April");
        months.put(5, "May");
        months.put(6, "June");
        months.put(7, "July");
        months.put(8, "August");
        months.put(9, "September");
        months.put(10, "October");
        months.put(11, "November");
        months.put(12, "December");
    }

    /**
     * Day counts keyed by the 0-based Calendar.MONTH, unlike the 1-based days array; February is
     * fixed at 28 here.
     */
    public static HashMap<Integer, Integer> monthDays = new HashMap<Integer, Integer>();

    static {
        monthDays.put(0, 31);
        monthDays.put(1, 28);
        monthDays.put(2, 31);
        monthDays.put(3, 30);
        monthDays.put(4, 31);
        monthDays.put(5, 30);
        monthDays.put(6, 31);
        monthDays.put(7, 31);
        monthDays.put(8, 30);
        monthDays.put(9, 31);
        monthDays.put(10, 30);
        monthDays.put(11, 31);
    }

    /**
     * Maps three-letter abbreviations to 1-based month numbers, which is the reverse of monthName
     * shifted by one.
     */
    public static final HashMap<String, Integer> monthStr = new HashMap<String, Integer>();

    static {
        monthStr.put("Jan", 1);
        monthStr.put("Feb", 2);
        monthStr.put("Mar", 3);
        monthStr.put("Apr", 4);
        monthStr.put("May", 5);
        monthStr.put("Jun", 6);
        monthStr.put("Jul", 7);
        monthStr.put("Aug", 8);
        monthStr.put("Sep", 9);
        monthStr.put("Oct", 10);
        monthStr.put("Nov", 11);
        monthStr.put("Dec", 12);
    }

    /**
     * Maps each full month name to its three-letter abbreviation; May maps to itself.
     */
    public static final HashMap<String, String> monthNameStr = new HashMap<String, String>();

    static {
        monthNameStr.put("January", "Jan");
        monthNameStr.put("February", "Feb");
        monthNameStr.put("March", "Mar");
        monthNameStr.put("April", "Apr");
        monthNameStr.put("May", "May");
        monthNameStr.put("June", "Jun");
        monthNameStr.put("July", "Jul");
        monthNameStr.put("August", "Aug");
        monthNameStr.put("September", "Sep");
        monthNameStr.put("October", "Oct");
        monthNameStr.put("November", "Nov");
        monthNameStr.put("December", "Dec");
    }

    /**
     * Abbreviations keyed by the 0-based Calendar.MONTH; monthNumStr below holds the same pairs.
     */
    public static final HashMap<Integer, String> monthName = new HashMap<Integer, String>();

    static {
        monthName.put(0, "Jan");
        monthName.put(1, "Feb");
        monthName.put(2, "Mar");
        monthName.put(3, "Apr");
        monthName.put(4, "May");
        monthName.put(5, "Jun");
        monthName.put(6, "Jul");
        monthName.put(7, "Aug");
        monthName.put(8, "Sep");
        monthName.put(9, "Oct");
        monthName.put(10, "Nov");
        monthName.put(11, "Dec");
    }

    static {
        colors.put(0, "#0091EA");
        colors.put(1, "#00B8D4");
        colors.put(2, "#00897B");
        colors.put(3, "#7E57C2");
        colors.put(4, "#3949AB");
        colors.put(5, "#3D5AFE");
    }

    /**
     * getTodaysDate and isReminderTodayalarm read this map with Calendar.MONTH, so its keys must
     * stay 0-based.
     */
    public static final HashMap<Integer, String> monthNumStr = new HashMap<Integer, String>();

    static {
        monthNumStr.put(0, "Jan");
        monthNumStr.put(1, "Feb");
        monthNumStr.put(2, "Mar");
        monthNumStr.put(3, "Apr");
        monthNumStr.put(4, "May");
        monthNumStr.put(5, "Jun");
        monthNumStr.put(6, "Jul");
        monthNumStr.put(7, "Aug");
        monthNumStr.put(8, "Sep");
        monthNumStr.put(9, "Oct");
        monthNumStr.put(10, "Nov");
        monthNumStr.put(11, "Dec");
    }

    /**
     * Decides whether a schedule string of ";"-separated "type:value" tokens falls on today. The
     * tokens set flags and values for months, dates, weekdays, week numbers and every day. Each of
     * the following if statements accepts one exact combination of flags, and any combination none
     * of them lists returns false. For example, "1:Jan,Mar;2:5, 20" is true only on the 5th or
     * 20th of January or March.
     */
    public static boolean isReminderTodayalarm(String alarmScrVal) {

        StringTokenizer tokens = new StringTokenizer(alarmScrVal, ";");
        String months = "";
        String dates = "";
        String weeks = "";
        String numOfWeeks = "";

        String actualDateMonth = "";

        int mon = 0;
        int dates1 = 0;
        int weeks1 = 0;
        int numOfWeeks1 = 0;

        Calendar cal = new GregorianCalendar();
        //Checking for Months
        int currMonthInt = cal.get(Calendar.MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the weekdays index and a name such
        // as "Mon" that the weekday values are searched for.
        String currDay = weekdays[cal.get(Calendar.DAY_OF_WEEK) - 1];
        // This is today's month abbreviation. Month lists are matched by substring, so they must
        // hold these exact three-letter forms.
        actualDateMonth = Util.monthNumStr.get(currMonthInt);

        String everyDay = "";
        int everyDy = 0;

        boolean isToday = false;

        while (tokens.hasMoreTokens()) {
            String alarmval = tokens.nextToken();
            // The type is the token's first character and the value is everything after its first
            // colon, so "8:1, 3" yields type WEEKS_NUM and value "1, 3". A first character that is
            // not a digit makes Integer.valueOf throw NumberFormatException.
            int type = Integer.valueOf(alarmval.substring(0, 1));
            String value = alarmval.substring(2);
            if (type == DATES) {
                dates1 = 1;
                dates = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == MONTHS) {
                mon = 1;
                months = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == WEEKS) {
                weeks1 = 1;
                weeks = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == WEEKS_NUM) {
                numOfWeeks1 = 1;
                numOfWeeks = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == EVERYDAY) {
                everyDy = 1;
                everyDay = alarmval.substring(alarmval.indexOf(":") + 1);
            }
        }

        //Specific months only
        if (mon == 1 && dates1 == 0 && weeks1 == 0 && numOfWeeks1 == 0 && months.contains(actualDateMonth)) {
            isToday = true;
        }

        //Specific months with specific dates
        if (mon == 1 && dates1 == 1 && weeks1 == 0 && numOfWeeks1 == 0 && months.contains(actualDateMonth) && ("," + dates.replace(" ", "") + ",").contains("," + cal.get(Calendar.DAY_OF_MONTH) + ",")) {
            // Before matching, spaces are removed from the date list and it is wrapped in commas:
            // "5, 20" becomes ",5,20,". Day 5 then matches ",5," while day 15 or 25 cannot.
            isToday = true;
        }

        //Every Month with specific dates
        if (dates1 == 1 && mon == 0 && weeks1 == 0 && numOfWeeks1 == 0 && ("," + dates.replace(" ", "") + ",").contains("," + cal.get(Calendar.DAY_OF_MONTH) + ",")) {
            isToday = true;
        }

        //Every month with all the weeks
        if (mon == 0 && dates1 == 0 && weeks1 == 1 && numOfWeeks1 == 0 && weeks.contains(currDay)) {
            isToday = true;
        }

        //Every month with specific week number
        if (mon == 0 && dates1 == 0 && weeks1 == 1 && numOfWeeks1 == 1) {
            // The weekday must match first; then each listed occurrence n selects the nth date of
            // that weekday in this month. If Mondays fall on 2, 9, 16, 23 and 30, the value "2"
            // picks index 1, the 9th, so only that day matches. An n beyond the list size, such as
            // 6, is skipped.
            Calendar cal1 = new GregorianCalendar();
            //Checking on today's week day
            if (weeks.contains(currDay)) {
                HashMap<String, ArrayList<Integer>> calendar = Util.getMonthCalendar(cal1.get(GregorianCalendar.MONTH) + 1);
                ArrayList<Integer> days = calendar.get(currDay);
                //Checking date with the number of week in the month
                StringTokenizer alarmval = new StringTokenizer(numOfWeeks, Util.COMMA);
                while (alarmval.hasMoreTokens()) {
                    String for_suffix = alarmval.nextToken();
                    int for_suffix_int = Integer.parseInt(for_suffix.trim());
                    int day_index = for_suffix_int - 1;

                    //Checking the day and date is matching
                    if (day_index < days.size()) {
                        int date0 = days.get(day_index);
                        if (date0 == cal.get(Calendar.DAY_OF_MONTH)) {
                            isToday = true;
                        }
                    }
                }
            }
        }

        //Specific months with specific week number plus week day
        if (mon == 1 && dates1 == 0 && weeks1 == 1 && numOfWeeks1 == 1 && weeks.contains(currDay) && months.contains(actualDateMonth)) {
            // Runs the same occurrence check as above, but only when today's month is also listed;
            // currMonthInt + 1 converts to the 1-based month that getMonthCalendar expects.
            HashMap<String, ArrayList<Integer>> calendar = Util.getMonthCalendar(currMonthInt + 1);
            ArrayList<Integer> days = calendar.get(currDay);
            StringTokenizer alarmval = new StringTokenizer(numOfWeeks, Util.COMMA);
            while (alarmval.hasMoreTokens()) {
                String for_suffix = alarmval.nextToken();
                int for_suffix_int = Integer.parseInt(for_suffix.trim());
                int day_index = for_suffix_int - 1;
                //Checking the day and date is matching
                if (day_index < days.size()) {
                    int date0 = days.get(day_index);
                    if (date0 == cal.get(Calendar.DAY_OF_MONTH)) {
                        isToday = true;
                    }
                }
            }
        }

        //Specific months with all the weeks
        if (mon == 1 && dates1 == 0 && weeks1 == 1 && numOfWeeks1 == 0 && weeks.contains(currDay) && months.contains(actualDateMonth)) {
            isToday = true;
        }

        //Every Day
        if (mon == 0 && dates1 == 0 && weeks1 == 0 && numOfWeeks1 == 0 && everyDy == 1) {
            // Only an every-day token with no other schedule token makes every day match.
            isToday = true;
        }
        return isToday;
    }

    /**
     * Checks the comma-separated ids in the "dismissedreminders" preferences for a token exactly
     * equal to reminderId, so "1" does not match a stored "12". An empty or missing list gives
     * false. The leading comma that removeAlarms adds creates no empty token, because
     * StringTokenizer skips it.
     */
    public static boolean isReminderDismissed(String reminderId, Context cxt) {
        boolean dismissed = false;
        String dismisses = cxt.getSharedPreferences("dismissedreminders", Context.MODE_PRIVATE).getString("reminderIds", "");
        StringTokenizer tokens = new StringTokenizer(dismisses, ",");
        while (tokens.hasMoreTokens()) {
            if (reminderId.equals(tokens.nextToken())) {
                dismissed = true;
                break;
            }
        }
        return dismissed;
    }

    /**
     * Holds the results of the grouping methods below. sortedReminders maps "HH:mm" to a
     * comma-joined id list in time order, reminders maps each id to its item, and locations is a
     * comma-terminated list of the ids of reminders that have an address. Only getOverdueReminders
     * sets noOverDueRemidners.
     */
    public static class SortedReminders {
        TreeMap<String, String> sortedReminders;
        HashMap<String, ClassCalendar.ReminderItem> reminders;
        String locations;
        int noOfReminders;
        int noOverDueRemidners;

        public SortedReminders(TreeMap<String, String> reminders, HashMap<String, ClassCalendar.ReminderItem> hs) {
            this.sortedReminders = reminders;
            this.reminders = hs;
        }
    }

    /**
     * Formats a byte count with two decimals in the default locale, in the first unit from KB to
     * TB where the value drops below 512. It always divides at least once, so 100 bytes gives
     * "0.10 KB". 1048576 bytes is 1024 KB, which is not below 512, so it gives "1.00 MB". A value
     * still at 512 TB or more returns an empty string.
     */
    public static String getBytesString(long bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        for (int i = 0; i < units.length; i++) {
            size /= 1024.0;
            if (size < 512.0) {
                return String.format("%.2f", size) + " " + units[i];
            }
        }
        return "";
    }

    /**
     * Creates the Cognito caching provider once and returns that same provider on every later
     * call. On creation, its logins are set from the idToken saved in the "user-log" preferences
     * under the Google sign-in key, or from an empty string when none is saved. Later changes to
     * that token reach the provider only through getIdentityId or refreshCredentials.
     */
    public static CognitoCachingCredentialsProvider getCredProvider(Context cxt) {
        if (sCredProvider == null) {
            sCredProvider = new CognitoCachingCredentialsProvider(cxt,
                    "us-east-1:YOUR_IDENTITY_POOL_ID", Regions.US_EAST_1);
            String idToken = cxt.getSharedPreferences("user-log", Context.MODE_PRIVATE).getString("idToken", "");
            Map<String, String> logins = new HashMap<String, String>();
            logins.put("accounts.google.com", idToken);
            sCredProvider.setLogins(logins);
        }
        return sCredProvider;
    }

    /**
     * Replaces the shared provider's logins with the given map before reading the identity id, so
     * the id reflects those logins.
     */
    public static String getIdentityId(Map<String, String> logins, Context cxt) {
        Util.getCredProvider(cxt).setLogins(logins);
        return Util.getCredProvider(cxt).getIdentityId();
    }

    /**
     * The configuration sets 5-minute socket and connection timeouts (300000 ms), 5 retries and 3
     * connections, but it is used only when the shared client is first created; later calls return
     * the existing client. The provider is fetched with the application context.
     */
    public static AmazonS3Client getS3Client(Context cxt) {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setSocketTimeout(300000);
        clientConfiguration.setConnectionTimeout(300000);
        clientConfiguration.setMaxErrorRetry(5);
        clientConfiguration.setMaxConnections(3);
        if (sS3Client == null) {
            sS3Client = new AmazonS3Client(getCredProvider(cxt.getApplicationContext()), clientConfiguration);
        }
        return sS3Client;
    }

    /**
     * Creating it also creates the S3 client and the credentials provider if they do not exist
     * yet, all with the application context.
     */
    public static TransferUtility getTransferUtility(Context cxt) {
        if (sTransferUtility == null) {
            sTransferUtility = new TransferUtility(getS3Client(cxt.getApplicationContext()),
                    cxt.getApplicationContext());
        }
        return sTransferUtility;
    }

    /**
     * Sets the logins, forces a credential refresh and then reads the identity id. Any exception
     * is logged and swallowed, so the method returns normally either way.
     */
    public static void refreshCredentials(Map<String, String> logins, Context cxt) {
        try {
            Util.getCredProvider(cxt).setLogins(logins);
            Util.getCredProvider(cxt).refresh();
            Util.getCredProvider(cxt).getIdentityId();
        } catch (Exception e) {
            Log.e("refreshCredentials", String.format("Got %s %s while refreshing credentials...", e.getClass().getSimpleName(), e.getMessage()), e);
        }
    }

    /**
     * Instance method that returns the expiry from the shared provider; isSessionExpired reads the
     * same value statically.
     */
    public Date getSessionExpiration(Context cxt) {
        return Util.getCredProvider(cxt).getSessionCredentitalsExpiration();
    }

    /**
     * True only when the provider has a cached identity id that is non-null and non-empty.
     */
    public boolean hasCachedIdentity(Context cxt) {
        String cachedId = Util.getCredProvider(cxt).getCachedIdentityId();
        return cachedId != null && !cachedId.isEmpty();
    }


    /**
     * Splits reminderFormat into its schedule parts, parsed as in isReminderTodayalarm, and
     * returns a raw map holding two ContentValues. Key 1 (ADD_GROUP_REMINDER) holds the reminder
     * columns with ReminderShare 0. Key 2 holds Dates, Months, Weeks, Weeknos and Everyday, and
     * any part missing from the format is stored as an empty string. alarmScrVal and
     * reminderFormat must be non-null, because toString is called on them.
     */
    public HashMap constructAlarmValues(String reminderFormat, String reminderTxt, String alarmScrVal, String groupId, String reminderTime) {
        StringTokenizer tokens = new StringTokenizer(reminderFormat, Util.SEMI_COLON);
        String months = "";
        String dates = "";
        String weeks = "";
        String numOfWeeks = "";
        String everyDay = "";

        while (tokens.hasMoreTokens()) {
            String alarmval = tokens.nextToken();
            int type = Integer.valueOf(alarmval.substring(0, 1));
            String value = alarmval.substring(2);
            if (type == Util.DATES) {
                dates = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.MONTHS) {
                months = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.WEEKS) {
                weeks = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.WEEKS_NUM) {
                numOfWeeks = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.EVERYDAY) {
                everyDay = alarmval.substring(alarmval.indexOf(":") + 1);
            }
        }

        ContentValues alarmRemSettingsVal = new ContentValues();
        alarmRemSettingsVal.put("GroupId", groupId);
        alarmRemSettingsVal.put("Alarmscrval", alarmScrVal.toString());
        alarmRemSettingsVal.put("ReminderFormat", reminderFormat.toString());
        alarmRemSettingsVal.put("ReminderTxt", reminderTxt);
        alarmRemSettingsVal.put("ReminderTime", reminderTime);
        alarmRemSettingsVal.put("ReminderShare", 0);

        ContentValues customRemMonthsVal = new ContentValues();
        customRemMonthsVal.put("Dates", dates);
        customRemMonthsVal.put("Months", months);
        customRemMonthsVal.put("Weeks", weeks);
        customRemMonthsVal.put("Weeknos", numOfWeeks);
        customRemMonthsVal.put("Everyday", everyDay);

        HashMap alarmSets = new HashMap();
        alarmSets.put(ADD_GROUP_REMINDER, alarmRemSettingsVal);
        alarmSets.put(2, customRemMonthsVal);
        return alarmSets;
    }


    /**
     * Cancels every alarm that scheduleAlarm saved for reminderId, then stores an empty list for
     * that id and appends the id to the dismissed list. Each intent is rebuilt with the saved
     * action, the same receiver and the saved alarmId as request code. PendingIntent matching
     * ignores extras, so these three must equal what scheduleAlarm used, or the cancel misses the
     * scheduled alarm.
     */
    public static void removeAlarms(int reminderId, AlarmManager alarm, Context cxt, String reminderTxt, String reminderTime, String notificationTune) {
        Map<Integer, ArrayList<AlarmId>> map = loadMap(cxt);
        ArrayList<AlarmId> alarms = map.get(reminderId);
        for (int i = 0; i < alarms.size(); i++) {
            AlarmId alarmId = alarms.get(i);
            Intent intent = new Intent(cxt, ReminderBroadCastReceiver.class);
            intent.setAction(alarmId.action);
            Bundle extras = new Bundle();
            extras.putInt("ReminderMasterId", reminderId);
            extras.putString("ReminderTxt", reminderTxt);
            extras.putString("ReminderTime", reminderTime);
            extras.putString("NotificationAudio", notificationTune);
            intent.putExtras(extras);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(cxt, alarmId.alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
            pendingIntent.cancel();
            alarm.cancel(pendingIntent);
        }
        // The reminder keeps a key holding an empty list rather than being removed from the map.
        alarms.clear();
        map.put(reminderId, alarms);
        saveMap(map, cxt);
        SharedPreferences settings = cxt.getApplicationContext().getSharedPreferences("dismissedreminders", Context.MODE_PRIVATE);
        String dismisses = settings.getString("reminderIds", "");
        SharedPreferences.Editor editor = settings.edit();
        // Appends ",id" on every call, so the stored string starts with a comma and can repeat an
        // id; isReminderDismissed handles both.
        dismisses = dismisses + "," + String.valueOf(reminderId);
        editor.putString("reminderIds", dismisses);
        editor.commit();
    }

    /**
     * Groups reminder items by time for display. A reminder with an address only adds its id to
     * locations. Any other reminder is kept when it is not shared (share is not 2), or when it is
     * shared and accepted, and is filed under its time converted to "HH:mm". Every item, filtered
     * or not, goes into the id map. The try block wraps the whole loop, so a time that fails to
     * parse ends it and only what was grouped so far is returned.
     */
    public static SortedReminders getSortedReminderList(ArrayList<ClassCalendar.ReminderItem> reminders) {
        TreeMap sortedReminders = new TreeMap();
        HashMap hs = new HashMap();
        StringBuffer locationId = new StringBuffer();

        SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            for (int k = 0; k < reminders.size(); k++) {
                ClassCalendar.ReminderItem reminder = reminders.get(k);
                Log.d("getSortedReminderList ", "getSortedReminderList Reminder " + reminder.getTitle());
                String reminderTime = reminder.getReminderTime();
                //Here if conditions are checking reminder is of address type then only location id is collected and sorted by time if not itself
                if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
                    locationId.append(reminder.getReminderId()).append(",");
                } else {
                    // && binds tighter than ||, so this reads as "(shared and accepted) or not
                    // shared".
                    if (reminder.getShare() == 2 && reminder.getReminderShareAccept() == 1 || reminder.getShare() != 2) {
                        // Converting "hh:mm a" to "HH:mm" makes the TreeMap's string order
                        // chronological: "01:30 PM" becomes "13:30" and sorts after "09:00",
                        // whereas the 12-hour text would sort first.
                        Date d = hour12Format.parse(reminderTime);
                        reminderTime = hour24Format.format(d);
                        // Reminders at the same minute share one key with their ids joined by
                        // commas, so "09:00" may map to "4,7".
                        if ((sortedReminders.size() > 0) && (sortedReminders.containsKey(reminderTime))) {
                            sortedReminders.put(reminderTime, (String) sortedReminders.get(reminderTime) + Util.COMMA + reminder.getReminderId());
                        } else {
                            sortedReminders.put(reminderTime, String.valueOf(reminder.getReminderId()));
                        }
                    }
                }
                hs.put(reminder.getReminderId(), reminder);

                ClassCalendar.ReminderItem reminder1 = (ClassCalendar.ReminderItem) hs.get(reminder.getReminderId());
            }
        } catch (Exception e) {
            Log.d("Exception ", e.toString());
        }
        SortedReminders sortedRems = new SortedReminders(sortedReminders, hs);
        sortedRems.locations = locationId.toString();
        return sortedRems;
    }


    /**
     * Collects reminders whose end date is strictly before today, whose status is still 0 and that
     * pass the same share filter. They are grouped as in getSortedReminderList and counted in
     * noOverDueRemidners. A reminder without an end year is never overdue. An id already collected
     * is skipped, so a reminder repeated in the input is counted once.
     */
    public static SortedReminders getOverdueReminders(ArrayList<ClassCalendar.ReminderItem> reminders) {
        TreeMap sortedReminders = new TreeMap();
        HashMap hs = new HashMap();
        StringBuffer locationId = new StringBuffer();

        SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm", Locale.US);
        int noOverDueRemidners = 0;
        try {
            for (int k = 0; k < reminders.size(); k++) {
                ClassCalendar.ReminderItem reminder = reminders.get(k);

                GregorianCalendar today = new GregorianCalendar();
                int currentYear = today.get(today.YEAR);
                int currentMonth = today.get(today.MONTH);
                int currentDate = today.get(today.DAY_OF_MONTH);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Today is rebuilt from its parts through the same yyyy-MM-dd format as the end
                // date, which yields a midnight Date, so the comparison is by day and ignores the
                // time. The month is written 1-based here, so the end month string is compared as
                // 1-based too.
                Date cday = df.parse(currentYear + Util.HYPHEN + (currentMonth + 1) + Util.HYPHEN + currentDate);

                String endYear = reminder.getReminderEndYear();
                String endDate = reminder.getReminderEndDate();
                String endmonth = reminder.getReminderEndMonth();
                Date endDateVal = null;
                if (endYear != null && ((endYear != null && endYear.length() != 0))) {
                    endDateVal = df.parse(endYear + Util.HYPHEN + endmonth + Util.HYPHEN + endDate);
                }

                String reminderTime = reminder.getReminderTime();
                //Here if conditions are checking reminder is of address type then only location id is collected and sorted by time if not itself

                if ((reminder.getShare() == 2 && reminder.getReminderShareAccept() == 1) ||
                        reminder.getShare() != 2) {
                    // compareTo below 0 means the end date is before today, so a reminder that
                    // ends today is not yet overdue.
                    if (endDateVal != null && endDateVal.compareTo(cday) < 0 && hs.get(reminder.getReminderId()) == null && reminder.getStatus() == 0) {
                        if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
                            locationId.append(reminder.getReminderId()).append(",");
                        } else {
                            Date d = hour12Format.parse(reminderTime);
                            reminderTime = hour24Format.format(d);
                            if ((sortedReminders.size() > 0) && (sortedReminders.containsKey(reminderTime))) {
                                sortedReminders.put(reminderTime, (String) sortedReminders.get(reminderTime) + Util.COMMA + reminder.getReminderId());
                            } else {
                                sortedReminders.put(reminderTime, String.valueOf(reminder.getReminderId()));
                            }
                        }
                        hs.put(reminder.getReminderId(), reminder);
                        noOverDueRemidners++;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Exception ", e.toString());
        }
        SortedReminders sortedRems = new SortedReminders(sortedReminders, hs);
        sortedRems.locations = locationId.toString();
        sortedRems.noOverDueRemidners = noOverDueRemidners;
        return sortedRems;
    }

    /**
     * Groups ReminderInfo objects by time in the same way, but with no share filter: every
     * reminder without an address is filed under its "HH:mm" time, and every reminder goes into
     * the id map.
     */
    public static SortedReminders getSortedReminders(ArrayList<ReminderInfo> result) {
        TreeMap sortedReminders = new TreeMap();
        HashMap hs = new HashMap();
        StringBuffer locationId = new StringBuffer();

        SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            for (int k = 0; k < result.size(); k++) {
                ReminderInfo reminder = result.get(k);
                String reminderTime = reminder.getReminderTime();
                //Here if conditions are checking reminder is of address type then only location id is collected and sorted by time if not itself
                if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
                    locationId.append(reminder.getReminderId()).append(",");
                } else {
                    Date d = hour12Format.parse(reminderTime);
                    reminderTime = hour24Format.format(d);
                    if ((sortedReminders.size() > 0) && (sortedReminders.containsKey(reminderTime))) {
                        sortedReminders.put(reminderTime, (String) sortedReminders.get(reminderTime) + Util.COMMA + reminder.getReminderId());
                    } else {
                        sortedReminders.put(reminderTime, String.valueOf(reminder.getReminderId()));
                    }
                }
                hs.put(reminder.getReminderId(), reminder);
            }
        } catch (Exception e) {
            Log.d("Exception ", e.toString());
        }
        SortedReminders sortedRems = new SortedReminders(sortedReminders, hs);
        sortedRems.locations = locationId.toString();
        return sortedRems;
    }

    /**
     * Treats a missing expiry as expired: returns true when the provider has no session expiry or
     * when it lies before now, and false otherwise.
     */
    public static boolean isSessionExpired(Context context) {
        Date today = new Date();
        Date sessionCredentitalsExpiration = Util.getCredProvider(context).getSessionCredentitalsExpiration();
        if ((sessionCredentitalsExpiration != null && sessionCredentitalsExpiration.before(today)) || (sessionCredentitalsExpiration == null)) {

        }
        if (sessionCredentitalsExpiration == null || sessionCredentitalsExpiration.before(today)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Schedules the first alarm and each snooze repeat for a reminder at the given "hh:mm a" time
     * today, then records them under id in the saved alarm map for removeAlarms. The snooze count
     * and interval are read from the reminder's notification row, starting from 0, and
     * snoozeFrequency + 1 alarms are set. Any exception, including a time that fails to parse, is
     * printed and the remaining steps are not done.
     */
    public static void scheduleAlarm(Context cxt, AlarmManager am, String reminderTime, String reminderTxt, long id) {
        try {
            SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm a", Locale.US);
            SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm", Locale.US);
            Date d = hour12Format.parse(reminderTime);
            String time24 = hour24Format.format(d);
            // The 24-hour text is split at the colon, so "07:45 PM" gives hour 19 and minute 45.
            int hour = Integer.parseInt(time24.substring(0, time24.indexOf(":")));
            int minute = Integer.parseInt(time24.substring(time24.indexOf(":") + 1));

            //Reading total number of snooze frequency and snooze interval
            int snoozeFrequency = 0;
            int snoozeInterval = 0;
            Cursor cr_alarmnotification = MyClassDBHelper.getNotification(cxt, String.valueOf(id));
            if (cr_alarmnotification != null && cr_alarmnotification.getCount() > 0) {
                cr_alarmnotification.moveToFirst();
                String sntzInterval = String.valueOf(cr_alarmnotification.getInt(cr_alarmnotification.getColumnIndex("SnoozeInterval")));
                if (sntzInterval != null && sntzInterval.length() > 0) {
                    snoozeInterval = Integer.parseInt(sntzInterval);
                }
                String snFrequency = String.valueOf(cr_alarmnotification.getInt(cr_alarmnotification.getColumnIndex("SnoozeFrequency")));
                if (snFrequency != null && snFrequency.length() > 0) {
                    snoozeFrequency = Integer.parseInt(snFrequency);
                }
            }

            ArrayList<AlarmId> alarmIds = new ArrayList();
            int notificationId = cr_alarmnotification.getInt(cr_alarmnotification.getColumnIndex("NotificationId"));
            int alarmId = (int) id;
            String action = "";
            // The action includes the current time and the step's alarmId, so each repeat gets a
            // distinct action.
            for (int i = 0; i <= snoozeFrequency; i++, alarmId++) {
                action = INTENT + Calendar.getInstance().getTime() + alarmId;
                AlarmId aid = new AlarmId();
                aid.action = action;
                // Each step's request code is 2 * alarmId + notificationId. With id 10,
                // notificationId 3 and snoozeFrequency 2, alarmId runs 10, 11, 12 and the codes
                // are 23, 25 and 27.
                int intId = alarmId + notificationId + alarmId;
                aid.alarmId = intId;
                aid.notified = 0;
                alarmIds.add(aid);
            }


            // Each step advances minute by snoozeInterval, and only a minute of exactly 60 is
            // carried into the hour here. With 9:50 and an interval of 5, the times are 9:50, 9:55
            // and 10:00. Other overflows, such as 65, are left to the lenient GregorianCalendar,
            // which carries them when the time is computed.
            for (int i = 0; i <= snoozeFrequency; i++, minute = minute + snoozeInterval) {
                if (minute == 60) {
                    hour++;
                    minute = 0;
                }
                AlarmId aid = alarmIds.get(i);
                Intent intent = new Intent(cxt, ReminderBroadCastReceiver.class);
                intent.setAction(aid.action);
                Bundle extras = new Bundle();
                extras.putInt("ReminderMasterId", (int) id);
                extras.putString("ReminderTxt", reminderTxt);
                extras.putString("ReminderTime", reminderTime);
                extras.putString("NotificationAudio", "");
                extras.putInt("alarmid", aid.alarmId);
                intent.putExtras(extras);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(cxt, aid.alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
                // The calendar starts at the current moment and only the hour and minute are
                // replaced, so the alarm is set for today with the current seconds kept. A time
                // already past today gives a past trigger time.
                Calendar myCal = new GregorianCalendar();
                myCal.set(Calendar.HOUR_OF_DAY, hour);
                myCal.set(Calendar.MINUTE, minute);

                // RTC_WAKEUP wakes the device at the wall-clock time; from API 19 on, set may be
                // delivered inexactly.
                am.set(AlarmManager.RTC_WAKEUP, myCal.getTimeInMillis(), pendingIntent);
            }

            // loadMap gives null before the first save, so a new map is started in that case; the
            // entry for id replaces any older list.
            Map<Integer, ArrayList<AlarmId>> map = loadMap(cxt);
            if (map == null) {
                map = new HashMap();
            }
            map.put((int) id, alarmIds);
            saveMap(map, cxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one alarm with no snooze repeats, carrying the audio and photo in its extras. The
     * request code is the current time in milliseconds cast to int, and the action also carries
     * the current time, so each call creates a new PendingIntent. Nothing is recorded in the saved
     * alarm map, so removeAlarms has no entry for this alarm.
     */
    public static void scheduleAlarm(Context cxt, AlarmManager am, String reminderTime, String reminderTxt, String audio, String imageUri, long id) {
        try {
            SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm a", Locale.US);
            SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm", Locale.US);
            Date d = hour12Format.parse(reminderTime);
            String time24 = hour24Format.format(d);
            int hour = Integer.parseInt(time24.substring(0, time24.indexOf(":")));
            int minute = Integer.parseInt(time24.substring(time24.indexOf(":") + 1));

            int alarmId = (int) (System.currentTimeMillis());

            Intent intent = new Intent(cxt, ReminderBroadCastReceiver.class);
            intent.setAction(INTENT + Calendar.getInstance().getTime());
            Bundle extras = new Bundle();
            extras.putInt("ReminderMasterId", (int) id);
            extras.putString("ReminderTxt", reminderTxt);
            extras.putString("ReminderTime", reminderTime);
            extras.putString("ReminderAudio", audio);
            extras.putString("ReminderPhoto", imageUri);
            extras.putInt("alarmid", alarmId);
            intent.putExtras(extras);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(cxt, alarmId, intent, PendingIntent.FLAG_ONE_SHOT);
            Calendar myCal = new GregorianCalendar();
            myCal.set(Calendar.HOUR_OF_DAY, hour);
            myCal.set(Calendar.MINUTE, minute);

            // From API level M on, setExactAndAllowWhileIdle fires at the exact time even in Doze;
            // earlier versions use plain set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, myCal.getTimeInMillis(), pendingIntent);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, myCal.getTimeInMillis(), pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a new reminder and schedules its alarms. The format string is split as in
     * constructAlarmValues. Three ContentValues are passed to
     * MyClassDBHelper.insertClassConnectReminder: key 1 holds the reminder columns (ReminderShare
     * 1, photosynced 0, empty audio and photo), key 2 the schedule parts and key 3 the snooze
     * settings. The id it returns becomes the alarm map key and the base for the request codes in
     * scheduleAlarm.
     */
    public static void setReminder(Context cxt, String reminderTxt, String alarmScrVal, String reminderFormat, String remTime, String snzFrequency, String snzInterval, String endYear, String endMonth, String endDate, ArrayList<String> imgPeople) {
        StringTokenizer tokens = new StringTokenizer(reminderFormat, Util.SEMI_COLON);
        String months = "";
        String dates = "";
        String weeks = "";
        String numOfWeeks = "";
        String everyDay = "";

        while (tokens.hasMoreTokens()) {
            String alarmval = tokens.nextToken();
            int type = Integer.valueOf(alarmval.substring(0, 1));
            String value = alarmval.substring(2);
            if (type == Util.DATES) {
                dates = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.MONTHS) {
                months = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.WEEKS) {
                weeks = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.WEEKS_NUM) {
                numOfWeeks = alarmval.substring(alarmval.indexOf(":") + 1);
            } else if (type == Util.EVERYDAY) {
                everyDay = alarmval.substring(alarmval.indexOf(":") + 1);
            }
        }

        ContentValues remSettings = new ContentValues();
        remSettings.put("Alarmscrval", alarmScrVal);
        remSettings.put("ReminderFormat", reminderFormat);
        remSettings.put("ReminderTxt", reminderTxt);
        remSettings.put("ReminderTime", remTime);

        remSettings.put("ReminderEndYear", endYear);
        remSettings.put("ReminderEndMonth", endMonth);
        remSettings.put("ReminderEndDate", endDate);

        remSettings.put("ReminderAudio", "");
        remSettings.put("ReminderPhoto", "");

        remSettings.put("ReminderShare", 1);
        remSettings.put("photosynced", 0);
        remSettings.put("ReminderSharedBy", "");


        ContentValues remMonthsSettings = new ContentValues();
        remMonthsSettings.put("Dates", dates);
        remMonthsSettings.put("Months", months);
        remMonthsSettings.put("Weeks", weeks);
        remMonthsSettings.put("Weeknos", numOfWeeks);
        remMonthsSettings.put("Everyday", everyDay);

        ContentValues remNotificationsSettings = new ContentValues();
        remNotificationsSettings.put("SnoozeFrequency", snzFrequency);
        remNotificationsSettings.put("SnoozeInterval", snzInterval);

        HashMap alarmSetsInputVals = new HashMap();
        alarmSetsInputVals.put(ADD, remSettings);
        alarmSetsInputVals.put(2, remMonthsSettings);
        alarmSetsInputVals.put(3, remNotificationsSettings);

        long id = MyClassDBHelper.insertClassConnectReminder(cxt, alarmSetsInputVals, imgPeople, "");
        AlarmManager am = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);
        // Scheduling comes after the insert because the alarms are keyed by the id the insert
        // returns.
        scheduleAlarm(cxt, am, remTime, reminderTxt, id);
    }
}
