/*
 * Turns a raw audio resource into a system or contact ringtone. setCntRingtone copies the resource
 * into a Downloads subfolder, registers the copy in MediaStore and writes the new media URI into
 * the custom ringtone column of the contact found for a phone number. setMediaTone copies it into
 * the app's external Music folder, registers it and makes it the default ringtone, notification or
 * alarm tone. Both methods branch on Android Q: before it the MediaStore row points at the file
 * through DATA, and from Q on the bytes are streamed into the new row. Results and failures are
 * reported through toasts, printed stack traces or silent returns.
 */
package com.melbetor.ringtoneforiphone16.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers only; the class holds no state.
 */
public class RingtoneUtils {

    /**
     * Copies raw resource resid to Downloads/IphoneRingtone/Contact_Rintone/<name>.mp3, registers
     * it as a ringtone, and sets it as the custom ringtone of the contact found by a phone lookup
     * on phoneNumber. No toast appears when no contact matches.
     */
    public static void setCntRingtone(Context context, String name, int resid, String phoneNumber) {
        ContentValues values = new ContentValues();

        // newfile and myDir name the same folder, built once from the File parent and once from
        // the absolute path string; mkdirs runs only when the folder is missing and its result is
        // not checked.
        File newfile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtone"+ "/" +  "Contact_Rintone" + "/");


        if (!newfile.exists()) {
            newfile.mkdirs();

        }
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();


        File myDir = new File(root + "/IphoneRingtone"+"/"+"Contact_Rintone" + "/");
        String fname = name + ".mp3";
        File file = new File(myDir, fname);
        // An earlier copy with the same name is deleted first, so setting a name again writes a
        // fresh file. For example, name "Bell" always lands in Contact_Rintone/Bell.mp3.
        if (file.exists()) file.delete();

        // Copy the raw resource into the contact ringtone folder
        InputStream inputStream = context.getResources().openRawResource(resid);
        // Declared outside the try so finally can close it; it stays null when opening the file
        // fails.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1. A failed copy is printed and its
            // partial file deleted, so the exists check below stops there.
            while ((len = inputStream.read(buf, 0, 1024)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                // The resource stream is closed whatever happened, and the output stream only when
                // it was opened.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        if (file.exists()) {
            // phoneNumber is appended to the phone-lookup filter URI, so it must be a phone number,
            // not a contact row id.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
            String[] projection = {
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.LOOKUP_KEY
            };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // A lookup with no match closes the cursor in the else-if below and ends without a
            // toast; a null cursor ends the same way.
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                // The contact's _ID and LOOKUP_KEY, columns 0 and 1 of the projection, are
                // combined into a lookup URI, which is the row that receives the ringtone.
                Uri contactUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
                cursor.close();
                // From Q on the row is inserted without DATA and titled with the file name, and
                // the file's bytes are then copied into the URI the insert returned.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {


                    ContentValues fv = new ContentValues();
                    fv.put(MediaStore.MediaColumns.TITLE, file.getName());
                    fv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");

                    fv.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    Uri newUri = context.getContentResolver().insert(contentUri, fv);
                    try (OutputStream outStream = context.getContentResolver().openOutputStream(newUri)) {


                        // The whole file is read into one array sized by its length and written in
                        // a single call. Any IOException or other exception returns without
                        // touching the contact or showing a toast.
                        byte[] bytes = new byte[(int) file.length()];
                        BufferedInputStream bis;
                        try {

                            bis = new BufferedInputStream(new FileInputStream(file));
                            bis.read(bytes, 0, bytes.length);
                            bis.close();
                            outStream.write(bytes);

                            outStream.close();
                            outStream.flush();
                        } catch (IOException e) {
                            return;
                        }

                    }
                    catch (Exception ignored)
                    {
                        return;
                    }



                    if (newUri != null) {
                        // values is still empty on this branch, so CUSTOM_RINGTONE is the only
                        // column written to the contact, holding the media URI as text.
                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                        context.getContentResolver().update(contactUri, values, null, null);
                        Toast.makeText(context, "Set Contact Ringtone Successfull", Toast.LENGTH_LONG).show();

                    }


                } else {

                    // Before Q the row's DATA points at the copied file itself, and the title is
                    // the fixed string "Beautiful" rather than the file name.
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, "Beautiful");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    Uri newUri = context.getContentResolver().insert(contentUri, values);

                    // The row's DATA path is this very file, so it is opened without truncating
                    // ("rw") and its own bytes are written back.
                    try (OutputStream outStream = context.getContentResolver().openOutputStream(newUri, "rw")) {


                        byte[] bytes = new byte[(int) file.length()];
                        BufferedInputStream bis;
                        try {

                            bis = new BufferedInputStream(new FileInputStream(file));
                            bis.read(bytes, 0, bytes.length);
                            bis.close();
                            outStream.write(bytes);

                            outStream.close();
                            outStream.flush();
                        } catch (IOException e) {
                            return;
                        }

                    }
                    catch (Exception ignored)
                    {
                        return;
                    }


                    if (newUri != null) {
                        // The media columns above belong to the MediaStore row, not the contact.
                        values.clear();
                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                        context.getContentResolver().update(contactUri, values, null, null);
                        Toast.makeText(context, "Set Contact Ringtone Successfull", Toast.LENGTH_LONG).show();

                    }


                }

            } else if (cursor != null) {
                cursor.close();
            }

        } else {
            // Reached when the copy failed and the file was removed or never created.
            Toast.makeText(context, "File does not exist", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * media selects the tone type: RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM,
     * and any other value falls back to ringtone. Every exception is caught and printed, so a
     * failure shows no toast.
     */
    public static void setMediaTone(Context context, int resid, int media) {
        try {
            // Ringtone is the default type and message, and each branch below also sets the
            // matching IS_ flag. For example, media TYPE_ALARM gives type TYPE_ALARM, IS_ALARM
            // true and the message "Alarm tone is set".
            int type = RingtoneManager.TYPE_RINGTONE;
            String message = "Ringtone is set";

            ContentValues values = new ContentValues();

            if (media == RingtoneManager.TYPE_RINGTONE) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                type = RingtoneManager.TYPE_RINGTONE;

            } else if (media == RingtoneManager.TYPE_NOTIFICATION) {
                message = "Notification Tone is set";
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                type = RingtoneManager.TYPE_NOTIFICATION;
            } else if (media == RingtoneManager.TYPE_ALARM) {
                message = "Alarm tone is set";
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                type = RingtoneManager.TYPE_ALARM;
            } else {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                type = RingtoneManager.TYPE_RINGTONE;
            }

            // The copy is named after the resource id, so resid 42 becomes 42.mp3 in the app's
            // external Music folder, and setting the same resource again overwrites that file.
            File newSoundFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), resid + ".mp3");
            try (InputStream inStream = context.getResources().openRawResource(resid);
                 FileOutputStream outStream = new FileOutputStream(newSoundFile)) {

                byte[] buffer = new byte[1024];
                int read;
                // Copies until read returns 0 or -1; try-with-resources closes both streams even
                // when a read or write throws.
                while ((read = inStream.read(buffer)) > 0) {

                    outStream.write(buffer, 0, read);
                }
            }
            // The title is the resource id as text, and SIZE is read after the copy so it matches
            // the file on disk.
            values.put(MediaStore.MediaColumns.TITLE, Integer.toString(resid));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            ContentResolver contentResolver = context.getContentResolver();

            Uri newUri;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                // Below Q the row points at the copied file through DATA, so no bytes are
                // streamed.
                values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
                Uri sourceUri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                // Rows already pointing at this path are deleted first, so repeating the call for
                // the same resid does not leave an older row behind.
                contentResolver.delete(sourceUri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
                newUri = contentResolver.insert(sourceUri, values);
                if (newUri != null) {
                    // setActualDefaultRingtoneUri writes a system setting; without the
                    // write-settings permission it throws, and the outer catch prints the error
                    // with no toast.
                    RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
                    contentResolver.insert(sourceUri, values);
                }
            } else {

                // From Q on the insert has no DATA column; DISPLAY_NAME receives the full path,
                // and the bytes are streamed into the returned URI before it becomes the default.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newSoundFile.getAbsolutePath());
                newUri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                if (newUri != null) {
                    try (OutputStream outStream = contentResolver.openOutputStream(newUri)) {

                        // The file is read into one array of its full length with a single read
                        // call, then written and flushed to the MediaStore stream.
                        byte[] byteArray = new byte[(int) newSoundFile.length()];
                        try (BufferedInputStream buff = new BufferedInputStream(new FileInputStream(newSoundFile))) {
                            buff.read(byteArray);
                        }
                        outStream.write(byteArray);
                        outStream.flush();
                    }
                    RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
                }
            }
            // The toast is shown only when the insert returned a URI that became the default.
            if (newUri != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
