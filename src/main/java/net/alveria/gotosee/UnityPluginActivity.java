/*
 * Serves as the Unity activity and a set of static entry points that Unity code calls to record
 * AMR audio, play it back, pick or shoot photos and save images into DCIM/Camera. Results go back
 * to Unity through UnitySendMessage to the object named by TAG, under the methods RecordTime,
 * RecordDB and PhotoPicked. onCreate must run before any static call, because those calls use
 * mainActivity and context. Most work is posted to the UI thread. Recordings, copied photos and
 * camera shots all share the filePath folder.
 */
package net.alveria.gotosee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

public class UnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Serves as both the log tag and the name of the Unity GameObject that receives every
	 * UnitySendMessage call.
	 */
	public static String TAG = "UnityPlugin";
	/**
	 * Set in onCreate; every static method dereferences it, so none may run before the activity is
	 * created.
	 */
	public static UnityPluginActivity mainActivity;
	public static Context context;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainActivity = this;
		// mkdirs also creates the missing parents.
		File filefolder = new File(filePath);
		if (!filefolder.exists())
		{
			filefolder.mkdirs();
		}
		File picfilefolder = new File(picPath);
		if (!picfilefolder.exists())
		{
			picfilefolder.mkdirs();
		}
		// The application context, which SavePng and SaveJpg use for media-scan broadcasts and
		// toasts after the activity reference is no longer involved.
		context = mainActivity.getApplicationContext();
	}

