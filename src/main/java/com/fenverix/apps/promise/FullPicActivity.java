/*
 * Shows one image file full screen and lets the user delete or share it. loadImage reads the path,
 * request code and grid position from the start intent's extras and loads the file into the image
 * view with Picasso. A successful delete returns the grid position to the caller and closes the
 * screen. Share sends the image through a system chooser.
 */
package com.fenverix.apps.promise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.lft.storetop.apps.R;

import java.io.File;

public class FullPicActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Read from the "requestCode" extra and later passed to setResult as the result code, not as a
	 * request code.
	 */
	private int requestCode;
	private String imagePath;
	private int gridPosition;
	public static int defaultRequestCode=2;
	private static final String logTag = FullPicActivity.class.getSimpleName();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Intent returnIntent;
		switch (v.getId()) {
		case R.id.imgDelete:			
			try{
				File file = new File(imagePath);
				// File.delete reports failure by returning false rather than throwing, so a
				// missing or locked file takes the toast branch and the screen stays open.
				boolean deleted = file.delete();
				if(deleted){
					returnIntent = new Intent();
					returnIntent.putExtra("gridPosition", gridPosition);
					// Only a successful delete sets a result and finishes. The caller gets back
					// the same gridPosition extra it passed in.
					setResult(requestCode,returnIntent);
					finish();
				}else{
					Toast.makeText(this, "Unable to delete,please try later", Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception ex){
				Log.d(logTag, ex.getMessage());
				Toast.makeText(FullPicActivity.this, "Unable to delete,please try later", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.imgShare:
			try{			

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				Uri uri = Uri.fromFile(new File(imagePath));
				// Lets the receiving app read any content URI placed in the intent.
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				if(imagePath.contains("android.resource://")){
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));				
				}else{
					share.putExtra(Intent.EXTRA_STREAM, uri);		
				}

				startActivity(Intent.createChooser(share, "Share via..."));
			}catch(Exception ex){
				ex.printStackTrace();
				Toast.makeText(this, "Unable to share,Image is deleted or protected.", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_full_image);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Must run after setContentView, because loadImage looks up views in the inflated layout.
		loadImage();

		FrameLayout flParent = (FrameLayout) findViewById(R.id.llFullPicParent);
		// onClick has no case for this frame's id, so taps on it fall to default and do nothing.
		flParent.setOnClickListener(this);
		LinearLayout llDelete = (LinearLayout) findViewById(R.id.imgDelete);
		LinearLayout llShare = (LinearLayout) findViewById(R.id.imgShare);

		llDelete.setOnClickListener(FullPicActivity.this);
		llShare.setOnClickListener(FullPicActivity.this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumedItem = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation finishes without calling setResult, unlike a successful delete.
			finish();
			consumedItem = true;
			break;
		default:
			consumedItem = super.onOptionsItemSelected(item);
		}

		return consumedItem;
	}

	private void loadImage()
	{
		Intent startIntent = getIntent();
		// getExtras() returns null when the activity starts without extras, and this chained call
		// then throws.
		requestCode = startIntent.getExtras().getInt("requestCode");			

		imagePath = startIntent.getExtras().getString("imgPath");
		gridPosition = startIntent.getExtras().getInt("gridPosition");
		TextView txtTitle = (TextView) findViewById(R.id.txtName);

		Uri imageUri = Uri.fromFile(new File(imagePath));

		ImageView imgProfile = (ImageView) findViewById(R.id.imgProfilePic);
		// Picasso loads asynchronously, so the image appears after onCreate has returned.
		Picasso.with(FullPicActivity.this)
		.load(imageUri)		 
		.into(imgProfile); 


	}

}
