/*
 * Shows the device's images in a grid and returns the chosen file paths to the caller. onCreate
 * loads every MediaStore image path, newest first, into photos. The adapter and the click listener
 * both read photos and chosen, and photoAt maps grid positions onto photos, skipping the camera
 * tile at position 0 when is_show_camera is set. In single mode a tap returns that one path at
 * once. In multiple mode taps toggle paths up to max_num and the commit button returns them, while
 * a camera shot is returned alone through onActivityResult.
 */
package net.alveria.gotosee;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Album screen started by UnityPluginActivity.OpenAlbum with the extras is_show_camera,
 * select_mode (0: one photo, 1: several) and max_num. Returns the chosen paths in picker_result.
 */
public class PhotoPickerActivity extends Activity {
	/**
	 * Image file paths from the MediaStore DATA column, in the query's newest-first order.
	 */
	private ArrayList<String> photos = new ArrayList<String>();
	/**
	 * Paths in the order they were tapped, which is also the order of the result: taps on 2, 0 and
	 * then 2 again leave [0's path].
	 */
	private ArrayList<String> chosen = new ArrayList<String>();
	private boolean showCamera;
	private int selectMode;
	private int maxNum;
	/**
	 * Set by takePhoto just before the capture starts; onActivityResult returns a shot only once
	 * this is non-null.
	 */
	private File cameraFile;
	private Button commit;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_picker);
		// Missing extras fall back to no camera tile, single mode and a maximum of one.
		showCamera = getIntent().getBooleanExtra("is_show_camera", false);
		selectMode = getIntent().getIntExtra("select_mode", 0);
		maxNum = getIntent().getIntExtra("max_num", 1);
		// The device's images, newest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor.moveToNext())
		{
			photos.add(cursor.getString(0));
		}
		cursor.close();

		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnPhotos(chosen);
			}
		});
		// Only multiple mode gets the count label and starts with the button disabled; single mode
		// returns on the first tap instead.
		if (selectMode == 1)
		{
			updateCommit();
		}
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				// The camera tile takes one extra cell, so three photos with a camera tile give 4.
				return photos.size() + (showCamera ? 1 : 0);
			}
			@Override
			public Object getItem(int position) {
				// The camera tile has no path and yields null; every other position yields its
				// file path.
				return showCamera && position == 0 ? null : photoAt(position);
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (showCamera && position == 0)
				{
					return getLayoutInflater().inflate(R.layout.item_camera_layout, parent, false);
				}
				String path = photoAt(position);
				View view = getLayoutInflater().inflate(R.layout.item_photo_layout, parent, false);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes each thumbnail at a quarter of its width and height, which is a
				// sixteenth of the pixels, to keep the grid light.
				options.inSampleSize = 4;
				((ImageView) view.findViewById(R.id.imageview_photo)).setImageBitmap(BitmapFactory.decodeFile(path, options));
				// The checkmark is drawn from chosen on every redraw, so notifyDataSetChanged
				// after a tap is enough to update it.
				view.findViewById(R.id.checkmark).setVisibility(chosen.contains(path) ? View.VISIBLE : View.GONE);
				return view;
			}
		};
		GridView grid = (GridView) findViewById(R.id.photo_gridview);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (showCamera && position == 0)
				{
					takePhoto();
					return;
				}
				String path = photoAt(position);
				// Single mode adds the one path and returns at once, so the result always holds
				// exactly that path.
				if (selectMode == 0)
				{
					chosen.add(path);
					returnPhotos(chosen);
					return;
				}
				// A tap on a chosen path removes it. A new path is refused with a toast once
				// maxNum are chosen: with a maximum of 2 and two chosen, a third tap only shows
				// the toast.
				if (chosen.contains(path))
				{
					chosen.remove(path);
				}
				else if (chosen.size() >= maxNum)
				{
					Toast.makeText(PhotoPickerActivity.this, getString(R.string.msg_maxi_capacity, maxNum), Toast.LENGTH_SHORT).show();
				}
				else
				{
					chosen.add(path);
				}
				updateCommit();
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void updateCommit()
	{
		// Formats the label from the count and the maximum, for example 1 and 2.
		commit.setText(getString(R.string.commit_num, chosen.size(), maxNum));
		commit.setEnabled(!chosen.isEmpty());
	}

	private String photoAt(int position)
	{
		// With the camera tile, grid position 1 is photos[0].
		return photos.get(showCamera ? position - 1 : position);
	}

	private void returnPhotos(ArrayList<String> paths)
	{
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
		finish();
	}

	private void takePhoto()
	{
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (cameraIntent.resolveActivity(getPackageManager()) != null)
		{
			// The name comes from the current millisecond and goes under DCIM/Camera on external
			// storage, where the camera writes its shot.
			cameraFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera", System.currentTimeMillis() + ".jpg");
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(cameraIntent, 1);
		}
		else
		{
			Toast.makeText(getApplicationContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves the picker open. requestCode is not checked, so any OK result
		// returns cameraFile.
		if (resultCode == RESULT_OK && cameraFile != null)
		{
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(cameraFile.getPath());
			returnPhotos(paths);
		}
	}
}
