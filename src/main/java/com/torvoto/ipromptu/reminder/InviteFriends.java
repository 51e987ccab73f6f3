/*
 * Fills a contacts layout's AutoCompleteTextView with email addresses from the contacts provider
 * once READ_CONTACTS is granted. onCreateView inflates the layout and, when the permission status
 * equals PERMISSION_GRANTED, queries, clears and refills contactList and attaches an adapter;
 * otherwise it makes a call with request code 1 and returns the view without suggestions.
 * onRequestPermissionsResult handles code 1: on a grant it queries again, appends to contactList
 * and sets the adapter only if the view exists.
 */
package com.torvoto.ipromptu.reminder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.a.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

public class InviteFriends extends j {
    /**
     * Shared by onCreateView and the permission callback; holds the strings read from each cursor
     * row and backs the dropdown adapter.
     */
    ArrayList contactList = new ArrayList();


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.contacts, container, false);


        // Must match case 1 in onRequestPermissionsResult; any other code would go unhandled
        // there.
        int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;

        // Unless READ_CONTACTS already equals PERMISSION_GRANTED, no addresses load here and the
        // view is returned with no adapter.
        if (android.support.v4.b.b.a(getContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (android.support.v4.a.a_2.a(getActivity(), Manifest.permission.READ_CONTACTS)) {
                // No explanation is shown here.
                android.support.v4.a.a_2.a(getActivity(),
                        new String[] {Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);

            } else {

                // No explanation needed, we can request the permission.
                android.support.v4.a.a_2.a(getActivity(),
                        new String[] {Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);

                // MY_PERMISSIONS_REQUEST_READ_CONTACTS is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        } else {

            // Null projection, selection and sort order return every column of every email row.
            Cursor c = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null, null, null, null);

            // A null cursor leaves the field with no adapter.
            if (c != null) {

                // Clearing first stops a re-created view from listing each address twice.
                contactList.clear();
                while (c.moveToNext()) {

                    int index = c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1);
                    String contactNumber = c.getString(index);
                    contactList.add(contactNumber);

                }
                // Closed after the loop; the strings are already in contactList.
                c.close();

                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getActivity(),
                        android.R.layout.simple_dropdown_item_1line,
                        contactList);
                AutoCompleteTextView textView = (AutoCompleteTextView) rootView.findViewById(R.id.contact);
                textView.setAdapter(adapter);
            }
        }



        return rootView;

    }



    /**
     * Only request code 1 is handled. After a grant the addresses are appended to contactList, and
     * an adapter is set on the field when the view exists.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Codes other than 1 fall through the switch and do nothing.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Cursor c = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null, null, null, null);
                    if (c != null) {

                        while (c.moveToNext()) {

                            // Phone.DATA1 and Email.DATA1 are the same inherited ContactsContract
                            // DATA1 column, so this still reads the email address.
                            int index = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                            String contactNumber = c.getString(index);
                            // Unlike onCreateView, nothing clears contactList first, so earlier
                            // entries remain and repeats can pile up.
                            contactList.add(contactNumber);

                        }
                        c.close();

                        // getView() is null before the view is created or after it is destroyed;
                        // the addresses then stay in contactList but no adapter is set here.
                        if (getView() != null) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    getActivity(),
                                    android.R.layout.simple_dropdown_item_1line,
                                    contactList);
                            AutoCompleteTextView textView = (AutoCompleteTextView) getView().findViewById(R.id.contact);
                            textView.setAdapter(adapter);
                        }
                    }


                }
            }
        }
    }
}
