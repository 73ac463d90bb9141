/*
 * Lists raw contacts flagged as deleted and lets the user restore one. LoadDeletedContacts runs
 * queryAllRawContacts on a background thread, which looks up each deleted raw contact's name
 * through queryDisplayName and builds adapter. onPostExecute then attaches that adapter to
 * listView on the UI thread. Tapping a row asks for confirmation, and confirming passes the row's
 * name to updateContact, which clears the deleted flag, and then starts a fresh load so the
 * restored name leaves the list.
 */
package com.zenrevo.mycontacts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class Deleted_Contact extends Fragment{
	private ListView listView;
	private Cursor contact;
	private Cursor phoneCur;
	private ArrayList<String> deletedNames;
	private ArrayAdapter<String> adapter;
	private Cursor rawContacts;
	/**
	 * Position of the last tapped row, kept in a field so the dialog's button callback, which runs
	 * later, reads the row that opened the dialog.
	 */
	private int pos;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deleted_contact, container, false);
        listView = view.findViewById(R.id.listView3);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

   		 @Override
   		 public void onItemClick(AdapterView<?> parent, final View view,
   		  int position, long id) {
   		    pos=position;
   			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setTitle(getResources().getString(R.string.delet_contact));

		alert.setMessage(getResources().getString(R.string.ask_delete));
		// The positive button, labelled with the "no" string, only closes the dialog; the negative
		// button, labelled with the "yes" string, does the restore.
		alert.setPositiveButton(getResources().getString(R.string.no_app),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
			
					}
				});
		alert.setNegativeButton(getResources().getString(R.string.yes_app),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
				   		 // The restore runs on the UI thread before the reload is started, so the
				   		 // reload's query sees the cleared flag.
				   		 String selectedFromList = (String)listView.getItemAtPosition(pos);
				   		 updateContact(selectedFromList);
						 new LoadDeletedContacts().execute();

					}
				});

		alert.show();
   		 }

   		});
       new LoadDeletedContacts().execute();

       return view;
	}
	

	private void queryAllRawContacts() {
		// A new list, so repeated loads don't stack up duplicate names and the adapter on screen
		// keeps its own list until onPostExecute swaps it.
		deletedNames = new ArrayList<String>();
		
		final String[] PROJECTION = new String[] {
				ContactsContract.RawContacts.CONTACT_ID,
				ContactsContract.RawContacts.DELETED
		};
		
		rawContacts=null;
		
		ContentResolver cr= getActivity().getContentResolver();
		// A null projection returns every column, so _ID is available next to CONTACT_ID and
		// DELETED; sorting by primary display name ascending makes the list alphabetical.
		rawContacts = cr.query(ContactsContract.RawContacts.CONTENT_URI,
				null,
				 null, 
				null, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + " ASC");
		 int colContactId = rawContacts
		  .getColumnIndex(ContactsContract.RawContacts.CONTACT_ID);
		 int colDelete = rawContacts
		  .getColumnIndex(ContactsContract.RawContacts.DELETED);
		 
		 int colid = rawContacts
		  .getColumnIndex(ContactsContract.RawContacts._ID);
		 boolean deleted=false;
		 if (rawContacts.moveToFirst()) {
	            while (!rawContacts.isAfterLast()) {
	                int id = rawContacts.getInt(colContactId);
	                int delete = rawContacts.getInt(colDelete);
	                int myid = rawContacts.getInt(colid);
	                 // Only rows whose DELETED value is 1 add a name, one per row, so two deleted
	                 // raw contacts named "Ann" show as two "Ann" entries.
	                 deleted = delete==1;
	                if(deleted){
	                // Looked up by the raw contact's own _ID, not CONTACT_ID, with one extra query
	                // for each deleted row.
	                String myName=queryDisplayName(myid);
	                	deletedNames.add(myName);
	                }
			
					rawContacts.moveToNext();
	            }
		 }
		 rawContacts.close();
		 // Built on the background thread and stored in the field; it is only attached to the list
		 // in onPostExecute.
		 adapter = new MobileArrayAdapter(getActivity(),//context
                 deletedNames //variables
                 );
			
	}
	
	/**
	 * Returns "" when no raw contact has the given _ID.
	 */
	private String queryDisplayName(int id) {
		String myName="";
		contact=null;
		ContentResolver cr= getActivity().getContentResolver();
		contact = cr.query(ContactsContract.RawContacts.CONTENT_URI, null,ContactsContract.RawContacts._ID+"=?",new String[]{id+""}, null);
		if(contact.moveToFirst()) {

		    myName = contact.getString(contact.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
		    
		    
	  }
		contact.close();
		return myName;
	}
	
	private void updateContact(String displayName) {
		 ContentResolver cr = getActivity().getContentResolver();
		    // Matching on display name plus the deleted flag restores every deleted raw contact
		    // with that name, not only the tapped row; two deleted "Ann" entries both get DELETED
		    // set to 0.
		    String where = ContactsContract.Data.DISPLAY_NAME+" = ? AND "+ContactsContract.RawContacts.DELETED+" = '1' ";
		
		    String[] params = new String[] {  displayName  };
		    
		    phoneCur = null;
			
			phoneCur = cr.query(ContactsContract.RawContacts.CONTENT_URI,null,where,params,null);
			phoneCur.close();

		    
		    //update selection 
		    ArrayList <ContentProviderOperation> ops = new ArrayList <ContentProviderOperation> ();

		    // A single update operation, applied as a batch against the contacts authority.
		    ops.add( ContentProviderOperation.newUpdate(ContactsContract.RawContacts.CONTENT_URI)
		        .withSelection(where, params)
		        .withValue(ContactsContract.RawContacts.DELETED, "0")
		        

		        .build());

		    
		    try {
				// Failures are only logged, and return before the toast below tells of success.
				cr.applyBatch(ContactsContract.AUTHORITY, ops);
			} catch (RemoteException e) {
				e.printStackTrace();
				return;
			} catch (OperationApplicationException e) {
				e.printStackTrace();
				return;
			}
		    Toast.makeText(getActivity(), "Contact recovred succefully", Toast.LENGTH_SHORT).show();
		    }
	
	private class LoadDeletedContacts extends AsyncTask<Void, Void, Void> {
	    private ProgressDialog progress = null;


	    @Override
	    protected Void doInBackground(Void... params) {
	    	// Runs off the UI thread and calls getActivity(), so the fragment must still be
	    	// attached when the task runs.
	    	queryAllRawContacts();
	        return null;
	    }

	    @Override
	    protected void onCancelled() {
	        super.onCancelled();
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	        // Runs on the UI thread after doInBackground has returned, so adapter already holds
	        // the list built by queryAllRawContacts.
	        listView.setAdapter(adapter);
	 
	        super.onPostExecute(result);


	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }
	    @Override
	    protected void onProgressUpdate(Void... values) {
	        super.onProgressUpdate(values);
	    }

	}


}