//=========================声音录制=========================
	private static String filePath = Environment.getExternalStorageDirectory() + "/Android/data/net.alveria.gotosee/files/";
	/**
	 * Static initializers run when the class loads, so both paths are already set when onCreate
	 * creates the folders.
	 */
	private static String picPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
	/**
	 * The single shared player: PlayRecord replaces it and StopPlayRecord clears it.
	 */
	private static MediaPlayer player; 
	/**
	 * Plays filePath + name + ".amr", releasing the earlier player. Exceptions are only printed;
	 * a player that failed to prepare is not started.
	 */
	public static void PlayRecord(String recordName)
	{
		if (player != null)
		{
			player.release();
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(filePath + recordName + ".amr");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (!player.isPlaying())
		{
			player.start();
		}
	}
	/**
	 * Needs a player from PlayRecord that StopPlayRecord has not yet cleared; the call toggles
	 * between pause and resume.
	 */
	public static void PauseOrPlayRecord()
	{
		if (player.isPlaying())
		{
			player.pause();
		}
		else
		{
			player.start();
		}
	}
	/**
	 * 录制停止播放
	 */ 
	public static void StopPlayRecord()
	{
		if (player != null)
		{
			// Only a playing player is stopped and released; a paused or finished one stays in the
			// field until PlayRecord releases it.
			if (player.isPlaying())
			{
		    	player.stop(); 
			      player.release(); 
			      player = null;
			}

		}

	}
	private static MediaRecorder recorder;
	/**
	 * Milliseconds from System.currentTimeMillis, set once recording has started; it is the base
	 * for every elapsed time sent as RecordTime.
	 */
	private static long startTime;
	private static long endTime;
	/**
	 * 开始录音
	 */ 
	public static void StartRecord(final String recordName)
	{
		File startFile = new File(filePath + recordName + ".amr");
		if (startFile.exists())
		{
		startFile.delete();	
		}
		// Setup runs on the UI thread, and StopRecord posts to the same thread, so a stop call
		// queues behind a pending start.
		mainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				
					if (recorder !=null)
					{
						Log.d(TAG,"还在录音");
						recorder.release();
					}
					
						
					// MediaRecorder requires this order: audio source, then output format, then
					// encoder and output file, all before prepare.
					recorder = new MediaRecorder();
					//使用麦克风
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					//输出为AMR_NB
					recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
					//使用AMR_NB压缩格式
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					//输出路径
					recorder.setOutputFile(filePath + recordName + ".amr");       
					File file = new File(filePath + recordName + ".amr");
					if (file.exists())
					{
						file.delete();
					}
					try {
					    // 准备、开始
					    recorder.prepare();
					    recorder.start();
					     
					    // startTime is taken after start succeeds, and UpdateMicStatus then begins
					    // the polling loop, which runs while recorder is non-null.
					    startTime = System.currentTimeMillis(); 
						UpdateMicStatus();
					} catch (IllegalStateException e) {
					    e.printStackTrace();
					    // Clearing recorder on failure makes UpdateMicStatus and StopRecord treat
					    // this as no recording.
					    recorder.release();
					    recorder = null;
					} catch (IOException e) {
					    e.printStackTrace();
					    recorder.release();
					    recorder = null;
					}
				 }
		});
			

	}
	/**
	 * 停止录制录音
	 */
	public static void StopRecord()
	{
		mainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// recorder is non-null only while a recording runs, from StartRecord to this call;
				// without one there is nothing to stop.
				if (recorder == null)
				{
					return;
				}
				recorder.stop();
				endTime = System.currentTimeMillis();
				recorder.release();
				recorder = null;
				// For example, startTime 1000 and endTime 4500 give 3500, which is sent to Unity
				// as the string "3500".
				long recordTime = endTime - startTime;
				UnityPlayer.UnitySendMessage(TAG, "RecordTime", recordTime+"");
			}
		});
	}
	private final static Handler mHandler = new Handler();  
	/**
	 * A reference amplitude of 1 makes db equal 20·log10(maxAmplitude); for example, an amplitude
	 * of 1000 gives 60 dB, and an amplitude of 0 or 1 gives 0.
	 */
	private static int BASE = 1;  
	/**
	 * At 100 ms between samples, Unity gets about ten RecordDB and RecordTime updates per second.
	 */
	private static int SPACE = 100;// 间隔取样时间  
	private static Runnable mUpdateMicStatusTimer = new Runnable() {  
	    public void run() {  
	       UpdateMicStatus();  
	    }  
	};  
	/**
	 * Each call reports the peak amplitude since the previous sample and reschedules itself; the
	 * loop ends on the first tick after recorder becomes null.
	 */
	private static void UpdateMicStatus() {  
		if (recorder != null )
		{
	    double ratio = (double)recorder.getMaxAmplitude() / BASE;  
	    double db = 0;// 分贝  
	    // Only the db assignment depends on this test; the log and both sends below run on every
	    // tick.
	    if (ratio > 1)  
	        db = 20 * Math.log10(ratio);  
	    	Log.d(TAG,"分贝值：" + db);
	    	UnityPlayer.UnitySendMessage(TAG, "RecordDB", db+"");
	    	UnityPlayer.UnitySendMessage(TAG, "RecordTime", (System.currentTimeMillis() - startTime)+"");
	    	mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);  
		}
	}  
