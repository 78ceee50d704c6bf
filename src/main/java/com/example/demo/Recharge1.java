/*
 * Shows a grid of mobile operator tiles and, when one is tapped, stores a short recharge code for
 * that tile in the application-wide GlobalClass and opens a recharge screen. onCreate decodes each
 * logo bitmap, builds the Item list in display order and hands it to CustomGridViewAdapter1. It
 * then installs a click listener that looks items up by grid position in that same list. The code
 * reaches the next screen only through shared application state, not through the Intent, so
 * setRechargecode runs before startActivity in every branch. The options menu adds a logout entry
 * that jumps to the device home screen.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.one4allsolution361.demo.R;

import java.util.ArrayList;

public class Recharge1 extends Activity {
	
	public static final String PREFS_NAME = "LoginPrefs";
	GridView gridView;
	/**
	 * Serves as both the adapter's data and the click handler's lookup table, so its order fixes
	 * which tile sits at which grid position.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter1 customGrid;
	TextView tv1;
	CustomGridViewAdapter1 customGrid1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById below, since gridView1 is looked up in this
		// content view.
		setContentView(R.layout.grid2);
		// Every logo is decoded at full resource size on the main thread during onCreate, and each
		// Bitmap stays referenced by its Item for the life of the activity.
		Bitmap aircel      = BitmapFactory.decodeResource(getResources(), R.drawable.aircel);
		Bitmap airtel     =  BitmapFactory.decodeResource(getResources(), R.drawable.airtel); 
		Bitmap reliance    = BitmapFactory.decodeResource(getResources(), R.drawable.reliance);
		Bitmap docomo     = BitmapFactory.decodeResource(getResources(), R.drawable.docomo);
		Bitmap vodafone   = BitmapFactory.decodeResource(getResources(), R.drawable.vodafone);
		Bitmap spldocomo   = BitmapFactory.decodeResource(getResources(), R.drawable.spldocomo);
		Bitmap uninor   = BitmapFactory.decodeResource(getResources(), R.drawable.uninor);
		Bitmap uninorvalidity   = BitmapFactory.decodeResource(getResources(), R.drawable.uninor_validity);
		Bitmap bsnl   = BitmapFactory.decodeResource(getResources(), R.drawable.bsnl);
		// BSNL FOS reuses the bsnl drawable, decoded again into a separate Bitmap; Idea PostPaid
		// and Videocon Act do the same with the idea and vedioconmob drawables.
		Bitmap bsnlfos   = BitmapFactory.decodeResource(getResources(), R.drawable.bsnl);
		Bitmap bsnlvalidity   = BitmapFactory.decodeResource(getResources(), R.drawable.bsnl_validity);
		Bitmap idea   = BitmapFactory.decodeResource(getResources(), R.drawable.idea);
		Bitmap mts   = BitmapFactory.decodeResource(getResources(), R.drawable.mts);
		Bitmap ideapp   = BitmapFactory.decodeResource(getResources(), R.drawable.idea);
		Bitmap loop   = BitmapFactory.decodeResource(getResources(), R.drawable.loop);
		Bitmap tata   = BitmapFactory.decodeResource(getResources(), R.drawable.tataindicom);
		Bitmap vedio   = BitmapFactory.decodeResource(getResources(), R.drawable.vedioconmob);
		Bitmap vedioact   = BitmapFactory.decodeResource(getResources(), R.drawable.vedioconmob);
		Bitmap vedioval   = BitmapFactory.decodeResource(getResources(), R.drawable.vedioconvalidity);
		
		// Insertion order sets tile order: Aircel is position 0, Airtel 1, Reliance 2, and so on
		// up to Videocon Validity at 18. These title strings are the same ones the click handler
		// tests, so renaming a tile means changing its branch too.
		gridArray.add(new Item(aircel, "Aircel"));
		gridArray.add(new Item(airtel, "Airtel"));
		gridArray.add(new Item(reliance, "Reliance"));
		gridArray.add(new Item(docomo, "Docomo"));
		gridArray.add(new Item(spldocomo, "Docomo Spl"));
		gridArray.add(new Item(vodafone, "Vodafone"));
		gridArray.add(new Item(uninor, "Uninor"));
		gridArray.add(new Item(uninorvalidity, "Uninor Validity"));
		gridArray.add(new Item(bsnl, "BSNL Top"));
		gridArray.add(new Item(bsnlfos, "BSNL FOS"));
		gridArray.add(new Item(bsnlvalidity, "BSNL Validity"));
		gridArray.add(new Item(idea, "Idea"));
		gridArray.add(new Item(ideapp, "Idea PostPaid"));
		gridArray.add(new Item(tata, "Tata Indicom"));
		gridArray.add(new Item(mts, "MTS"));
		gridArray.add(new Item(loop, "Loop"));
		gridArray.add(new Item(vedio, "Videocon"));
		gridArray.add(new Item(vedioact, "Videocon Act"));
		gridArray.add(new Item(vedioval, "Videocon Validity"));

		
		
		
		gridView = findViewById(R.id.gridView1);
         // Each tile is inflated from row_grid1 by the adapter, which receives the same gridArray
         // instance the listener reads.
         customGrid1 = new CustomGridViewAdapter1(this, R.layout.row_grid1, gridArray);
		gridView.setAdapter(customGrid1);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View v, int position ,long id) {
				// The adapter position indexes gridArray directly; tapping the third tile gives
				// position 2, which yields the Reliance item.
				Item item = gridArray.get(position);
				

				// Each branch tests the tapped title against one label. A title with no branch,
				// such as BSNL FOS, sets no code and opens nothing.
				if(item.getTitle()=="Aircel"){
					((GlobalClass) getApplicationContext()).setRechargecode("AC");
					// The code is already in GlobalClass when this screen starts; the Intent
					// itself carries no extras.
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);

				}
				else if (item.getTitle()=="Airtel"){
					((GlobalClass) getApplicationContext()).setRechargecode("AT");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);

				}
				else if (item.getTitle()=="Reliance"){
					((GlobalClass) getApplicationContext()).setRechargecode("RC");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Docomo"){
					((GlobalClass) getApplicationContext()).setRechargecode("TD");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Docomo Spl"){
					((GlobalClass) getApplicationContext()).setRechargecode("TDS");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Vodafone"){
					((GlobalClass) getApplicationContext()).setRechargecode("VO");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Uninor"){
					((GlobalClass) getApplicationContext()).setRechargecode("UN");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Uninor Validity"){
					((GlobalClass) getApplicationContext()).setRechargecode("UNS");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="BSNL Top"){
					((GlobalClass) getApplicationContext()).setRechargecode("BS");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="BSNL Validity"){
					((GlobalClass) getApplicationContext()).setRechargecode("BSS");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Idea"){
					((GlobalClass) getApplicationContext()).setRechargecode("ID");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Idea PostPaid"){
					((GlobalClass) getApplicationContext()).setRechargecode("IDP");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="MTS"){
					((GlobalClass) getApplicationContext()).setRechargecode("MS");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Tata Indicom"){
					((GlobalClass) getApplicationContext()).setRechargecode("TI");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Loop"){
					((GlobalClass) getApplicationContext()).setRechargecode("RL");
					// Loop is the one branch that opens MobileRecharge rather than
					// MobileRecharge1.
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Videocon"){
					((GlobalClass) getApplicationContext()).setRechargecode("TK");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Videocon Act"){
					((GlobalClass) getApplicationContext()).setRechargecode("RF");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
				else if (item.getTitle()=="Videocon Validity"){
					((GlobalClass) getApplicationContext()).setRechargecode("RK");
					Intent in=new Intent(Recharge1.this.getBaseContext(),MobileRecharge1.class);
					startActivity(in);
				}
	
		 

		
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.logout) {
			// Logout only sends the user to the launcher with a new-task home Intent. This
			// activity is not finished and no GlobalClass state is cleared here, so returning to
			// the app resumes the grid.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}



		// Every item, logout included, is also passed on to the superclass, whose result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	
}
