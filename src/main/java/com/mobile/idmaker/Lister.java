/*
 * Shows the stored IDs read from DBHelper as a plain list on a full-screen page with a tiled
 * action bar. Tapping a row parses the numeric id from the start of the row text and opens MyFlip
 * with it. A long press saves that id in commonID and shows the change dialog, whose Edit opens
 * UpdateID and whose Delete shows a confirmation that removes the row and restarts this screen.
 * The id parse needs each row's text to begin with the digits of its id followed by "id".
 */
package com.mobile.idmaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class Lister extends SherlockActivity {
	/**
	 * Created in onCreate, then used to load the rows and, from the delete dialog, to remove one.
	 */
	DBHelper mydb;
	AlertDialog changeDialog, deleteDialog;
	ActionBar actionBar;
	/**
	 * Set only by the long-press handler and read by the Edit and Yes handlers, so those dialogs
	 * act on the row that was last long-pressed.
	 */
	int commonID;
	private ListView listView;
	//initilize Lister class
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lister_2);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Below ICS the bar comes from the support library, from ICS on from the platform.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// The cast needs R.drawable.ab to be a bitmap, and REPEAT tiles it across the whole
			// bar width.
			BitmapDrawable bg = (BitmapDrawable) getResources().getDrawable(R.drawable.ab);
			bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			getSupportActionBar().setBackgroundDrawable(bg);
			BitmapDrawable bgSplit = (BitmapDrawable) getResources().getDrawable(R.drawable.ab);
			bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			getSupportActionBar().setSplitBackgroundDrawable(bgSplit);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			BitmapDrawable bg = (BitmapDrawable) getResources().getDrawable(R.drawable.ab);
			bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			getActionBar().setBackgroundDrawable(bg);
			BitmapDrawable bgSplit = (BitmapDrawable) getResources().getDrawable(R.drawable.ab);
			bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			getActionBar().setSplitBackgroundDrawable(bgSplit);
		}
		// Title, logo and up arrow are set through the support bar in both branches.
		actionBar = getSupportActionBar();
	    actionBar.setTitle("MY IDS");
	    actionBar.setDisplayUseLogoEnabled(false);
	    // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    //Setup the database
	    mydb = new DBHelper(this);
        // The list is read once here, and the click handlers cast each item to String, so any row
        // that is not a String throws ClassCastException on a tap.
        ArrayList array_list = mydb.getAllContacts();
        ArrayAdapter arrayAdapter =new ArrayAdapter(this,android.R.layout.simple_list_item_1, array_list);                
        listView = (ListView)findViewById(R.id.listView1);
        listView.setAdapter(arrayAdapter); 
        //initialize alert dialog
        changeDialog = new AlertDialog.Builder(Lister.this).create();  
        changeDialog.setTitle("Change");  
        changeDialog.setMessage("Choose the change to apply."); 
        // Not cancelable, so only one of its three buttons closes it.
        changeDialog.setCancelable(false);
        changeDialog.setButton3("Cancel", new DialogInterface.OnClickListener() {  
        public void onClick(DialogInterface dialog, int which) {
        return;  
        }  
        }); 
        changeDialog.setButton("Edit", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {
            Intent edit = new Intent(Lister.this,UpdateID.class);
    		// UpdateID receives the id under the key "id".
    		edit.putExtra("id", commonID);
    		startActivity(edit);
            }  
            });  
       changeDialog.setButton2("Delete", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {
            // Delete only opens the confirmation, which reads the same commonID.
            deleteDialog.show();
            }  
            });  
       //delete alertdialog
       deleteDialog= new AlertDialog.Builder(Lister.this).create();
   	   deleteDialog.setTitle("Delete?");  
   	   deleteDialog.setMessage("Are you sure you want to delete this ID?");
   	   deleteDialog.setIcon(R.drawable.ic_launcher);
   	   deleteDialog.setButton3("No", new DialogInterface.OnClickListener() {  
   	   public void onClick(DialogInterface dialog, int which) {
   	   return;  
   	   }  
   	   }); 
   	    deleteDialog.setButton2("Yes", new DialogInterface.OnClickListener() {  
           public void onClick(DialogInterface dialog, int which) {
        	   // The adapter holds the list read in onCreate, so after deleting, this screen
        	   // finishes and starts a new copy of itself, which reloads the rows.
        	   mydb.deleteContact(commonID);
   		       Toast.makeText(getApplicationContext(), "Deleted Successfully", 
   		       Toast.LENGTH_SHORT).show();
   		       finish();
   		       Intent list = new Intent(Lister.this,Lister.class);
   		       startActivity(list);
           }  
           });  
          //listview listerner
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	  @Override
        	        public void onItemClick(AdapterView<?> parent, View view,
        	        int position, long id) {
        		  	// Splitting on "id" keeps the text before the first "id"; for example "15idx"
        		  	// gives "15", which parses to 15, and a row without leading digits throws
        		  	// NumberFormatException.
        		  	String itemValue = (String) listView.getItemAtPosition(position);
        		  	String no = itemValue.split("id")[0];
        		  	int idReal = Integer.parseInt(no);
        	        // MyFlip gets the parsed id and the full row text as "name", and this screen
        	        // finishes after starting it.
        	        Intent intent1 = new Intent(getApplicationContext(), MyFlip.class);
        	        Bundle dataBundle = new Bundle();
        	        dataBundle.putInt("id",idReal);
        	        dataBundle.putString("name",itemValue);
        	        intent1.putExtras(dataBundle);
        	        startActivity(intent1);
        	        finish();
        	        
        	        }
        	      });
          listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        		  // Same parse as a tap: the digits before the first "id" become the id.
        		  String itemValue = (String) listView.getItemAtPosition(position);
        		  String parts [] = itemValue.split("id");
        		  String no = parts[0];
        		  int idReal = Integer.parseInt(no);
        		  commonID =idReal;
        		  changeDialog.show();
        		// Returning true consumes the long press so no tap click follows it.
        		return true;
        	  }
        	});
      }
	//create option menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.lister, menu);
		return super.onCreateOptionsMenu(menu);
	}
//listeners for menu items
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     super.onOptionsItemSelected(item);
	     switch (item.getItemId()) {
	     case R.id.add:
	            // Add opens AddID and closes this list.
	            Intent intent = new Intent(getApplicationContext(),AddID.class);
	            startActivity(intent);
	            finish();
	            return true;    
	        case android.R.id.home:
			    // Up only finishes, without starting MyFlip as Back does.
			    finish();
			    return true;	 
	        default:
	     return super.onOptionsItemSelected(item);
      }
    }
	//listeners for back button handling
	public void onBackPressed() {
	    // Starts MyFlip and then finishes this screen.
	    Intent list = new Intent(Lister.this,MyFlip.class);
		startActivity(list);
		finish();
	    super.onBackPressed();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back leads to MyFlip; every other key goes on to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK)    {
	    	Intent list = new Intent(Lister.this,MyFlip.class);
			startActivity(list);
			finish();
			
	    // Returning true keeps the default handling from running for this key.
	    return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