//=========================相册功能==============================
    public static void OpenAlbum(final String maxNum, final String canCamera)
    {
    	 mainActivity.runOnUiThread(new Runnable(){
 			@Override
 			public void run() {
 				Intent intent = new Intent(mainActivity, PhotoPickerActivity.class);
 				// Only the exact string "True" enables the camera tile; any other value, "true"
 				// included, disables it.
 				if (canCamera.equals("True"))
 				{
 					intent.putExtra("is_show_camera", true);
 				}
 	 			else {
 					intent.putExtra("is_show_camera", false);
				}
 	 			
 	 			// maxNum must parse as a decimal integer; select_mode is 1 when more than one
 	 			// photo may be chosen, otherwise 0.
 	 			if (Integer.parseInt(maxNum) > 1)
 	 			{
 	 				intent.putExtra("select_mode", 1);
 	 			}
 	 			else
 	 			{
 	 				intent.putExtra("select_mode", 0);
 	 			}
 	 			intent.putExtra("max_num", Integer.parseInt(maxNum));
 	 			
 	 			
 				// Request code 1 is shared with Photo; onActivityResult tells the two apart by the
 				// returned data and by mTmpFile.
 				mainActivity.startActivityForResult(intent, 1);
 			}
    	 	});
    }
	public void copyFile(String oldPath, String newPath) { 
	    Log.d(TAG,"oldPath："+oldPath);
	    Log.d(TAG,"newPath："+newPath);
     // When called from onActivityResult, which is already on the UI thread, runOnUiThread runs
     // this at once, so the copy finishes before PhotoPicked is sent.
     mainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try { 
				       int byteread = 0; 
				        
				       File oldfile = new File(oldPath); 				        
				       if (oldfile.exists()) { //文件存在时 
				           InputStream inStream = new FileInputStream(oldPath); //读入原文件 
				           FileOutputStream fs = new FileOutputStream(newPath); 
				           byte[] buffer = new byte[1024]; 
				            
				           // Copies in 1024-byte chunks until read returns -1; FileOutputStream
				           // truncates any existing target first.
				           while ( (byteread = inStream.read(buffer)) != -1) { 
				        	   fs.write(buffer, 0, byteread); 
				           } 
				           fs.flush(); 
				           fs.close(); 
				           inStream.close();   
				       }  
				       else
				       {
				    	   Log.d(TAG,"文件不存在");
				       }
				   }  
				   catch (Exception e) { 
					   // Failures are only logged, so the caller cannot tell whether the copy
					   // happened.
					   Log.d(TAG,"复制单个文件BUG ："+  e.toString()); 
				 }
			}	 
		});	
	}	
	@Override   
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG,"resultCode："+resultCode);
		Log.d(TAG,"requestCode："+requestCode);
	    // Cancelled or failed results are ignored here, apart from clearing mTmpFile below.
	    if (resultCode == Activity.RESULT_OK) {   
	        if (requestCode == 1) {
	        	if (data != null) {   
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");   
                    String photoPath = "";
                    for (int i = 0; i< photos.size(); i++)
                    {
                    	// Copies are renamed to a millisecond timestamp and their index in filePath;
                    	// Unity receives these names, not the originals.
                    	String picName = System.currentTimeMillis() + "_" + i;
                    	Log.d(TAG,"选中的照片："+photos.get(i));
                    	copyFile(photos.get(i), filePath + picName + ".jpg");
                    	// Builds a semicolon-separated list; two photos taken at time 5000 give
                    	// "5000_0.jpg;5000_1.jpg;" before the trailing semicolon is cut.
                    	photoPath = photoPath + picName + ".jpg"+ ";";
                    }
                    photoPath = photoPath.substring(0, photoPath.length()-1);
                	UnityPlayer.UnitySendMessage(TAG, "PhotoPicked", photoPath);
                    Log.d(TAG,"选中的照片："+photoPath);
               }

		        // The camera branch asks the media scanner to index the shot and sends Unity only
		        // its file name, which sits in filePath.
		        if (mTmpFile != null) {
		     	   getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
		                  Uri.parse("file://" + filePath + timeStamp + ".jpg"))); 
			   	   UnityPlayer.UnitySendMessage(TAG, "PhotoPicked", timeStamp+".jpg");
		   	   	   Log.d(TAG,"拍摄的照片："+timeStamp+".jpg");
		   	    }
	        }   
	    }   
	    // mTmpFile marks one capture only: it is cleared after any result, a cancelled one too.
	    mTmpFile = null;
	}   
	/**
	 * Holds the millisecond name of the pending camera shot, which is shared between Photo and
	 * onActivityResult.
	 */
	private static String timeStamp;
	private static File mTmpFile;
	private static void Photo()
	{
	       Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	       // The capture intent is launched only if some app can handle it; otherwise a toast is
	       // shown.
	       if (cameraIntent.resolveActivity(mainActivity.getPackageManager()) != null)
	       {        	 
	    	   Date date = new Date();  
	    	   timeStamp = String.valueOf(date.getTime());
		       String path = filePath + timeStamp + ".jpg";
		       mTmpFile = new File(path);
		       // EXTRA_OUTPUT makes the camera write the full image to mTmpFile under filePath.
		       cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
			   mainActivity.startActivityForResult(cameraIntent, 1);
	       }
	       else
	       {
	    	    Toast.makeText(mainActivity.getApplicationContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
	       }
	}
//========================存图=====================
	public static void SavePng(final String pngName)
	{
		mainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// The image is read from filePath with a .png suffix; decodeFile returns null for
				// a missing or undecodable file, and then nothing is saved.
				Bitmap bmp = BitmapFactory.decodeFile(filePath + pngName + ".png");
				if (bmp == null)
				{
					return;
				}
					String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
					File file = new File(path);
					if (!file.exists())
					{
						// mkdir creates only the last folder level; DCIM itself must already
						// exist.
						file.mkdir();
					}
				    File file2 = new File(Environment.getExternalStorageDirectory()+ "/DCIM/Camera",pngName+".jpg");
				    FileOutputStream fos = null;  
				    try {  
				        fos = new FileOutputStream(file2);  
				    } catch (FileNotFoundException e) {  
				        Log.w("cat",e.toString());  
				        return;
				    }  
				    // The image is re-encoded as JPEG at quality 100, so name.png in filePath
				    // becomes name.jpg in DCIM/Camera.
				    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
				    try {  
				        fos.flush();  
				    } catch (IOException e) {  
				        Log.w("cat",e.toString());  
				    }  
				    try {  
				        fos.close();  
				    } catch (IOException e) {  
				        Log.w("cat",e.toString());  
				    }  
				    // Frees the pixel memory; bmp is not used after this point.
				    bmp.recycle();  
				    	    

				     // The media-scan broadcast makes the gallery list the new file.
				     context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,   
				            Uri.parse("file://" + Environment.getExternalStorageDirectory()+ "/DCIM/Camera/"+pngName+".jpg")));

				     Toast.makeText(context, "照片已保存到相册", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void SaveJpg(final String jpgNames)
	{
		mainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				String[] fileNames;
				// Names are comma-separated and have no extension; for example, "a,dir/b" reads
				// filePath + "a.jpg" and filePath + "dir/b.jpg".
				fileNames = jpgNames.split(",");
				for (int i = 0 ; i <fileNames.length; i++)
				{
					Bitmap bmp = BitmapFactory.decodeFile(filePath + fileNames[i]+".jpg");  
					if (bmp == null)
					{
						// An undecodable or missing file is skipped, and the remaining names are
						// still processed.
						continue;
					}
					String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
					File file = new File(path);
					if (!file.exists())
					{
						file.mkdir();
					}
					// Keeps what follows the last "/", so "x/y" becomes "y"; a name without "/" stays
					// whole.
					String jpgName = fileNames[i].substring(fileNames[i].lastIndexOf("/") + 1);
				    File file2 = new File(Environment.getExternalStorageDirectory()+ "/DCIM/Camera",jpgName+".jpg");
				    FileOutputStream fos = null;  
				    try {  
				        fos = new FileOutputStream(file2);  
				    } catch (FileNotFoundException e) {  
				        Log.w("cat",e.toString());  
				        // If the target cannot be opened, only this file is skipped.
				        continue;
				    }  
				    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
				    try {  
				        fos.flush();  
				    } catch (IOException e) {  
				        Log.w("cat",e.toString());  
				    }  
				    try {  
				        fos.close();  
				    } catch (IOException e) {  
				        Log.w("cat",e.toString());  
				    }  
				    
				    bmp.recycle();  
				     context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,   
				            Uri.parse("file://" + Environment.getExternalStorageDirectory()+ "/DCIM/Camera/"+jpgName+".jpg")));
				    
				}
				// The toast is shown once after the loop, even if no file was saved.
				Toast.makeText(context, "识别图已保存到相册", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
